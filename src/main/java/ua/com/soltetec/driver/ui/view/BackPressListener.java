/*
 * Empty interface with no methods; RobotoEditText accepts one as its back-press callback.
 */
package ua.com.soltetec.driver.ui.view;

public interface BackPressListener {
}
