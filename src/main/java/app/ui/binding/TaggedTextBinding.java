/*
 * Binds the tagged_text layout: a UITaggedText, a LinearLayout container and a RobotoTextView
 * message under a LinearLayout root. Both inflate overloads end in bind, which finds each child by
 * id and constructs the binding only after all three are found.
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
import ua.com.soltetec.driver.ui.view.UITaggedText;

public final class TaggedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UITaggedText taggedText;

  /**
   * A LinearLayout found below the root. It is a different view from the one getRoot() returns,
   * although both have the same type.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RobotoTextView messageText;

  private TaggedTextBinding(@NonNull LinearLayout rootView, @NonNull UITaggedText taggedText,
      @NonNull LinearLayout container, @NonNull RobotoTextView messageText) {
    this.rootView = rootView;
    this.taggedText = taggedText;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaggedTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. The root's layout_ attributes get no parent to form params
    // from, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaggedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does, only when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tagged_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaggedTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tagged_text;
      UITaggedText taggedText = ViewBindings.findChildViewById(rootView, id);
      if (taggedText == null) {
        break missingId;
      }

      id = R.id.tagged_text_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tagged_text_message_text;
      RobotoTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. All three children are non-null here.
      return new TaggedTextBinding((LinearLayout) rootView, taggedText, container, messageText);
    }
    // Reached only after a break. id is the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
