/*
 * Adds an injected event bus to the fragment container screen for its subclasses.
 */
package base;

import androidx.viewbinding.ViewBinding;

import javax.inject.Inject;

import ua.com.soltetec.driver.core.services.IBroadcast;

/**
 * A fragment container screen that can post on the app's event bus; eventBus is injected with the
 * subclass's members.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends FragmentContainerActivity<VB> {

    /**
     * Written by BaseBindingActivityInjector.injectEventBus, which sits in the same package.
     */
    @Inject
    protected IBroadcast eventBus;
}
