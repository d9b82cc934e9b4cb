// Stand-in for a second AbstractFuture (type only).
package futures;

public class AbstractFuture {
}
