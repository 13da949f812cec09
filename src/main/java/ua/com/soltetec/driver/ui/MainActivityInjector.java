/*
 * Static setter that writes the presenter into MainActivity's package-visible field.
 */
package ua.com.soltetec.driver.ui;

public abstract class MainActivityInjector {
    public static void setCoordinator(MainActivity activity, DriverMainPresenter mainPresenter){
        activity.presenter = mainPresenter;
    }
}
