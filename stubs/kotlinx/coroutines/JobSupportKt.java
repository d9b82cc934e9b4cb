// Stand-in for kotlinx.coroutines' job-state helpers (JobSupport.kt): the completing marker and unboxing of a finished state.
package kotlinx.coroutines;

public final class JobSupportKt {
    public static final Object COMPLETING_WAITING_CHILDREN = new Object();

    /**
     * Returns any state as is; kotlinx unwraps an incomplete-state box first.
     */
    public static Object unboxState(Object state) {
        return state;
    }
}
