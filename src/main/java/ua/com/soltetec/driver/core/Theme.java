/*
 * Pairs a numeric theme id with its name; both are fixed once built.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class Theme
{
    public final int id;
    public final String name;

    public Theme(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
