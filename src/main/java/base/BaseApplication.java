package base;

import android.app.Application;

/**
 * The Application the app's own Application class extends.
 */
public abstract class BaseApplication extends Application {
}
