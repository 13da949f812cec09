/*
 * Implements SamConversionResolver by holding an iterable of resolvers and a transient cache that
 * the given StorageManager creates. Both are fixed once in the constructor.
 */
package app.sam;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues;
import app.lock.StorageManager;
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver;

public final class SamWithReceiverResolverProvider implements SamConversionResolver {
    private final CacheWithNotNullValues memoizedCache;
    private final Iterable resolvers;

    public SamWithReceiverResolverProvider(StorageManager storageManager, Iterable samWithReceiverResolvers) {
        // Both arguments must be non-null; the Kotlin intrinsic throws a NullPointerException
        // naming the parameter otherwise.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
        this.resolvers = samWithReceiverResolvers;
        this.memoizedCache = storageManager.createTransientStorage();
    }
}
