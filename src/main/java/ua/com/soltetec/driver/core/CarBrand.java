/*
 * Pairs a car brand name with the array of its model names, stored as passed.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class CarBrand {
    public final String brand;
    public final String[] models;

    public CarBrand(String brand, String[] models) {
        this.brand = brand;
        this.models = models;
    }
}
