// Stand-in for kotlinx.coroutines' job-state helpers: the completing marker and unboxing of a finished state.
package coroutine;

public final class CoroutineSuspendState {
    public static final Object completingMarker = new Object();

    public static Object unbox(Object state) {
        return state;
    }
}
