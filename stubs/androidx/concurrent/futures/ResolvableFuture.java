// Stand-in for AndroidX ResolvableFuture (type only).
package androidx.concurrent.futures;

public final class ResolvableFuture extends AbstractResolvableFuture {
}
