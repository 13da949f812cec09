/*
 * Callback interface that receives a string together with a PresenterHost.
 */
package app.listener;

import presenter.PresenterHost;

public interface ResultListener {
    void deliver(String str, PresenterHost bundleHost);
}
