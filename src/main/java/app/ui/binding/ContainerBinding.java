/*
 * Wraps the container layout, a LinearLayout whose one tracked child is the driver_info view. bind
 * finds that view and wraps it in its own DriverInfoBinding2, so callers reach the nested views
 * through driverInfo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DriverInfoBinding2 driverInfo;

  private ContainerBinding(@NonNull LinearLayout rootView,
      @NonNull DriverInfoBinding2 driverInfo) {
    this.rootView = rootView;
    this.driverInfo = driverInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.driver_info;
      View driverInfo = ViewBindings.findChildViewById(rootView, id);
      // Only the nested root is checked here; its inner views are looked up by
      // DriverInfoBinding2.bind, and anything that call throws propagates out of this method.
      if (driverInfo == null) {
        break missingId;
      }
      DriverInfoBinding2 binding_driverInfo = DriverInfoBinding2.bind(driverInfo);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContainerBinding((LinearLayout) rootView, binding_driverInfo);
    }
    // This point is reached only when driver_info is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
