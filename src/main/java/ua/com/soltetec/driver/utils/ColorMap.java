/*
 * Pairs display names with numeric values stored as strings in two parallel arrays that share
 * indexes, and builds Color objects from them.
 */
package ua.com.soltetec.driver.utils;

import ua.com.soltetec.driver.core.Color;

public class ColorMap {
    private final String[] names;
    private final String[] values;

    public ColorMap(String[] names, String[] values) {
        this.names = names;
        this.values = values;
    }

    public Color colorFor(int key) {
        return new Color(key, nameFor(key));
    }

    public Color[] allColors() {
        Color[] result = new Color[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = new Color(valueAt(i), names[i]);
        }
        return result;
    }

    /**
     * Compares each stored value with the key's decimal text. A missing key falls back to the
     * first name, and a stored 07 never matches key 7.
     */
    public String nameFor(int key) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals("" + key)) {
                return names[i];
            }
        }
        return names[0];
    }

    /**
     * Throws NumberFormatException when the stored string is not an integer.
     */
    public int valueAt(int i) {
        return Integer.parseInt(values[i]);
    }
}
