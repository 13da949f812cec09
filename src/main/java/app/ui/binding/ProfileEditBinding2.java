/*
 * Wraps the profile_edit_2 layout, a RelativeLayout root holding a toolbar with a back icon and
 * title, three TextInputLayout fields with their EditTexts, two row layouts, a frame and a
 * ButtonDriver. inflate builds the tree and passes the root to bind. bind resolves all thirteen
 * children by ID in a fixed order; if any is absent it throws NullPointerException naming that ID
 * and no holder is returned. Once built, the holder only exposes the views and keeps no other
 * state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ProfileEditBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ButtonDriver button;

  /**
   * Filled from the view with ID container_frame.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final EditText passwordEditText;

  /**
   * row1 and row2 come from profile_edit_2_row1 and profile_edit_2_row2.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  /**
   * The three input layouts share one type, so their IDs and constructor positions must stay
   * paired; a swap still compiles but binds the wrong field.
   */
  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final EditText usernameEditText;

  /**
   * Filled from username_edit_text2; it is a separate view from usernameEditText.
   */
  @NonNull
  public final EditText usernameEditText2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ProfileEditBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back,
      @NonNull ButtonDriver button, @NonNull FrameLayout layout,
      @NonNull EditText passwordEditText, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputLayout textInputLayout3, @NonNull EditText usernameEditText,
      @NonNull EditText usernameEditText2, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.layout = layout;
    this.passwordEditText = passwordEditText;
    this.row1 = row1;
    this.row2 = row2;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.usernameEditText = usernameEditText;
    this.usernameEditText2 = usernameEditText2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that inflate returns the new root; attaching happens below, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.profile_edit_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding2 bind(@NonNull View rootView) {
    // Records each ID before its lookup, so a break leaves id naming the missing view; the order
    // back, button, frame, password, rows, input layouts, usernames, toolbar, title decides which
    // one is reported when several are absent.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonDriver button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container_frame;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.profile_edit_2_row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.profile_edit_2_row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.text_input_layout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.text_input_layout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.text_input_layout3;
      TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.username_edit_text;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.username_edit_text2;
      EditText usernameEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type, so order errors
      // are not caught by the compiler. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ProfileEditBinding2((RelativeLayout) rootView, back, button, layout,
          passwordEditText, row1, row2, textInputLayout1, textInputLayout2, textInputLayout3,
          usernameEditText, usernameEditText2, toolbar, toolbarTitle);
    }
    // getResourceName gives the package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
