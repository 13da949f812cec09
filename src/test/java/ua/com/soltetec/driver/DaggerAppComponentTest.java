/*
 * Builds the Dagger component with a DriverFactory over the Robolectric application and injects
 * two screens to show they share one settings service. Building without the factory must throw
 * IllegalStateException.
 */
package ua.com.soltetec.driver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.AppComponent;
import app.ui.BaseActivity3;

/** The component builds each service once and hands the same instance to every target. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaggerAppComponentTest {

    /**
     * A bare BaseActivity3 subclass created with new and never launched, so injection can be
     * tested without a layout. It injects nothing itself and has no binding.
     */
    public static class Screen extends BaseActivity3<ViewBinding> {
        @Override
        public void injectDependencies() {
        }

        @Override
        public ViewBinding createBinding() {
            return null;
        }
    }

    @Test
    public void everyScreenGetsTheSameSettingsService() {
        AppComponent component = DaggerAppComponent.builder()
                .driverFactory(new DriverFactory(RuntimeEnvironment.getApplication()))
                .build();
        Screen first = new Screen();
        Screen second = new Screen();
        component.injectLocationService(first);
        component.injectLocationService(second);
        assertNotNull(first.getAppSettings());
        // The same instance, not merely equal ones: the settings service is built once per
        // component.
        assertSame(first.getAppSettings(), second.getAppSettings());
    }

    @Test(expected = IllegalStateException.class)
    public void buildingWithoutTheFactoryFails() {
        DaggerAppComponent.builder().build();
    }
}
