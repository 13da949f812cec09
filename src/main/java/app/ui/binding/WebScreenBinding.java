/*
 * Binds activity_web, a RelativeLayout screen with a toolbar, a WebView and a progress bar. The
 * one-argument inflate forwards with no parent. The three-argument one inflates the layout and
 * passes the root to bind, which finds the three children by id in order and returns a binding or
 * throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

public final class WebScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Filled from the view with id pb.
     */
    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final WebView webView;

    private WebScreenBinding(@NonNull RelativeLayout rootView, ProgressBar progressBar, Toolbar toolbar,
            WebView webView) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root has no parent-derived layout params and
        // addView is skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        // A missing view breaks out here with id still holding its value. The progress bar,
        // toolbar and web view are checked in that order, so a missing pb is reported before
        // anything else.
        missingId: {
            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root.
            return new WebScreenBinding((RelativeLayout) rootView, progressBar, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
