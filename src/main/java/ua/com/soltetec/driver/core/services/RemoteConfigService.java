package ua.com.soltetec.driver.core.services;

import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import e4.a_2;

import fraud.FraudLabelStatus;

import i4.b_2;
import i4.c_2;
import i4.k_2;
import i4.n_2;

import ua.com.soltetec.driver.utils.log.AppLogger;

/**
 * Wraps Firebase Remote Config: it installs settings, fetches once at init and listens for live
 * updates.
 */
public final class RemoteConfigService
implements ServiceProvider {
    private final n_2 defaultSettings = m4.a_2.b(RemoteConfigSettingsInit.INSTANCE);
    private final FirebaseRemoteConfig remoteConfig = m4.a_2.a(a_2.a);

    private static void onRemoteConfigUpdated(Task it) {
        AppLogger.instance.log("RemoteConfig updated");
    }

    @Override
    public void init() {
        // Settings must be set before fetching and listening so that those calls use them.
        this.remoteConfig.p(this.defaultSettings);
        this.remoteConfig.i().addOnCompleteListener(RemoteConfigService::onRemoteConfigUpdated);
        this.remoteConfig.g(new c_2(){

            @Override
            public void a(b_2 configUpdate) {
                // A live update only signals that new values exist; f() has to run before
                // getString sees them.
                remoteConfig.f();
                AppLogger.instance.log("RemoteConfig updated");
            }

            @Override
            public void b(k_2 error) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("RemoteConfig update error. ");
                stringBuilder.append(error);
                AppLogger.instance.log(stringBuilder.toString());
            }
        });
    }

    @Override
    public FraudLabelStatus getSession() {
        FraudLabelStatus.Companion companion = FraudLabelStatus.Companion;
        // Until a fetch is activated this reads the static default, which is an empty string if no
        // default is set.
        String value = this.remoteConfig.getString("orderFraudLabelStatus");
        return companion.fromValue(value);
    }

    static final class RemoteConfigSettingsInit
    extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function1 {
        public static final RemoteConfigSettingsInit INSTANCE;

        static {
            INSTANCE = new RemoteConfigSettingsInit();
        }

        RemoteConfigSettingsInit() {
            super(1);
        }

        // The default remote config settings are left unchanged.
        public final void configureSettings(n_2.b_2 builder) {
        }

        @Override
        public Object invoke(Object object) {
            this.configureSettings((n_2.b_2)object);
            return kotlin.Unit.INSTANCE;
        }
    }

}
