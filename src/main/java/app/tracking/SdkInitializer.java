/*
 * Starts rule loading once on a background executor and gates per-activity tracking on the result.
 * initialize hands initializeAsync to HelpPresenter's executor; that step stops early when
 * advertising tracking is limited, and otherwise fetches settings, feeds their rules JSON to
 * RestrictiveRule and sets the initialized flag. onActivityResumed starts tracking for an activity
 * only when that flag is set and at least one rule is loaded.
 */
package app.tracking;

import sdk.HelpPresenter;

import android.app.Activity;
import android.content.Context;

import common.AdvertisingInfo;
import common.LogUtils;
import common.SessionAware;
import common.SettingsManager;

import app.crash.CrashGuard;

import kotlin.jvm.internal.Intrinsics;

public final class SdkInitializer {
    public static final SdkInitializer INSTANCE = new SdkInitializer();
    private static final String TAG = SdkInitializer.class.getCanonicalName();
    /**
     * Written on the executor thread and read in onActivityResumed; it stays false when tracking
     * is limited, which keeps tracking from ever starting.
     */
    private static boolean initialized;

    private SdkInitializer() {
    }

    public static final void initialize() {
        if (CrashGuard.isReported(SdkInitializer.class)) {
            return;
        }
        try {
            try {
                // Runs the setup off the calling thread; a failing submit is logged rather than
                // thrown to the caller.
                HelpPresenter.getExecutor().execute(() -> initializeAsync());
            } catch (Exception ex) {
                LogUtils.logException(TAG, ex);
            }
        } catch (Throwable th) {
            CrashGuard.report(th, SdkInitializer.class);
        }
    }

    private static final void initializeAsync() {
        if (CrashGuard.isReported(SdkInitializer.class)) {
            return;
        }
        try {
            Context applicationContext = HelpPresenter.getApplicationContext();
            if (AdvertisingInfo.Companion.isTrackingLimited(applicationContext)) {
                return;
            }
            SdkInitializer.INSTANCE.fetchRules();
            // Set even when no rules were found, because fetchRules reports its own errors; the
            // rule check in onActivityResumed covers that case.
            initialized = true;
        } catch (Throwable th) {
            CrashGuard.report(th, SdkInitializer.class);
        }
    }

    public static final void onActivityResumed(Activity activity) {
        if (CrashGuard.isReported(SdkInitializer.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            try {
                // Both conditions must hold, so an empty rule set after a fetch also keeps
                // tracking off; exceptions from starting tracking are swallowed here.
                if (initialized && !RestrictiveRule.Companion.getRulesCopy().isEmpty()) {
                    PresenterHost.Companion.startTracking(activity);
                }
            } catch (Exception e) {
            }
        } catch (Throwable th) {
            CrashGuard.report(th, SdkInitializer.class);
        }
    }

    private final void fetchRules() {
        String rulesJson;
        if (CrashGuard.isReported(this)) {
            return;
        }
        try {
            // A null result or a missing rules JSON leaves the previous rules in place.
            SessionAware sessionAware = SettingsManager.fetchSettings(HelpPresenter.getApplicationId(), false);
            if (sessionAware != null && (rulesJson = sessionAware.getRulesJson()) != null) {
                RestrictiveRule.Companion.updateRules(rulesJson);
            }
        } catch (Throwable th) {
            CrashGuard.report(th, this);
        }
    }
}
