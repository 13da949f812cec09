package app.sam;

import runtime.Intrinsics;

import storage.StorageCache;
import app.lock.StorageManager;

public final class SamWithReceiverResolverProvider implements SamWithReceiverResolvers {
    private final StorageCache memoizedCache;
    private final Iterable resolvers;

    public SamWithReceiverResolverProvider(StorageManager storageManager, Iterable samWithReceiverResolvers) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
        this.resolvers = samWithReceiverResolvers;
        this.memoizedCache = storageManager.createTransientStorage();
    }
}
