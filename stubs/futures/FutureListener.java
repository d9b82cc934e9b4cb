// Stand-in for a second AbstractFuture's Listener (type only).
package futures;

public class FutureListener {
}
