/*
 * Pairs an on/off switch with selected int ids, keeping the caller's array itself rather than a
 * copy.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("JniMissingFunction")
public class MultiIntFilter {

    public final boolean isOn;
    public final int[] selectedIds;

    public MultiIntFilter(boolean isOn, int[] selectedIds) {
        this.isOn = isOn;
        this.selectedIds = selectedIds;
    }

}
