/*
 * No-argument callback interface; @Keep stops code shrinking from removing or renaming it.
 */
package ua.com.soltetec.driver.utils;

import androidx.annotation.Keep;

@Keep
public interface OnLocationChangedListener {
    void onLocationAvailable();
}
