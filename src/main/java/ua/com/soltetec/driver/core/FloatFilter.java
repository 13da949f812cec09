/*
 * Immutable pair of an on/off switch and a float value, both fixed at construction.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("JniMissingFunction")
public class FloatFilter {

    public final boolean isOn;
    public final float value;

    public FloatFilter(boolean isOn, float value) {
        this.isOn = isOn;
        this.value = value;
    }

}
