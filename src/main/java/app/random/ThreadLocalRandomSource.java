/*
 * Supplies Kotlin's platform Random with the calling thread's ThreadLocalRandom, looked up again
 * on every getImpl call so each thread uses its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public Random getImpl() {
        ThreadLocalRandom tlr = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(tlr, "current()");
        return tlr;
    }
}
