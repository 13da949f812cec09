/*
 * Immutable pair of a name and a package name, both final and set only by the constructor.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("JniMissingFunction")
public class Navigator {

    public final String name;
    public final String packageName;

    public Navigator(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
