/*
 * Immutable pair of an id and a name, both final and set only by the constructor.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("JniMissingFunction")
public class Language {

    public final String id;
    public final String name;

    public Language(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
