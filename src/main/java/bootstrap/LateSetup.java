/*
 * Offers one static hook with an empty body, so init has no effect; the private constructor blocks
 * instances.
 */
package bootstrap;

import android.app.Application;

/**
 * Start-up step that DriverApplication.onCreate runs after analytics and the tracker are set up
 * and before the dependency graph is built. Nothing in the app needs set up at that point yet.
 */
public final class LateSetup {

  private LateSetup() {
  }

  public static void init(Application application) {
  }
}
