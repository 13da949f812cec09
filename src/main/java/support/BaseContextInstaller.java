/*
 * Has a private constructor, and install is a static entry point with an empty body, so the call
 * from attachBaseContext changes nothing.
 */
package support;

import android.content.Context;

/**
 * Called from Application.attachBaseContext, where a multidex installer hooks the app's secondary
 * dex files into the class loader. The app's minSdk is 21: ART loads every classes*.dex of the
 * APK itself, so there is nothing left to install on any device the app runs on.
 */
public final class BaseContextInstaller {

  private BaseContextInstaller() {
  }

  public static void install(Context context) {
  }
}
