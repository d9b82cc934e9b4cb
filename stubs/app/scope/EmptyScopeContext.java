// Stand-in for Kotlin's EmptyCoroutineContext.
package app.scope;

public final class EmptyScopeContext implements ScopeContext {
    public static final EmptyScopeContext INSTANCE = new EmptyScopeContext();
}
