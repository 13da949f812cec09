package orders;

public abstract class ViewStateBinder {
    // Hands the presenter to the fragment.
    public static void attach(OrdersFragment frag, ActiveOrdersPresenter p) {
        frag.mPresenter = p;
    }
}
