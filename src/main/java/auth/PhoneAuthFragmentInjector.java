/*
 * Sets a PhoneAuthFragment's presenter field from outside its class.
 */
package auth;

public abstract class PhoneAuthFragmentInjector {

    public static void injectPresenter(PhoneAuthFragment instance, PhoneAuthPresenter presenter) {
        instance.presenter = presenter;
    }

}
