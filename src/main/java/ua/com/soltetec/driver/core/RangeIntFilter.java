/*
 * Holds an on/off switch with a minimum and maximum integer; nothing checks that minValue does not
 * exceed maxValue.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class RangeIntFilter
{
    public final boolean isOn;
    public final int minValue;
    public final int maxValue;

    public RangeIntFilter(boolean isOn, int minValue, int maxValue)
    {
        this.isOn     = isOn;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
