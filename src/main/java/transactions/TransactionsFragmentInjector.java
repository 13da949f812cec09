package transactions;

public abstract class TransactionsFragmentInjector {
    /**
     * Assigns the injected TransactionsPresenter to the fragment's package-visible field.
     */
    public static void setPresenter(TransactionsFragment transactionsFragment, TransactionsPresenter presenter) {
        transactionsFragment.presenter = presenter;
    }
}
