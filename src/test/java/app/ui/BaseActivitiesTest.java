/*
 * Defines minimal subclasses of BaseActivity2, BaseFragment and FragmentContainerActivity and
 * builds them with Robolectric. The tests check the order of the base classes' hooks and where the
 * resulting views end up. PlainScreen logs each hook into a list so the test can compare the call
 * order. HostScreen shows a ContentFragment and exposes it through getFragment, and also serves to
 * check that setupToolbar turns on the up button. Both screens set the app theme before
 * super.onCreate.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.FrameRootBinding;
import base.FragmentContainerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.com.soltetec.driver.R;

/**
 * The base screens as their subclasses use them: members injected first, the binding's root as
 * the content view, and a content fragment shown in the container and registered on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {

    /**
     * steps records hook order: the base must call injectDependencies before createBinding, and
     * both before onCreate returns.
     */
    public static class PlainScreen extends BaseActivity2<FrameRootBinding> {
        final List<String> steps = new ArrayList<>();

        @Override
        public void injectDependencies() {
            steps.add("inject");
        }

        @Override
        public FrameRootBinding createBinding() {
            steps.add("binding");
            return FrameRootBinding.inflate(getLayoutInflater());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, which sets up the window from the current theme.
            setTheme(R.style.app_theme);
            super.onCreate(savedInstanceState);
            steps.add("created");
            // what the subclasses call after super.onCreate
            setContentView(getRootView());
        }

        /**
         * Exposes the base's binding field so the test can compare its root with the view actually
         * shown.
         */
        FrameRootBinding shownBinding() {
            return binding;
        }
    }

    public static class ContentFragment extends BaseFragment<FrameRootBinding> {
        /**
         * Set by initViews; the test uses it as evidence that the base ran this hook for the shown
         * fragment.
         */
        boolean injected;

        @Override
        public void initViews() {
            injected = true;
        }

        @Override
        public FrameRootBinding createBinding(LayoutInflater inflater, ViewGroup container) {
            // attachToParent is false because the fragment manager adds the returned view to the
            // container itself; passing true would add it a second time.
            return FrameRootBinding.inflate(inflater, container, false);
        }
    }

    public static class HostScreen extends FragmentContainerActivity<FrameRootBinding> {
        @Override
        public void injectDependencies() {
        }

        @Override
        public FrameRootBinding createBinding() {
            return FrameRootBinding.inflate(getLayoutInflater());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.app_theme);
            super.onCreate(savedInstanceState);
            // Called after super.onCreate, once the base has set up the screen that holds the
            // container.
            showFragment(new ContentFragment());
        }

        BaseFragment<?> contentFragment() {
            return getFragment();
        }
    }

    @Test
    public void bindingScreenInjectsThenShowsItsBinding() {
        // setup() runs create, start and resume, so all hooks and the fragment transaction have
        // run before the checks.
        PlainScreen screen = Robolectric.buildActivity(PlainScreen.class).setup().get();

        assertEquals(List.of("inject", "binding", "created"), screen.steps);
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertSame(screen.shownBinding().getRoot(), content.getChildAt(0));
    }

    @Test
    public void containerScreenShowsItsFragment() {
        HostScreen screen = Robolectric.buildActivity(HostScreen.class).setup().get();

        BaseFragment<?> fragment = screen.contentFragment();
        assertTrue(fragment instanceof ContentFragment);
        assertTrue(((ContentFragment) fragment).injected);
        // The fragment's view sits directly in android.R.id.content, so that view is the
        // container.
        assertSame(screen.findViewById(android.R.id.content), fragment.getView().getParent());
        // The base registers a shown fragment on the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(fragment));

        Toolbar toolbar = new Toolbar(screen);
        // Passing true must turn on home-as-up on the action bar that setupToolbar installs.
        screen.setupToolbar(toolbar, true);
        assertTrue((screen.getSupportActionBar().getDisplayOptions()
                & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
