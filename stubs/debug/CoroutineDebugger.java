// Stand-in for Kotlin's TypeIntrinsics arity check (accepts every block).
package debug;

public final class CoroutineDebugger {
    public static void checkArity(int arity, Object block) {
    }
}
