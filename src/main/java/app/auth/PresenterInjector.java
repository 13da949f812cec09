/*
 * Sets the fragment's presenter field from outside the fragment.
 */
package app.auth;

public abstract class PresenterInjector {
    public static void injectPresenter(ProfileEditInviteCodeFragment fragment, LoginPresenter presenter) {
        fragment.presenter = presenter;
    }
}
