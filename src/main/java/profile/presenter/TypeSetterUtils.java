/*
 * Wires a ProfilePresenter into a FilterHost by assigning its presenter field directly.
 */
package profile.presenter;

import profile.FilterHost;

public abstract class TypeSetterUtils {

    public static void setUnderlyingUsage(FilterHost filterHost, ProfilePresenter profilePresenter) {
        filterHost.presenter = profilePresenter;
    }

}
