/*
 * Implements IPreferences over the app's private SharedPreferences file, which is named after the
 * package. Getters without a default return 0, false or null for a missing key. Writes use
 * apply(), so memory updates at once and the disk write happens asynchronously. Objects are stored
 * as JSON strings through a Gson that handles Date values with GsonUTCDateAdapter for the default
 * time zone.
 */
package ua.com.soltetec.driver.core.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

import ua.com.soltetec.driver.core.api.GsonUTCDateAdapter;

public final class SharedPreferencesStore
implements IPreferences {
    private Context context;
    private Gson gson;
    private final SharedPreferences preferences;

    public SharedPreferencesStore(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        // The adapter receives the time zone that is default when this store is constructed.
        Gson configuredGson = new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCDateAdapter(TimeZone.getDefault())).create();
        this.gson = configuredGson;
    }

    @Override
    public boolean contains(String key) {
        return this.preferences.contains(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return this.preferences.getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    // Doubles are stored as their raw long bits.
    @Override
    public double getDouble(String key) {
        // A missing key reads as bits 0, which decode to 0.0.
        return Double.longBitsToDouble(this.preferences.getLong(key, 0L));
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        // The default is also converted to bits, so a missing key returns exactly defaultValue.
        long bits = this.preferences.getLong(key, Double.doubleToRawLongBits(defaultValue));
        return Double.longBitsToDouble(bits);
    }

    @Override
    public float getFloat(String key) {
        return this.preferences.getFloat(key, 0.0f);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key) {
        return this.preferences.getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key) {
        return this.preferences.getLong(key, 0L);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    @Override
    public Object getObject(String key, Class clazz, Object defaultValue) {
        String json = this.getString(key);
        // Null or empty strings give the default; malformed JSON throws JsonSyntaxException to the
        // caller, unlike the Type overload below.
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        }
        Object result = this.gson.fromJson(json, clazz);
        // When the configured Gson yields null, for example for the text "null", parsing is
        // retried with a plain Gson instance.
        if (result == null) {
            return new Gson().fromJson(json, clazz);
        }
        return result;
    }

    @Override
    public Object getObject(String key, Type type, Object defaultValue) {
        String json = this.getString(key);
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        }
        try {
            Object result = this.gson.fromJson(json, type);
            if (result == null) {
                return new Gson().fromJson(json, type);
            }
            return result;
        }
        catch (JsonSyntaxException e) {
            // Malformed JSON here yields null, not defaultValue.
            return null;
        }
    }

    @Override
    public String getString(String key) {
        return this.preferences.getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    @Override
    public Set getStringSet(String key, Set defaultValue) {
        // Android documents that the returned set must not be modified, so it goes through CollectionsKt.toSet
        // before being handed out. A null result gives a new empty LinkedHashSet.
        Set<String> stringSet = this.preferences.getStringSet(key, defaultValue);
        if (stringSet != null) {
            Set set = CollectionsKt.toSet(stringSet);
            if (set != null) {
                return set;
            }
        }
        return new LinkedHashSet();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putDouble(String key, double value) {
        this.preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    @Override
    public void putFloat(String key, float value) {
        this.preferences.edit().putFloat(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        this.preferences.edit().putLong(key, value).apply();
    }

    @Override
    public void putObject(String key, Object object) {
        // Written with the same date-aware Gson that getObject reads with, so Date fields
        // round-trip through one adapter.
        this.putString(key, this.gson.toJson(object));
    }

    @Override
    public void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    @Override
    public void putStringSet(String key, Set set) {
        this.preferences.edit().putStringSet(key, set).apply();
    }

    @Override
    public void remove(String key) {
        // After removal, every getter for this key returns its default again.
        this.preferences.edit().remove(key).apply();
    }
}
