/*
 * Binds the onboarding layout, whose RelativeLayout root holds a logo, two FrameLayout containers,
 * a ViewPager, its CircleIndicator and a caption. inflate inflates R.layout.onboarding and passes
 * the result to bind. bind checks the six children in order and throws, naming the first missing
 * id. Only the three-argument inflate exists here, so callers always state the parent and whether
 * to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import ua.com.soltetec.driver.R;

// View binding for the onboarding layout
public final class OnboardingBinding implements ViewBinding {
    /**
     * Filled from R.id.hint_text rather than from an id matching its name. It is typed as a plain
     * TextView, not as RobotoTextView.
     */
    @NonNull
    public final TextView captionText;
    @NonNull
    public final AppCompatImageView logoImage;
    /**
     * bind only finds the indicator and does not connect it to viewPager.
     */
    @NonNull
    public final CircleIndicator pageIndicator;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final RelativeLayout rootLayout;

    private OnboardingBinding(@NonNull RelativeLayout rootLayout,
                              @NonNull AppCompatImageView logoImage,
                              @NonNull FrameLayout topContainer,
                              @NonNull CircleIndicator pageIndicator,
                              @NonNull TextView captionText,
                              @NonNull FrameLayout bottomContainer,
                              @NonNull ViewPager viewPager) {
        this.pageIndicator = pageIndicator;
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.logoImage = logoImage;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.viewPager = viewPager;
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the exception names the missing view. For example,
        // with logo_image and top_container present but page_indicator absent, the message names
        // page_indicator.
        int id = R.id.logo_image;
        AppCompatImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
        if (logoImage != null) {
            id = R.id.top_container;
            FrameLayout topContainer = ViewBindings.findChildViewById(view, R.id.top_container);
            if (topContainer != null) {
                id = R.id.page_indicator;
                CircleIndicator pageIndicator = ViewBindings.findChildViewById(view, R.id.page_indicator);
                if (pageIndicator != null) {
                    id = R.id.hint_text;
                    TextView captionText = ViewBindings.findChildViewById(view, R.id.hint_text);
                    if (captionText != null) {
                        id = R.id.bottom_container;
                        FrameLayout bottomContainer = ViewBindings.findChildViewById(view, R.id.bottom_container);
                        if (bottomContainer != null) {
                            id = R.id.view_pager;
                            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                            if (viewPager != null) {
                                // The root is cast to RelativeLayout only after all six lookups
                                // have succeeded.
                                return new OnboardingBinding((RelativeLayout) view, logoImage, topContainer, pageIndicator, captionText, bottomContainer, viewPager);
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated with attachToRoot false, so the returned view is the onboarding root itself.
        // Attaching is done by hand next and needs a non-null parent.
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root narrowed to RelativeLayout.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
