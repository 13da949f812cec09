/*
 * Assigns the injected presenter to a messages screen's field.
 */
package ua.com.soltetec.driver.ui.messages;

public abstract class MessagesActivityInjector {

    public static void injectPresenter(MessagesActivity activity, MessagesPresenter presenter) {
        activity.presenter = presenter;
    }
}
