// Stand-in for Kotlin's CoroutineContext (type only).
package app.scope;

public interface ScopeContext {
}
