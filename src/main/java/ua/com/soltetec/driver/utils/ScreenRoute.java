/*
 * Models the app's navigable screens as a fixed set of singleton routes and parses deep-link
 * intents into one of them. Each route subclass has a private constructor and one shared instance,
 * so callers can compare routes by identity. The parser reads the intent's data URI, checks its
 * scheme, then maps the host to a route. Anything unmatched yields null, which callers must
 * handle.
 */
package ua.com.soltetec.driver.utils;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScreenRoute {
    /**
     * Subclasses call this with null; the marker is ignored and only selects this overload over
     * the private no-argument one.
     */
    public ScreenRoute(DefaultConstructorMarker marker) {
        this();
    }

    private ScreenRoute() {
    }

    public static final Companion parser = new Companion(null);

    public static final class MainScreen extends ScreenRoute {
        public static final MainScreen instance = new MainScreen();

        private MainScreen() {
            super(null);
        }
    }

    public static final class DealsScreen extends ScreenRoute {
        public static final DealsScreen instance = new DealsScreen();

        private DealsScreen() {
            super(null);
        }
    }

    public static final class ProfileScreen extends ScreenRoute {
        public static final ProfileScreen instance = new ProfileScreen();

        private ProfileScreen() {
            super(null);
        }
    }

    public static final class RatesScreen extends ScreenRoute {
        public static final RatesScreen instance = new RatesScreen();

        private RatesScreen() {
            super(null);
        }
    }

    public static final class TasksScreen extends ScreenRoute {
        public static final TasksScreen instance = new TasksScreen();

        private TasksScreen() {
            super(null);
        }
    }

    public static final class NotificationsScreen extends ScreenRoute {
        public static final NotificationsScreen instance = new NotificationsScreen();

        private NotificationsScreen() {
            super(null);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        private final ScreenRoute destinationForHost(Uri uri) {
            String host = uri.getHost();
            if (host != null) {
                // Matching is exact and case-sensitive: "deals" gives DealsScreen.instance, while
                // "Deals" or an unlisted host falls through to null.
                switch (host) {
                    case "main":
                        return MainScreen.instance;
                    case "deals":
                        return DealsScreen.instance;
                    case "rates":
                        return RatesScreen.instance;
                    case "tasks":
                        return TasksScreen.instance;
                    case "notifications":
                        return NotificationsScreen.instance;
                    case "profile":
                        return ProfileScreen.instance;
                }

            }
            // Also reached when the URI has no host, for example the opaque form
            // "soltetec.driver:deals".
            return null;
        }

        /**
         * Returns a screen only for URIs with the "soltetec.driver" scheme; an intent with no data
         * or another scheme gives null.
         */
        public final ScreenRoute fromIntent(Intent intent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            Uri data = intent.getData();

            if (kotlin.jvm.internal.Intrinsics.areEqual(data != null ? data.getScheme() : null, "soltetec.driver")) {
                Uri data2 = intent.getData();
                // This check passes because the same intent's data was just found to be non-null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(data2);
                return destinationForHost(data2);
            }
            return null;
        }
    }
}
