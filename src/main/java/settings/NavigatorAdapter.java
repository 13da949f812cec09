/*
 * Adapts an array of navigators to a single-choice list. Each row shows the navigator's name,
 * checked only at the position given to the constructor, and is disabled with a visible install
 * button when the navigator's package is not on the device. The install button passes the package
 * name to the listener, which the main settings screen uses to open the store. Row views are
 * recycled through a ViewHolder kept in the root view's tag.
 */
package settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import binding.ListItemBinding;

import ua.com.soltetec.driver.core.Navigator;
import ua.com.soltetec.driver.utils.PackageUtils;

public class NavigatorAdapter extends ArrayAdapter {

    private Context context;
    private OnNavigatorSelectedListener listener;
    private Navigator[] navigators;
    private int selectedPosition;

    public interface OnNavigatorSelectedListener {
        void onNavigatorSelected(String packageName);
    }

    class ViewHolder {

        public final ListItemBinding binding;

        private ViewHolder(ListItemBinding viewBinding) {
            binding = viewBinding;
        }
    }

    public NavigatorAdapter(Context context, OnNavigatorSelectedListener listener, Navigator[] objects, int selectedPosition) {
        super(context, 0, objects);
        this.context = context;
        this.listener = listener;
        this.navigators = objects;
        this.selectedPosition = selectedPosition;
    }

    /**
     * A navigator counts as available when its package is installed or its package name is the
     * literal default, so that entry is never disabled.
     */
    boolean isNavigatorAvailable(Navigator navigator) {
        boolean isInstalled = PackageUtils.isPackageInstalled(navigator.packageName, context.getPackageManager());
        boolean isDefaultPackage = navigator.packageName.equals("default");
        return isInstalled || isDefaultPackage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final Navigator navigator = navigators[position];
        // A recycled view already carries the holder tagged when it was first inflated, so only
        // new rows are inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder(ListItemBinding.inflate(LayoutInflater.from(getContext()), parent, false));
            viewHolder.binding.getRoot().setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        boolean isNavigatorAvailable = isNavigatorAvailable(navigator);
        viewHolder.binding.navigatorOption.setChecked(position == this.selectedPosition);
        viewHolder.binding.navigatorOption.setText(navigator.name);
        viewHolder.binding.navigatorOption.setEnabled(isNavigatorAvailable);
        viewHolder.binding.installButton.setVisibility(isNavigatorAvailable ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind, so a recycled row reports the navigator now at
        // its position.
        viewHolder.binding.installButton.setOnClickListener(v -> {
            listener.onNavigatorSelected(navigator.packageName);
        });

        return viewHolder.binding.getRoot();
    }

    @Override
    public boolean isEnabled(int position) {
        final Navigator navigator = navigators[position];
        return isNavigatorAvailable(navigator);
    }
}
