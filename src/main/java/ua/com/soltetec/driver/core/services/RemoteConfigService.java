/*
 * Wraps Firebase Remote Config. init applies the settings, fetches and activates values, and
 * listens for live updates, activating each one as it arrives. getSession reads the
 * "orderFraudLabelStatus" key and maps it to a FraudLabelStatus through fromValue. Before any
 * values are activated, the key holds only its default, and fromValue decides which status that
 * becomes.
 */
package ua.com.soltetec.driver.core.services;

import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import fraud.FraudLabelStatus;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import ua.com.soltetec.driver.utils.log.AppLogger;

public final class RemoteConfigService
implements ServiceProvider {
    /**
     * Built by running RemoteConfigSettingsInit on the settings builder, which sets nothing, so
     * these are the library defaults.
     */
    private final FirebaseRemoteConfigSettings defaultSettings = RemoteConfigKt.remoteConfigSettings(RemoteConfigSettingsInit.INSTANCE);
    private final FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);

    private static void onRemoteConfigUpdated(Task it) {
        AppLogger.INSTANCE.log("RemoteConfig updated");
    }

    @Override
    public void init() {
        this.remoteConfig.setConfigSettingsAsync(this.defaultSettings);
        // Completion is logged whether the fetch succeeded or failed; the Task result is not
        // inspected.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigService::onRemoteConfigUpdated);
        this.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(){

            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                // A live update only signals that new values exist; activate() has to run before
                // getString sees them.
                remoteConfig.activate();
                AppLogger.INSTANCE.log("RemoteConfig updated");
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                // The exception's string form is appended so the log shows the failure cause.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("RemoteConfig update error. ");
                stringBuilder.append(error);
                AppLogger.INSTANCE.log(stringBuilder.toString());
            }
        });
    }

    @Override
    public FraudLabelStatus getSession() {
        FraudLabelStatus.Companion companion = FraudLabelStatus.Companion;
        String value = this.remoteConfig.getString("orderFraudLabelStatus");
        return companion.fromValue(value);
    }

    /**
     * Function1 adapter for the remoteConfigSettings builder block; one shared INSTANCE serves
     * every call.
     */
    static final class RemoteConfigSettingsInit
    extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function1 {
        public static final RemoteConfigSettingsInit INSTANCE;

        static {
            INSTANCE = new RemoteConfigSettingsInit();
        }

        RemoteConfigSettingsInit() {
            // 1 is the function's arity, matching its single builder parameter.
            super(1);
        }

        // The default remote config settings are left unchanged.
        public final void configureSettings(FirebaseRemoteConfigSettings.Builder builder) {
        }

        @Override
        public Object invoke(Object object) {
            this.configureSettings((FirebaseRemoteConfigSettings.Builder)object);
            return kotlin.Unit.INSTANCE;
        }
    }

}
