/*
 * Declares a key-value preference store. Each primitive and String getter comes in two forms, with
 * and without a default, and objects are read back by Class or by reflective Type.
 */
package ua.com.soltetec.driver.core.services;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Set;

@Keep
public interface IPreferences {

    /**
     * Lets callers tell an absent key from a stored value that happens to equal the default.
     */
    boolean contains(String key);

    /**
     * These single-argument getters take no default, so what a missing key returns depends on the
     * implementation.
     */
    boolean getBoolean(String key);

    double getDouble(String key);

    long getLong(String key);

    float getFloat(String key);

    int getInt(String key);

    String getString(String key);

    boolean getBoolean(String key, boolean defaultValue);

    double getDouble(String key, double defaultValue);

    long getLong(String key, long defaultValue);

    float getFloat(String key, float defaultValue);

    String getString(String key, @Nullable String defaultValue);

    Set<String> getStringSet(String key, @Nullable Set<String> defaultValue);

    /**
     * The getObject overload that takes a Type is needed for generic types such as List<Place>,
     * whose element type a Class cannot carry.
     */
    int getInt(String key, int defaultValue);

    <T> T getObject(String key, Class<T> objectClass, @Nullable T defaultValue);

    <T> T getObject(String key, Type objectType, @Nullable T defaultValue);

    void putDouble(String key, double value);

    void putFloat(String key, float value);

    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);

    void putStringSet(String key, Set<String> value);

    void putInt(String key, int value);

    /**
     * Accepts null, unlike the typed put methods, which take primitives.
     */
    void putObject(String key, @Nullable Object object);

    void remove(String key);

}
