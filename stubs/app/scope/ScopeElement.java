// Stand-in for Kotlin's CoroutineContext.Element.
package app.scope;

public interface ScopeElement extends ScopeContext {
    ScopeKey getKey();
}
