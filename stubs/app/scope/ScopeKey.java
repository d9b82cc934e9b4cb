// Stand-in for Kotlin's CoroutineContext.Key (type only).
package app.scope;

public interface ScopeKey {
}
