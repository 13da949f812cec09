/*
 * Immutable pair of an on/off switch and an int value, both fixed at construction.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("JniMissingFunction")
public class IntFilter {

    public final boolean isOn;
    public final int value;

    public IntFilter(boolean isOn, int value) {
        this.isOn = isOn;
        this.value = value;
    }

}
