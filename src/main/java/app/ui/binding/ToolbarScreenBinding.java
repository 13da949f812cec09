/*
 * Binds the toolbar_screen layout, a LinearLayout root holding a Toolbar, header, content, overlay
 * and bottom panel views, an action button, a loading bar and several text views. Both inflate
 * methods inflate R.layout.toolbar_screen and hand the view to bind. bind looks up thirteen
 * children in order and throws with the name of the first id it cannot find. footerLayout is not
 * looked up: bind fills it with the root itself, so footerLayout and getRoot() return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

// View binding for the toolbar_screen.xml layout
public final class ToolbarScreenBinding implements ViewBinding {
    @NonNull
    public final ButtonDriver actionButton;
    @NonNull
    public final RobotoTextView actionText;
    /**
     * Bound from R.id.bottom_panel, not from an id named after the field.
     */
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RobotoTextView bottomHint;
    @NonNull
    public final RobotoTextView bottomText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final RobotoTextView subtitleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RobotoTextView titleText;
    /**
     * Holds the root LinearLayout itself, which bind passes twice to the constructor. Changes made
     * through footerLayout therefore act on the whole screen root.
     */
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * Same object as footerLayout; it is private and exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, so instances come only from bind. Parameter order differs from the field
     * declaration order. Several parameters share the RobotoTextView or LinearLayout type, so a
     * swapped argument in bind would still compile.
     */
    private ToolbarScreenBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull RobotoTextView titleText, @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout, @NonNull FrameLayout overlayLayout, @NonNull LinearLayout footerLayout, @NonNull ProgressBar loadingBar, @NonNull RobotoTextView subtitleText, @NonNull RobotoTextView actionText, @NonNull Toolbar toolbar, @NonNull ButtonDriver actionButton, @NonNull LinearLayout bottomLayout, @NonNull RobotoTextView bottomText, @NonNull RobotoTextView bottomHint) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.bottomHint = bottomHint;
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View view) {
        // id is updated before every lookup, so the exception after the nest reports the view that
        // was not found. For example, if icon_image, title_text and header_layout exist but
        // content_layout does not, the message names content_layout.
        int id = R.id.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.icon_image);
        if (iconImage != null) {
            id = R.id.title_text;
            RobotoTextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
            if (titleText != null) {
                id = R.id.header_layout;
                LinearLayout headerLayout = ViewBindings.findChildViewById(view, R.id.header_layout);
                if (headerLayout != null) {
                    id = R.id.content_layout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                    if (contentLayout != null) {
                        id = R.id.overlay_layout;
                        FrameLayout overlayLayout = ViewBindings.findChildViewById(view, R.id.overlay_layout);
                        if (overlayLayout != null) {
                            // The root is cast here, after the fifth lookup and before the rest. A
                            // root of the wrong type therefore throws ClassCastException even when
                            // later children are missing.
                            LinearLayout root = (LinearLayout) view;
                            id = R.id.loading_bar;
                            ProgressBar loadingBar = ViewBindings.findChildViewById(view, R.id.loading_bar);
                            if (loadingBar != null) {
                                id = R.id.subtitle_text;
                                RobotoTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
                                if (subtitleText != null) {
                                    id = R.id.action_text;
                                    RobotoTextView actionText = ViewBindings.findChildViewById(view, R.id.action_text);
                                    if (actionText != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.action_button;
                                            ButtonDriver actionButton = ViewBindings.findChildViewById(view, R.id.action_button);
                                            if (actionButton != null) {
                                                id = R.id.bottom_panel;
                                                LinearLayout bottomLayout = ViewBindings.findChildViewById(view, R.id.bottom_panel);
                                                if (bottomLayout != null) {
                                                    id = R.id.bottom_text;
                                                    RobotoTextView bottomText = ViewBindings.findChildViewById(view, R.id.bottom_text);
                                                    if (bottomText != null) {
                                                        id = R.id.bottom_hint;
                                                        RobotoTextView bottomHint = ViewBindings.findChildViewById(view, R.id.bottom_hint);
                                                        if (bottomHint != null) {
                                                            // root fills both the rootLayout and the
                                                            // footerLayout parameters; the remaining arguments
                                                            // follow the constructor's order.
                                                            return new ToolbarScreenBinding(root, iconImage, titleText, headerLayout, contentLayout, overlayLayout, root, loadingBar, subtitleText, actionText, toolbar, actionButton, bottomLayout, bottomText, bottomHint);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the thirteen lookups returns null. getResourceName gives the full
        // resource name for id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
     * and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the toolbar_screen root rather than the
        // parent. Attachment follows by hand, needs a non-null parent, and happens before bind
        // checks the children.
        View root = inflater.inflate(R.layout.toolbar_screen, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Returns the LinearLayout root, the same object held by footerLayout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
