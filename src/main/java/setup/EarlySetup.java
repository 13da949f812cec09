/*
 * Has a private constructor, so it is never instantiated, and init is a static hook with an empty
 * body, so the call has no effect.
 */
package setup;

import android.app.Application;

/**
 * Start-up step that DriverApplication.onCreate runs right after the API branch preferences are
 * read and before the HTTP clients are built. Nothing in the app needs set up at that point yet.
 */
public final class EarlySetup {

  private EarlySetup() {
  }

  public static void init(Application application) {
  }
}
