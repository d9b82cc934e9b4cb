// Stand-in for Guava's ListenableFuture (type only).
package com.google.common.util.concurrent;

public interface ListenableFuture {
}
