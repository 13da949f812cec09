/*
 * Records objects whose failures are reported, once enable() has been called, and optionally
 * analyses and saves the throwable as instrument data. Reported objects go into a weak set that
 * isReported queries later. rethrowOnMainThread would post a task that throws on the main looper,
 * but it is gated by isEnabled.
 */
package app.crash;

import core.HelpPresenter;

import android.os.Handler;
import android.os.Looper;

import instrument.ErrorAnalyzer;
import instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CrashGuard {

    /**
     * Set only by enable(); until then report returns at once and records nothing.
     */
    private static boolean enabled;
    public static final CrashGuard INSTANCE = new CrashGuard();
    // Held weakly so that reported objects can still be garbage collected.
    private static final Set<Object> reportedObjects = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    private CrashGuard() {
    }

    // Always off, so reported crashes are never rethrown on the main thread.
    public static final boolean isEnabled() {
        return false;
    }

    public static final void enable() {
        enabled = true;
    }

    public static final void report(Throwable e, Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        if (!enabled) {
            return;
        }
        // Recorded before analysis, so isReported answers true even if analysis or saving throws
        // afterwards.
        reportedObjects.add(o);
        if (HelpPresenter.isReportingEnabled()) {
            ErrorAnalyzer.analyze(e);
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save();
        }
        rethrowOnMainThread(e);
    }

    public static final boolean isReported(Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        return reportedObjects.contains(o);
    }

    /**
     * The throwable is wrapped in a RuntimeException, so the main-thread crash keeps the original
     * as its cause.
     */
    public static final void rethrowOnMainThread(final Throwable e) {
        if (!isEnabled()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                throw new RuntimeException(e);
            }
        });
    }
}
