package base;

import androidx.viewbinding.ViewBinding;

/**
 * A fragment container screen whose layout brings its own container view.
 */
public abstract class BaseContainerActivity<VB extends ViewBinding> extends FragmentContainerActivity<VB> {
}
