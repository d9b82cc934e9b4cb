// Stand-in for kotlinx.coroutines ScopeCoroutine (completion returns the state it is given).
package scope;

public class CoroutineContext {
    public Object completeWith(Object state) {
        return state;
    }
}
