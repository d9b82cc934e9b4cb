// Stand-in for kotlinx.coroutines ScopeCoroutine (completion returns the state it is given).
package kotlinx.coroutines.internal;

public class ScopeCoroutine {
    public Object makeCompletingOnce(Object state) {
        return state;
    }
}
