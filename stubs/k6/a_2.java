// Stand-in for Guava's ListenableFuture (type only).
package k6;

public interface a_2 {
}
