// Stand-in for Kotlin's CoroutineSingletons.
package intrinsics;

public enum CoroutineMarker {
    COROUTINE_SUSPENDED
}
