/*
 * Lets a screen swap one fragment at a time in a container view and set a toolbar as its action
 * bar. Subclasses with their own container override getContainerId, which both showFragment and
 * getFragment read.
 */
package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseFragment;

/**
 * A binding screen that shows one content fragment in the view named by getContainerId.
 */
public abstract class FragmentContainerActivity<VB extends ViewBinding> extends BindingActivity<VB> {

    /**
     * The view that hosts the content fragment; screens that name none use the window's content
     * frame.
     */
    protected int getContainerId() {
        return android.R.id.content;
    }

    /**
     * Puts the fragment in the container, replacing the one shown before.
     */
    public void showFragment(Fragment fragment) {
        // commit is asynchronous, so getFragment called right after still returns the previous
        // fragment; committing after the state is saved throws IllegalStateException.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getContainerId(), fragment)
                .commit();
    }

    /**
     * The fragment the container shows, or null before showFragment.
     */
    protected BaseFragment<?> getFragment() {
        // A fragment in the container that is not a BaseFragment throws ClassCastException here.
        return (BaseFragment<?>) getSupportFragmentManager().findFragmentById(getContainerId());
    }

    /**
     * Makes the toolbar the action bar; homeUp shows its Up arrow. A null toolbar drops the
     * current one.
     */
    public void setupToolbar(Toolbar toolbar, boolean homeUp) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeUp);
        }
    }
}
