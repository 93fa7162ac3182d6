/*
 * Stand-in for androidx.core's Pools, written from its callers in com.alipay.internal: only the
 * Pool type and the members they call.
 */
package androidx.core.util;

public final class Pools {

    private Pools() {
    }

    public interface Pool<T> {
        T acquire();

        void release(T instance);
    }
}
