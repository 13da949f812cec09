/*
 * Binds the order_list layout, whose root is a CoordinatorLayout, to typed fields. These are four
 * tab texts, three floating action buttons, six LinearLayout containers and a SwipeRefreshLayout
 * found below the root. inflate builds the tree and passes it to bind. bind looks up each id in
 * order, breaks to a single throw at the first missing one, and otherwise returns a binding. The
 * root is held twice, as the private rootView for getRoot and as the public coordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class OrderListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RobotoTextView tabOneText;

  @NonNull
  public final RobotoTextView tabTwoText;

  @NonNull
  public final RobotoTextView tabThreeText;

  @NonNull
  public final RobotoTextView tabFourText;

  @NonNull
  public final FloatingActionButton fabOne;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Unlike in DriverLayoutBinding, the SwipeRefreshLayout here is a child found by its own id, not
   * the root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final FloatingActionButton fabTwo;

  @NonNull
  public final LinearLayout containerFour;

  @NonNull
  public final LinearLayout containerFive;

  @NonNull
  public final FloatingActionButton fabThree;

  @NonNull
  public final LinearLayout containerSix;

  /**
   * Only stores references. Several parameters share a type (RobotoTextView, LinearLayout,
   * FloatingActionButton), so a reordering here must be mirrored in the call at the end of bind,
   * or views end up in the wrong fields.
   */
  private OrderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RobotoTextView tabOneText, @NonNull RobotoTextView tabTwoText,
      @NonNull RobotoTextView tabThreeText, @NonNull RobotoTextView tabFourText,
      @NonNull FloatingActionButton fabOne, @NonNull LinearLayout containerOne,
      @NonNull LinearLayout containerTwo, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout containerThree,
      @NonNull FloatingActionButton fabTwo, @NonNull LinearLayout containerFour,
      @NonNull LinearLayout containerFive, @NonNull FloatingActionButton fabThree,
      @NonNull LinearLayout containerSix) {
    this.rootView = rootView;
    this.tabOneText = tabOneText;
    this.tabTwoText = tabTwoText;
    this.tabThreeText = tabThreeText;
    this.tabFourText = tabFourText;
    this.fabOne = fabOne;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.coordinatorLayout = coordinatorLayout;
    this.refreshLayout = refreshLayout;
    this.containerThree = containerThree;
    this.fabTwo = fabTwo;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.fabThree = fabThree;
    this.containerSix = containerSix;
  }

  /**
   * Returns the CoordinatorLayout type through a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached so that LayoutInflater returns its own root, which bind
   * requires. It is then added to parent when asked, which needs parent to be non-null in that
   * case.
   */
  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the failing id for the message below.
    int id;
    // Any null lookup breaks to the throw after this block. The return at its end is the only
    // other way out.
    missingId: {
      // Ids are checked in this order, and the message names only the first one missing. For
      // example, if containerOne and fabThree are both absent, containerOne is reported.
      id = R.id.tabOneText;
      RobotoTextView tabOneText = ViewBindings.findChildViewById(rootView, id);
      if (tabOneText == null) {
        break missingId;
      }

      id = R.id.tabTwoText;
      RobotoTextView tabTwoText = ViewBindings.findChildViewById(rootView, id);
      if (tabTwoText == null) {
        break missingId;
      }

      id = R.id.tabThreeText;
      RobotoTextView tabThreeText = ViewBindings.findChildViewById(rootView, id);
      if (tabThreeText == null) {
        break missingId;
      }

      id = R.id.tabFourText;
      RobotoTextView tabFourText = ViewBindings.findChildViewById(rootView, id);
      if (tabFourText == null) {
        break missingId;
      }

      id = R.id.fabOne;
      FloatingActionButton fabOne = ViewBindings.findChildViewById(rootView, id);
      if (fabOne == null) {
        break missingId;
      }

      id = R.id.containerOne;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = R.id.containerTwo;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      // The root is obtained by cast because findChildViewById never matches rootView itself. The
      // cast sits after seven lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once those have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Found below the root by id, and the result must be a SwipeRefreshLayout or the assignment
      // throws ClassCastException.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.containerThree;
      LinearLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = R.id.fabTwo;
      FloatingActionButton fabTwo = ViewBindings.findChildViewById(rootView, id);
      if (fabTwo == null) {
        break missingId;
      }

      id = R.id.containerFour;
      LinearLayout containerFour = ViewBindings.findChildViewById(rootView, id);
      if (containerFour == null) {
        break missingId;
      }

      id = R.id.containerFive;
      LinearLayout containerFive = ViewBindings.findChildViewById(rootView, id);
      if (containerFive == null) {
        break missingId;
      }

      id = R.id.fabThree;
      FloatingActionButton fabThree = ViewBindings.findChildViewById(rootView, id);
      if (fabThree == null) {
        break missingId;
      }

      // This is the final required id. Reaching the return means every lookup above returned a
      // view.
      id = R.id.containerSix;
      LinearLayout containerSix = ViewBindings.findChildViewById(rootView, id);
      if (containerSix == null) {
        break missingId;
      }

      // rootView is cast a second time, giving the same object as coordinatorLayout. The arguments
      // follow the constructor's parameter order.
      return new OrderListBinding((CoordinatorLayout) rootView, tabOneText, tabTwoText,
          tabThreeText, tabFourText, fabOne, containerOne, containerTwo,
          coordinatorLayout, refreshLayout, containerThree, fabTwo, containerFour, containerFive,
          fabThree, containerSix);
    }
    // getResourceName converts the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
