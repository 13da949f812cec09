/*
 * Stores one API branch name under the api_branch key in the package-named private preferences.
 * init must run first, because every other method reads the static prefs field.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ApiBranchPrefs {
    private static SharedPreferences prefs;

    public static String getApiBranch() {
        return prefs.getString("api_branch", "");
    }

    public static String getDefaultApiBranch() {
        // Reads the same key as getApiBranch; only the fallback differs, giving master when
        // nothing is stored.
        return prefs.getString("api_branch", "master");
    }

    public static void setApiBranch(String s) {
        prefs.edit().remove("api_branch").putString("api_branch", s).apply();
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
