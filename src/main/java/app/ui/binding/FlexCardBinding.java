/*
 * Binds the flex_card layout, whose CardView root holds a header, two switches, a divider, a
 * section, a label, a footer and a FlexboxLayout of tags. inflate builds the tree and passes it to
 * bind, which resolves eight children by id in a fixed order and stops at the first absent one.
 * The resulting instance exposes every child as a non-null public field alongside the card root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class FlexCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RobotoTextView label;

  /**
   * Typed only as View because bind looks up flex_card_divider as a plain View, so any widget type
   * carrying that id satisfies it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final SwitchCompat secondSwitch;

  private FlexCardBinding(@NonNull CardView rootView, @NonNull SwitchCompat firstSwitch,
      @NonNull FlexboxLayout tagsLayout, @NonNull LinearLayout footer,
      @NonNull LinearLayout header, @NonNull RobotoTextView label, @NonNull View divider,
      @NonNull LinearLayout section, @NonNull SwitchCompat secondSwitch) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.tagsLayout = tagsLayout;
    this.footer = footer;
    this.header = header;
    this.label = label;
    this.divider = divider;
    this.section = section;
    this.secondSwitch = secondSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so bind sees this layout's root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.flex_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is header, first switch, divider, section, label, second switch, footer, tags.
    // When several are missing, the exception names only the earliest of these.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.first_switch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.flex_card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.section;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.label;
      RobotoTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.flex_card_tags_layout;
      // findChildViewById returns whatever type the target variable expects, so a view of another
      // type under this id throws ClassCastException at this assignment rather than reaching the
      // missing-view path.
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a root that is not a CardView
      // fails here.
      return new FlexCardBinding((CardView) rootView, firstSwitch, tagsLayout, footer, header,
          label, divider, section, secondSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
