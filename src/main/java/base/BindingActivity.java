/*
 * Keeps one view binding per screen and wraps InputMethodManager calls for showing, hiding and
 * toggling the soft keyboard.
 */
package base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBinding;

/**
 * Base for screens whose content view comes from a binding. The subclass injects its members in
 * injectDependencies and inflates its binding in createBinding; onCreate runs both and sets the
 * binding's root as the content view, so binding is ready once super.onCreate returns.
 */
public abstract class BindingActivity<VB extends ViewBinding> extends ParentActivity {

    /**
     * Null until onCreate has run createBinding.
     */
    protected VB binding;

    public abstract void injectDependencies();

    /**
     * Called after super.onCreate, so the activity's theme and layout inflater are ready when it
     * inflates.
     */
    public abstract VB createBinding();

    /**
     * Injection runs before super.onCreate, so fragments restored there already find the injected
     * members; window features a subclass requests before calling super are in place before the
     * content view is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(getRootView());
    }

    /**
     * Subclasses may override this to set another view as content; binding is already set when
     * onCreate calls it.
     */
    protected View getRootView() {
        return binding.getRoot();
    }

    /**
     * Hides the soft keyboard from whatever window currently has it.
     */
    public void hideKeyboard() {
        hideKeyboard(getWindow().getDecorView());
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Clearing focus afterwards keeps the view from holding focus once the keyboard is gone.
        view.clearFocus();
    }

    public void showKeyboard(View view) {
        // Focus comes first, as showSoftInput acts for the view that has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Shows the soft keyboard, or hides it when shown.
     */
    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
