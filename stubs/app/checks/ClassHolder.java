// Stand-in for Kotlin's ClassBasedDeclarationContainer.
package app.checks;

public interface ClassHolder {
    Class getJavaClass();
}
