// Stand-in for Kotlin's Function2 as a suspend block.
package function;

public interface SuspendFunction {
    Object invoke(Object receiver, Object completion);
}
