/*
 * Gives typed access to the views of the multi_row layout. That layout is a LinearLayout root
 * holding a title, nine sections, seven values and an included toolbar. inflate creates the tree
 * and calls bind, which resolves each child by id in a fixed order. bind breaks out at the first
 * null, so one missing view becomes an exception naming that id. The included toolbar is found as
 * a plain View and wrapped by ToolbarBinding.bind, so the result nests one binding inside another.
 * All fields are final and set once by the private constructor, which only bind calls.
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
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class MultiRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView titleView;

  @NonNull
  public final LinearLayout sectionA;

  @NonNull
  public final RobotoTextView valueA;

  @NonNull
  public final LinearLayout sectionB;

  @NonNull
  public final RobotoTextView valueB;

  @NonNull
  public final LinearLayout sectionC;

  @NonNull
  public final RobotoTextView valueC;

  @NonNull
  public final LinearLayout sectionD;

  @NonNull
  public final RobotoTextView valueD;

  @NonNull
  public final LinearLayout sectionE;

  @NonNull
  public final RobotoTextView valueE;

  @NonNull
  public final LinearLayout sectionF;

  @NonNull
  public final RobotoTextView valueF;

  @NonNull
  public final LinearLayout sectionG;

  @NonNull
  public final LinearLayout sectionH;

  /**
   * valueG is declared and looked up after sectionH, so the value letters do not line up with the
   * section letters.
   */
  @NonNull
  public final RobotoTextView valueG;

  @NonNull
  public final LinearLayout sectionI;

  /**
   * Wraps the included toolbar; its fields come from ToolbarBinding.bind, not from lookups in this
   * class.
   */
  @NonNull
  public final ToolbarBinding includedBinding;

  private MultiRowBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView titleView,
      @NonNull LinearLayout sectionA, @NonNull RobotoTextView valueA,
      @NonNull LinearLayout sectionB, @NonNull RobotoTextView valueB,
      @NonNull LinearLayout sectionC, @NonNull RobotoTextView valueC,
      @NonNull LinearLayout sectionD, @NonNull RobotoTextView valueD,
      @NonNull LinearLayout sectionE, @NonNull RobotoTextView valueE,
      @NonNull LinearLayout sectionF, @NonNull RobotoTextView valueF,
      @NonNull LinearLayout sectionG, @NonNull LinearLayout sectionH,
      @NonNull RobotoTextView valueG, @NonNull LinearLayout sectionI,
      @NonNull ToolbarBinding includedBinding) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.sectionA = sectionA;
    this.valueA = valueA;
    this.sectionB = sectionB;
    this.valueB = valueB;
    this.sectionC = sectionC;
    this.valueC = valueC;
    this.sectionD = sectionD;
    this.valueD = valueD;
    this.sectionE = sectionE;
    this.valueE = valueE;
    this.sectionF = sectionF;
    this.valueF = valueF;
    this.sectionG = sectionG;
    this.sectionH = sectionH;
    this.valueG = valueG;
    this.sectionI = sectionI;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root while attaching happens separately below. A
    // null parent is therefore acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.multi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiRowBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies exactly which child was
    // missing.
    int id;
    missingId: {
      id = R.id.multi_row_title_view;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.section_a;
      LinearLayout sectionA = ViewBindings.findChildViewById(rootView, id);
      if (sectionA == null) {
        break missingId;
      }

      id = R.id.value_a;
      RobotoTextView valueA = ViewBindings.findChildViewById(rootView, id);
      if (valueA == null) {
        break missingId;
      }

      // sectionB is looked up by the prefixed multi_row_section_b id, unlike the plain ids of the
      // other sections. Renaming it requires the layout and this line to change together.
      id = R.id.multi_row_section_b;
      LinearLayout sectionB = ViewBindings.findChildViewById(rootView, id);
      if (sectionB == null) {
        break missingId;
      }

      id = R.id.value_b;
      RobotoTextView valueB = ViewBindings.findChildViewById(rootView, id);
      if (valueB == null) {
        break missingId;
      }

      id = R.id.section_c;
      LinearLayout sectionC = ViewBindings.findChildViewById(rootView, id);
      if (sectionC == null) {
        break missingId;
      }

      id = R.id.value_c;
      RobotoTextView valueC = ViewBindings.findChildViewById(rootView, id);
      if (valueC == null) {
        break missingId;
      }

      id = R.id.section_d;
      LinearLayout sectionD = ViewBindings.findChildViewById(rootView, id);
      if (sectionD == null) {
        break missingId;
      }

      id = R.id.value_d;
      RobotoTextView valueD = ViewBindings.findChildViewById(rootView, id);
      if (valueD == null) {
        break missingId;
      }

      id = R.id.section_e;
      LinearLayout sectionE = ViewBindings.findChildViewById(rootView, id);
      if (sectionE == null) {
        break missingId;
      }

      id = R.id.value_e;
      RobotoTextView valueE = ViewBindings.findChildViewById(rootView, id);
      if (valueE == null) {
        break missingId;
      }

      id = R.id.section_f;
      LinearLayout sectionF = ViewBindings.findChildViewById(rootView, id);
      if (sectionF == null) {
        break missingId;
      }

      id = R.id.value_f;
      RobotoTextView valueF = ViewBindings.findChildViewById(rootView, id);
      if (valueF == null) {
        break missingId;
      }

      id = R.id.section_g;
      LinearLayout sectionG = ViewBindings.findChildViewById(rootView, id);
      if (sectionG == null) {
        break missingId;
      }

      id = R.id.section_h;
      LinearLayout sectionH = ViewBindings.findChildViewById(rootView, id);
      if (sectionH == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several views are missing.
      id = R.id.value_g;
      RobotoTextView valueG = ViewBindings.findChildViewById(rootView, id);
      if (valueG == null) {
        break missingId;
      }

      id = R.id.section_i;
      LinearLayout sectionI = ViewBindings.findChildViewById(rootView, id);
      if (sectionI == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because the included layout's own children are bound by
      // ToolbarBinding, which receives this view as its root.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Nothing here catches an exception from ToolbarBinding.bind, so any failure there
      // propagates out of this bind unchanged.
      ToolbarBinding binding_includedBinding = ToolbarBinding.bind(includedBinding);

      // The arguments must follow the constructor's parameter order. Swapping two of the same
      // type, such as two sections, would still compile but bind the wrong views.
      return new MultiRowBinding((LinearLayout) rootView, titleView, sectionA, valueA, sectionB,
          valueB, sectionC, valueC, sectionD, valueD, sectionE, valueE, sectionF, valueF, sectionG,
          sectionH, valueG, sectionI, binding_includedBinding);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with section_c and section_e both absent, bind stops at section_c, so only that
    // name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
