/*
 * Pairs an on/off switch with selected string ids, keeping the caller's array itself rather than a
 * copy.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("JniMissingFunction")
public class MultiStringFilter {

    public final boolean isOn;
    public final String[] selectedIds;

    public MultiStringFilter(boolean isOn, String[] selectedIds) {
        this.isOn = isOn;
        this.selectedIds = selectedIds;
    }

}
