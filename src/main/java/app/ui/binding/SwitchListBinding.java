/*
 * Binds the switch_list layout, whose LinearLayout root holds sections, rows, three switches,
 * labels, values, a footer label and an included toolbar. inflate builds the tree and delegates to
 * bind. bind looks up every required child in a set order, wraps the toolbar view with
 * ToolbarBinding.bind, and returns a binding only when all lookups succeed. The first null ends
 * the labelled block and becomes an exception naming that id, so callers never receive a binding
 * with a missing looked-up view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class SwitchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionA;

  @NonNull
  public final LinearLayout sectionB;

  @NonNull
  public final SwitchCompat switchA;

  @NonNull
  public final RobotoTextView labelA;

  @NonNull
  public final LinearLayout rowA;

  @NonNull
  public final RobotoTextView valueA;

  @NonNull
  public final LinearLayout rowB;

  @NonNull
  public final RobotoTextView valueB;

  @NonNull
  public final LinearLayout rowC;

  @NonNull
  public final LinearLayout rowD;

  @NonNull
  public final SwitchCompat switchB;

  @NonNull
  public final LinearLayout rowE;

  @NonNull
  public final LinearLayout rowF;

  @NonNull
  public final SwitchCompat switchC;

  @NonNull
  public final LinearLayout rowG;

  /**
   * Filled from R.id.account_row, not from an id following the row letters.
   */
  @NonNull
  public final LinearLayout rowH;

  @NonNull
  public final LinearLayout rowI;

  /**
   * Nested binding for the included toolbar, produced by ToolbarBinding.bind from the toolbar
   * view.
   */
  @NonNull
  public final ToolbarBinding includedBinding;

  @NonNull
  public final RobotoTextView footerLabel;

  private SwitchListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionA,
      @NonNull LinearLayout sectionB, @NonNull SwitchCompat switchA,
      @NonNull RobotoTextView labelA, @NonNull LinearLayout rowA, @NonNull RobotoTextView valueA,
      @NonNull LinearLayout rowB, @NonNull RobotoTextView valueB, @NonNull LinearLayout rowC,
      @NonNull LinearLayout rowD, @NonNull SwitchCompat switchB, @NonNull LinearLayout rowE,
      @NonNull LinearLayout rowF, @NonNull SwitchCompat switchC, @NonNull LinearLayout rowG,
      @NonNull LinearLayout rowH, @NonNull LinearLayout rowI, @NonNull ToolbarBinding includedBinding,
      @NonNull RobotoTextView footerLabel) {
    this.rootView = rootView;
    this.sectionA = sectionA;
    this.sectionB = sectionB;
    this.switchA = switchA;
    this.labelA = labelA;
    this.rowA = rowA;
    this.valueA = valueA;
    this.rowB = rowB;
    this.valueB = valueB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.switchB = switchB;
    this.rowE = rowE;
    this.rowF = rowF;
    this.switchC = switchC;
    this.rowG = rowG;
    this.rowH = rowH;
    this.rowI = rowI;
    this.includedBinding = includedBinding;
    this.footerLabel = footerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; addView below attaches only on request.
    // This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.switch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchListBinding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it is the id passed to getResourceName for the
    // error message.
    int id;
    missingId: {
      // sectionA uses the prefixed switch_list_section_a id, while sectionB below uses the plain
      // section_b.
      id = R.id.switch_list_section_a;
      LinearLayout sectionA = ViewBindings.findChildViewById(rootView, id);
      if (sectionA == null) {
        break missingId;
      }

      id = R.id.section_b;
      LinearLayout sectionB = ViewBindings.findChildViewById(rootView, id);
      if (sectionB == null) {
        break missingId;
      }

      id = R.id.switch_a;
      SwitchCompat switchA = ViewBindings.findChildViewById(rootView, id);
      if (switchA == null) {
        break missingId;
      }

      id = R.id.label_a;
      RobotoTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.row_a;
      LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      // valueA and valueB use prefixed ids, unlike labelA and the rows around them.
      id = R.id.switch_list_value_a;
      RobotoTextView valueA = ViewBindings.findChildViewById(rootView, id);
      if (valueA == null) {
        break missingId;
      }

      id = R.id.row_b;
      LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.switch_list_value_b;
      RobotoTextView valueB = ViewBindings.findChildViewById(rootView, id);
      if (valueB == null) {
        break missingId;
      }

      id = R.id.row_c;
      LinearLayout rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.row_d;
      LinearLayout rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = R.id.switch_b;
      SwitchCompat switchB = ViewBindings.findChildViewById(rootView, id);
      if (switchB == null) {
        break missingId;
      }

      id = R.id.row_e;
      LinearLayout rowE = ViewBindings.findChildViewById(rootView, id);
      if (rowE == null) {
        break missingId;
      }

      id = R.id.row_f;
      LinearLayout rowF = ViewBindings.findChildViewById(rootView, id);
      if (rowF == null) {
        break missingId;
      }

      id = R.id.switch_c;
      SwitchCompat switchC = ViewBindings.findChildViewById(rootView, id);
      if (switchC == null) {
        break missingId;
      }

      id = R.id.row_g;
      LinearLayout rowG = ViewBindings.findChildViewById(rootView, id);
      if (rowG == null) {
        break missingId;
      }

      // The rowH field takes the view with id account_row. Renaming either side means keeping this
      // line and the layout in step.
      id = R.id.account_row;
      LinearLayout rowH = ViewBindings.findChildViewById(rootView, id);
      if (rowH == null) {
        break missingId;
      }

      id = R.id.row_i;
      LinearLayout rowI = ViewBindings.findChildViewById(rootView, id);
      if (rowI == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its children belong to the toolbar layout and are bound
      // by ToolbarBinding.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The toolbar is bound before footer_label is checked. A layout missing only the footer
      // label therefore still runs the toolbar binding before throwing.
      ToolbarBinding binding_includedBinding = ToolbarBinding.bind(includedBinding);

      id = R.id.footer_label;
      RobotoTextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The arguments follow the constructor order. Three SwitchCompat and many LinearLayout
      // parameters share types, so a swap would compile and silently mismatch views.
      return new SwitchListBinding((LinearLayout) rootView, sectionA, sectionB, switchA, labelA,
          rowA, valueA, rowB, valueB, rowC, rowD, switchB, rowE, rowF, switchC, rowG, rowH, rowI,
          binding_includedBinding, footerLabel);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if row_c and footer_label are both absent, the lookup of row_c fails first and
    // only its name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
