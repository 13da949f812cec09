/*
 * Binds a LinearLayoutCompat root that contains five nested item views, each wrapped in its own
 * ListItemBinding. bind finds each nested view by id and builds its binding right away before
 * looking for the next one, so items are bound in order, first to fifth. A nested view that cannot
 * be found stops the process and raises an exception naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

/**
 * ViewBinding for five list items
 */
public final class FiveItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each item field holds a ListItemBinding for one nested view, not the view itself. The fields
   * are declared out of numeric order, but the constructor assigns each one by name.
   */
  @NonNull
  public final ListItemBinding firstItem;

  @NonNull
  public final ListItemBinding secondItem;

  @NonNull
  public final ListItemBinding fifthItem;

  @NonNull
  public final ListItemBinding fourthItem;

  @NonNull
  public final ListItemBinding thirdItem;

  /**
   * Parameters run first to fifth, unlike the field declarations, so arguments must be passed in
   * numeric order.
   */
  private FiveItemsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListItemBinding firstItem, @NonNull ListItemBinding secondItem,
      @NonNull ListItemBinding thirdItem, @NonNull ListItemBinding fourthItem,
      @NonNull ListItemBinding fifthItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.fifthItem = fifthItem;
    this.fourthItem = fourthItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FiveItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_item;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so ListItemBinding.bind has already
      // run on earlier items even if a later item turns out to be missing.
      ListItemBinding binding_firstItem = ListItemBinding.bind(firstItem);

      id = R.id.second_item;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ListItemBinding binding_secondItem = ListItemBinding.bind(secondItem);

      id = R.id.third_item;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      ListItemBinding binding_thirdItem = ListItemBinding.bind(thirdItem);

      id = R.id.fourth_item;
      View fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }
      ListItemBinding binding_fourthItem = ListItemBinding.bind(fourthItem);

      // The fifth item is looked up by the id footer_row, so the layout must give that id to the
      // last item view.
      id = R.id.footer_row;
      View fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }
      ListItemBinding binding_fifthItem = ListItemBinding.bind(fifthItem);

      return new FiveItemsBinding((LinearLayoutCompat) rootView, binding_firstItem,
          binding_secondItem, binding_thirdItem, binding_fourthItem, binding_fifthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
