/*
 * Assigns the presenter to a fragment's package-visible field during injection.
 */
package promos;

public abstract class PromosFragmentInjector {

    public static void injectPresenter(PromosFragment fragment, PromosPresenter presenter) {
        fragment.presenter = presenter;
    }

}
