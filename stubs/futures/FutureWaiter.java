// Stand-in for a second AbstractFuture's Waiter (type only).
package futures;

public class FutureWaiter {
}
