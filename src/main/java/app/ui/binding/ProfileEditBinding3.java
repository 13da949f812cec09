/*
 * Binds the profile_edit_3 layout: a frame root with four numbered buttons, a save button, email,
 * phone, birth, city and address text fields, a title field, title, subtitle and hint texts, a
 * barrier, several containers and a swipe-refresh layout. inflate builds the tree and passes it to
 * bind. bind checks twenty-one child ids in a fixed order and throws naming the first one absent.
 * The frame field is never looked up: it is the root itself, cast once inside bind, so frame and
 * getRoot return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.account.profile.fields.ProfileTextFieldView;
import ua.com.soltetec.driver.ui.account.profile.fields.ProfileTitleFieldView;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ProfileEditBinding3 implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout layout;

  public final ButtonDriver firstButton;

  public final ButtonDriver secondButton;

  public final ButtonDriver thirdButton;

  /**
   * The same object as the private rootView, not a separate child frame.
   */
  public final FrameLayout frame;

  public final ButtonDriver fourthButton;

  public final ProfileTextFieldView emailField;

  public final ProfileTextFieldView phoneField;

  public final LinearLayout nameLayout;

  public final ProfileTextFieldView birthField;

  public final ProfileTextFieldView cityField;

  public final ProfileTextFieldView addressField;

  public final LinearLayout addressLayout;

  public final RobotoTextView titleText;

  /**
   * A ConstraintLayout Barrier is a helper that lines up with an edge of the views it references.
   * It is bound like any other view, so it must be present.
   */
  public final Barrier barrier;

  public final RobotoTextView subtitleText;

  public final ConstraintLayout contentLayout;

  public final ButtonDriver saveButton;

  public final ProfileTitleFieldView titleField;

  public final LinearLayout bottomLayout;

  public final RobotoTextView hintText;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * The root arrives twice, as rootView and as frame; every other argument is a child that passed
   * its null check in bind.
   */
  private ProfileEditBinding3(FrameLayout rootView, LinearLayout layout,
      ButtonDriver firstButton, ButtonDriver secondButton, ButtonDriver thirdButton,
      FrameLayout frame, ButtonDriver fourthButton, ProfileTextFieldView emailField,
      ProfileTextFieldView phoneField, LinearLayout nameLayout, ProfileTextFieldView birthField,
      ProfileTextFieldView cityField, ProfileTextFieldView addressField,
      LinearLayout addressLayout, RobotoTextView titleText, Barrier barrier,
      RobotoTextView subtitleText, ConstraintLayout contentLayout, ButtonDriver saveButton,
      ProfileTitleFieldView titleField, LinearLayout bottomLayout, RobotoTextView hintText,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.frame = frame;
    this.fourthButton = fourthButton;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.nameLayout = nameLayout;
    this.birthField = birthField;
    this.cityField = cityField;
    this.addressField = addressField;
    this.addressLayout = addressLayout;
    this.titleText = titleText;
    this.barrier = barrier;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.titleField = titleField;
    this.bottomLayout = bottomLayout;
    this.hintText = hintText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileEditBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached with the parent's layout parameters, then added only when attachToParent
    // is true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_edit_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileEditBinding3 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, and id always holds the id just tried, so the exception reports
      // the earliest absent child.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.first_button;
      ButtonDriver firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ButtonDriver secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      ButtonDriver thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The cast sits between the third and fourth button lookups. A root of the wrong type
      // therefore passes the first four checks and then throws ClassCastException instead of
      // reporting a missing id.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.fourth_button;
      ButtonDriver fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // Five profile text fields follow. If email and city are both absent, the exception names
      // email, the earlier lookup.
      id = R.id.email_field;
      ProfileTextFieldView emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.phone_field;
      ProfileTextFieldView phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.birth_field;
      ProfileTextFieldView birthField = ViewBindings.findChildViewById(rootView, id);
      if (birthField == null) {
        break missingId;
      }

      id = R.id.city_field;
      ProfileTextFieldView cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.address_field;
      ProfileTextFieldView addressField = ViewBindings.findChildViewById(rootView, id);
      if (addressField == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_3_title_text;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The barrier needs its id like every other child. A layout without it fails here, even
      // though a barrier draws nothing.
      id = R.id.profile_edit_3_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.profile_edit_3_subtitle_text;
      RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.profile_edit_3_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonDriver saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // titleField is a ProfileTitleFieldView, a different type from the ProfileTextFieldView
      // fields above, and has its own id.
      id = R.id.title_field;
      ProfileTitleFieldView titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      RobotoTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast root is passed as rootView, and the frame variable from earlier is passed again
      // in the frame position.
      return new ProfileEditBinding3((FrameLayout) rootView, layout, firstButton, secondButton,
          thirdButton, frame, fourthButton, emailField, phoneField, nameLayout, birthField,
          cityField, addressField, addressLayout, titleText, barrier, subtitleText, contentLayout,
          saveButton, titleField, bottomLayout, hintText, refreshLayout);
    }
    // Reached only by a break, when id holds the first child not found; getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
