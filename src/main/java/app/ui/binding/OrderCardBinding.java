/*
 * Wraps the order_card layout, whose root is a CardView, either by inflating it or by binding an
 * existing root. inflate builds the view tree and hands it to bind. bind casts the root, looks up
 * each required child by ID in order, and hands the header and status children to HeaderRowBinding
 * and SummaryBinding. The first missing ID stops the lookups and is reported in a
 * NullPointerException, so a returned binding holds no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class OrderCardBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * The same object as the root, not a separate child.
   */
  public final CardView cardView;

  public final RelativeLayout contentLayout;

  public final HeaderRowBinding headerSection;

  public final SummaryBinding footerSection;

  public final AppCompatImageView iconLeft;

  public final AppCompatImageView iconRight;

  public final View divider;

  public final AppCompatImageView iconExtra;

  public final View separator;

  public final FlexboxLayout tagContainer;

  private OrderCardBinding(CardView rootView, CardView cardView,
      RelativeLayout contentLayout, HeaderRowBinding header, SummaryBinding footerSection,
      AppCompatImageView iconLeft, AppCompatImageView iconRight,
      View divider, AppCompatImageView iconExtra, View separator,
      FlexboxLayout tagContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.headerSection = header;
    this.footerSection = footerSection;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.divider = divider;
    this.iconExtra = iconExtra;
    this.separator = separator;
    this.tagContainer = tagContainer;
  }

  // Root view of the binding.
  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  public static OrderCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than parent, while parent
    // still supplies layout parameters. The card is then attached by hand only when asked.
    View root = inflater.inflate(R.layout.order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCardBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView fails with a
      // ClassCastException before any ID is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.container;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.order_card_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding checks its own children here; a missing one throws with that child's ID
      // before the status view is looked up.
      HeaderRowBinding binding_header = HeaderRowBinding.bind(header);

      id = R.id.status;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // The child with ID status is wrapped by SummaryBinding and exposed as footerSection.
      SummaryBinding binding_footerSection = SummaryBinding.bind(footerSection);

      id = R.id.icon_left;
      AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.order_card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_extra;
      AppCompatImageView iconExtra = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconExtra == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tags;
      FlexboxLayout tagContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      return new OrderCardBinding((CardView) rootView, cardView, contentLayout, binding_header,
          binding_footerSection, iconLeft, iconRight, divider, iconExtra, separator, tagContainer);
    }
    // Example: if the order_card_divider lookup returns null, id still holds
    // R.id.order_card_divider and the message names it; icon_extra, separator and tags are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
