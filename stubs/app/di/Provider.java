// Stand-in for a javax.inject-style Provider.
package app.di;

public interface Provider {
    Object get();
}
