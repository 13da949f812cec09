/*
 * List adapter that turns each support phone into a PhoneItemBinding row. It reuses a recycled
 * convertView by binding it, or inflates a new row otherwise. Each row shows the number in its
 * first text and shows the second text only for callback numbers.
 */
package support.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import app.ui.binding.PhoneItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.driver.core.api.dto.SupportInfoDto;

public final class PhoneChooserAdapter extends ArrayAdapter<SupportInfoDto.Phone> {
  final List<SupportInfoDto.Phone> phones;

  PhoneChooserAdapter(Activity activity, List<SupportInfoDto.Phone> phones) {
    // Resource id 0 is passed because getView builds every row itself, so the base adapter never
    // inflates a layout.
    super(activity, 0, phones);
    this.phones = phones;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Reads from the same list handed to the base adapter, so positions match the adapter's item
    // count.
    SupportInfoDto.Phone item = (SupportInfoDto.Phone) this.phones.get(position);
    // Binding item view
    PhoneItemBinding itemBinding = convertView != null ? PhoneItemBinding.bind(convertView) : null;
    if (itemBinding == null) {
      itemBinding =
          PhoneItemBinding.inflate(LayoutInflater.from(this.getContext()), parent, false);
    }
    Intrinsics.checkNotNullExpressionValue(
        itemBinding,
        "convertView?.let { Dialo…lse\n                    )");
    itemBinding.textFirst.setText(item.getPhone());
    View callbackView = itemBinding.textSecond;
    Intrinsics.checkNotNullExpressionValue(callbackView, "itemBinding.callback");
    // GONE rather than INVISIBLE so that a recycled row drops the callback label entirely for
    // phones without callback.
    callbackView.setVisibility(item.isCallback() ? View.VISIBLE : View.GONE);
    LinearLayout root = itemBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
    return root;
  }
}
