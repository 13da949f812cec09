/*
 * Drives a RecyclerView list of filter cards under one header row. setFilters stores the list and
 * rebinds everything. Position 0 becomes a header bound by the presenter, and each later position
 * becomes a card whose chips, name and switches the presenter fills through the FilterEditor and
 * FilterItemView interfaces. Clicks and switch changes on a card go back to the presenter through
 * small Function1 handlers (SuburbToggleHandler, ToggleCallbackHandler), which read the card's
 * current FilterDto. The presenter and the context are shared by every holder and handler through
 * the static accessors.
 */
package filters;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FlexCardBinding;
import app.ui.binding.LinearTextBinding;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.FilterDto;
import ua.com.soltetec.driver.ui.view.RobotoChip;
import ua.com.soltetec.driver.utils.DistanceFormatter;

/**
 * Raw-typed adapter: the holders it creates are cast back to their concrete types when bound.
 */
public final class FilterAdapter extends RecyclerView.Adapter {
   private final Context context;
   private final FilterPresenter presenter;
   /**
    * Elements are cast to FilterDto on bind; the list starts empty and is swapped whole by
    * setFilters.
    */
   private List filters;
   // The header row takes the first adapter position.
   private final int headerOffset;

   public FilterAdapter(Context context, FilterPresenter presenter) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      this.context = context;
      this.presenter = presenter;
      this.filters = CollectionsKt.emptyList();
      this.headerOffset = 1;
   }

   /**
    * Static accessors let the inner holders and the separate handler classes reach the adapter's
    * private context and presenter.
    */
   public static final Context getContext(FilterAdapter adapter) {
      return adapter.context;
   }

   public static final FilterPresenter getPresenter(FilterAdapter adapter) {
      return adapter.presenter;
   }

   /**
    * The list reference is kept as given, and notifyDataSetChanged rebinds every visible row, the
    * header included.
    */
   public final void setFilters(List filters) {
      Intrinsics.checkNotNullParameter(filters, "filters");
      this.filters = filters;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      // The count is the header plus one row per filter, e.g. 3 filters give 4 positions (0
      // header, 1 to 3 cards).
      if (this.filters.isEmpty()) {
         // Only the header is shown.
         return 1;
      } else {
         int size = this.filters.size();
         return this.headerOffset + size;
      }
   }

   /**
    * Any position other than 0 is a card, so the header is always first and only there.
    */
   @Override
   public int getItemViewType(int position) {
      if (position == 0) {
         return ViewType.HEADER.ordinal();
      }
      return ViewType.ITEM.ordinal();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Branches on the holder's own view type, so the cast below matches the class made in
      // onCreateViewHolder.
      if (holder.getItemViewType() == ViewType.HEADER.ordinal()) {
         FilterAdapter.HeaderViewHolder headerHolder = (FilterAdapter.HeaderViewHolder)holder;
         this.presenter.bindHeader(headerHolder);
      } else {
         // Adapter position 2 maps to list index 1; getOrNull leaves the holder unbound if the
         // index falls outside the list.
         position += -this.headerOffset;
         FilterDto filter = (FilterDto)CollectionsKt.getOrNull(this.filters, position);
         if (filter != null) {
            FilterAdapter.FilterViewHolder filterHolder = (FilterAdapter.FilterViewHolder)holder;
            filterHolder.bind(filter);
         }
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The int view type is the ViewType ordinal, so the same enum must be used here and in
      // getItemViewType.
      if (viewType == ViewType.HEADER.ordinal()) {
         LinearTextBinding headerBinding = LinearTextBinding.inflate(LayoutInflater.from(this.context), parent, false);
         Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
         return new FilterAdapter.HeaderViewHolder(headerBinding);
      } else {
         FlexCardBinding itemBinding = FlexCardBinding.inflate(LayoutInflater.from(this.context), parent, false);
         Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
         return new FilterAdapter.FilterViewHolder(itemBinding);
      }
   }

   /**
    * Renders one filter as a card of chips in tagsLayout; each FilterEditor setter builds a fresh
    * chip and appends it, never replacing an earlier one.
    */
   abstract class BaseFilterViewHolder extends RecyclerView.ViewHolder implements FilterPresenter.FiltersView.FilterEditor {
      /**
       * Must be set through setModel before any click handler or getModel call;
       * FilterViewHolder.bind does this first.
       */
      public FilterDto model;
      private final FlexCardBinding binding;

      public BaseFilterViewHolder(FlexCardBinding itemBinding) {
         super(itemBinding.getRoot());
         Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
         this.binding = itemBinding;
         // A row click sends the bound filter to the presenter for editing.
         itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               FilterAdapter.BaseFilterViewHolder.onRowClicked(FilterAdapter.this, BaseFilterViewHolder.this, view);
            }
         });
      }

      private static final void onRowClicked(FilterAdapter adapter, BaseFilterViewHolder holder, View view) {
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(holder, "this$1");
         FilterPresenter presenter = FilterAdapter.getPresenter(adapter);
         FilterDto model = holder.getModel();
         presenter.editFilter(model);
      }

      /**
       * Resource dimensions come back in pixels as floats and are truncated to int here.
       */
      private final RobotoChip createChip() {
         Resources resources = FilterAdapter.getContext(FilterAdapter.this).getResources();
         int verticalPadding = (int)resources.getDimension(R.dimen.spacing_small);
         resources = FilterAdapter.getContext(FilterAdapter.this).getResources();
         int horizontalPadding = (int)resources.getDimension(R.dimen.chip_padding_horizontal);
         resources = FilterAdapter.getContext(FilterAdapter.this).getResources();
         int margin = (int)resources.getDimension(R.dimen.chip_margin);
         // -2 is WRAP_CONTENT for both width and height, so each chip sizes to its text.
         ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         params.setMargins(margin, margin, margin, margin);
         RobotoChip chip = new RobotoChip(FilterAdapter.getContext(FilterAdapter.this), true);
         chip.setSingleLine();
         chip.setEllipsize(TextUtils.TruncateAt.END);
         chip.setLayoutParams(params);
         chip.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
         return chip;
      }

      @Override
      public void setArrivalSectors(String[] selectedArrivalSectors) {
         Intrinsics.checkNotNullParameter(selectedArrivalSectors, "selectedArrivalSectors");
         RobotoChip chip = this.createChip();
         StringBuilder builder = new StringBuilder();
         int index = 0;
         // A null entry is skipped but still counts toward the index, so the separator check is
         // made against array positions; ["A", "B"] gives "A, B".
         for (String sector : selectedArrivalSectors) {
            if (sector != null) {
               builder.append(sector);
               if (index != selectedArrivalSectors.length - 1) {
                  builder.append(", ");
               }
            }
            index++;
         }

         // The chip shows a label and a value; "label" is the resource text and the value is the
         // joined sector names.
         chip.setSpannedText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_arrival_sectors), builder.toString());
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setCostPerDistance(String price, Currency currency) {
         Intrinsics.checkNotNullParameter(price, "price");
         Intrinsics.checkNotNullParameter(currency, "currency");
         RobotoChip chip = this.createChip();
         String label = FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_cost_per_km);
         Context context = FilterAdapter.getContext(FilterAdapter.this);
         StringBuilder builder = new StringBuilder();
         builder.append(price);
         builder.append(" ");
         builder.append(currency.getLocalizeName(FilterAdapter.getContext(FilterAdapter.this)));
         // The amount and currency name are joined first, e.g. "25 UAH", then placed into the
         // from_few_currency template.
         String value = context.getString(R.string.from_few_currency, new Object[]{builder.toString()});
         chip.setSpannedText(label, value);
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setDistance(double distance) {
         RobotoChip chip = this.createChip();
         // The raw distance is formatted by DistanceFormatter and then placed into the km
         // template.
         chip.setSpannedText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_distance), FilterAdapter.getContext(FilterAdapter.this).getString(R.string.distance_km_format, new Object[]{DistanceFormatter.formatDistanceKm(distance)}));
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setMinClientRating(float rating) {
         RobotoChip chip = this.createChip();
         String label = FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_client_rating);
         // The number is formatted with the device's default locale, so the decimal separator
         // follows it.
         Locale locale = Locale.getDefault();
         String format = FilterAdapter.getContext(FilterAdapter.this).getString(R.string.from_few);
         Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.from_few)");
         String value = String.format(locale, format, Arrays.copyOf(new Object[]{Float.valueOf(rating)}, 1));
         Intrinsics.checkNotNullExpressionValue(value, "format(locale, format, *args)");
         chip.setSpannedText(label, value);
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setMinCost(String price, Currency currency) {
         Intrinsics.checkNotNullParameter(price, "price");
         Intrinsics.checkNotNullParameter(currency, "currency");
         RobotoChip chip = this.createChip();
         String label = FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_min_cost);
         Context context = FilterAdapter.getContext(FilterAdapter.this);
         StringBuilder builder = new StringBuilder();
         builder.append(price);
         builder.append(" ");
         builder.append(currency.getLocalizeName(FilterAdapter.getContext(FilterAdapter.this)));
         String value = context.getString(R.string.from_few_currency, new Object[]{builder.toString()});
         chip.setSpannedText(label, value);
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setPaymentTypes(List selectedPaymentTypes) {
         Intrinsics.checkNotNullParameter(selectedPaymentTypes, "selectedPaymentTypes");
         RobotoChip chip = this.createChip();
         // The elements are string resource ids; ResourceLabelFunction turns each into its text,
         // and -1 means no limit, so "..." is never added.
         chip.setSpannedText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_payment_types), CollectionsKt.joinToString((Iterable)selectedPaymentTypes, ", ", "", "", -1, "...", new ResourceLabelFunction(FilterAdapter.this)));
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setTariffNames(List selectedTariffs) {
         Intrinsics.checkNotNullParameter(selectedTariffs, "selectedTariffs");
         RobotoChip chip = this.createChip();
         // No transform is given, so each tariff is shown through its own toString.
         chip.setSpannedText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_tariffs), CollectionsKt.joinToString((Iterable)selectedTariffs, ", ", "", "", -1, "...", null));
         this.binding.tagsLayout.addView(chip);
      }

      /**
       * Throws UninitializedPropertyAccessException if setModel has not run, e.g. on a click
       * before the first bind.
       */
      public final FilterDto getModel() {
         FilterDto model = this.model;
         if (model != null) {
            return model;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            return null;
         }
      }

      @Override
      public void resetFields() {
         // Since every setter appends, a reused holder keeps the previous filter's chips until
         // this runs.
         this.binding.tagsLayout.removeAllViews();
      }

      @Override
      public void setArrivalSectorsIgnore(String[] selectedNonArrivalSectors) {
         Intrinsics.checkNotNullParameter(selectedNonArrivalSectors, "selectedNonArrivalSectors");
         RobotoChip chip = this.createChip();
         StringBuilder builder = new StringBuilder();
         int index = 0;
         for (String sector : selectedNonArrivalSectors) {
            if (sector != null) {
               builder.append(sector);
               if (index != selectedNonArrivalSectors.length - 1) {
                  builder.append(", ");
               }
            }
            index++;
         }

         chip.setSpannedText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_ignored_sectors), builder.toString());
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setPreOrders() {
         // Unlike the spanned chips, this one and the suburb chip get plain text.
         TextView view = this.createChip();
         view.setText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_pre_orders));
         this.binding.tagsLayout.addView(view);
      }

      @Override
      public void setSuburbEnabled(boolean enabled) {
         TextView view = this.createChip();
         int valueStringRes;
         if (enabled) {
            valueStringRes = R.string.yes;
         } else {
            valueStringRes = R.string.no;
         }

         String value = FilterAdapter.getContext(FilterAdapter.this).getString(valueStringRes);
         Intrinsics.checkNotNullExpressionValue(value, "context.getString(valueStringRes)");
         String label = FilterAdapter.getContext(FilterAdapter.this).getString(R.string.ui_filters_suburb_label);
         Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.ui_filters_suburbLabel)");
         // The result reads like "label: yes" with the localized yes/no word.
         StringBuilder builder = new StringBuilder();
         builder.append(label);
         builder.append(": ");
         builder.append(value);
         view.setText(builder.toString());
         this.binding.tagsLayout.addView(view);
      }

      @Override
      public void setRadiusText(String radius) {
         Intrinsics.checkNotNullParameter(radius, "radius");
         RobotoChip chip = this.createChip();
         // The radius string is used as given inside the km template, with no distance formatting.
         chip.setSpannedText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_search_radius), FilterAdapter.getContext(FilterAdapter.this).getString(R.string.distance_km_format, new Object[]{radius}));
         this.binding.tagsLayout.addView(chip);
      }

      @Override
      public void setArrivalRadiusText(String radius) {
         Intrinsics.checkNotNullParameter(radius, "radius");
         RobotoChip chip = this.createChip();
         chip.setSpannedText(FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_radius), FilterAdapter.getContext(FilterAdapter.this).getString(R.string.distance_km_format, new Object[]{radius}));
         this.binding.tagsLayout.addView(chip);
      }

      public final void setModel(FilterDto model) {
         Intrinsics.checkNotNullParameter(model, "<set-?>");
         this.model = model;
      }

      /**
       * checked sets the second switch and the tag opacity (1.0 or 0.5); enabled covers the second
       * switch and the footer.
       */
      public void updateCheckState(boolean checked, boolean enabled) {
         // The second switch is not clickable, so it changes only through code, such as the footer
         // click in toggleChecked.
         this.binding.secondSwitch.setClickable(false);
         if (this.binding.secondSwitch.isChecked() != checked) {
            this.binding.secondSwitch.setChecked(checked);
         }

         this.binding.secondSwitch.setEnabled(enabled);
         this.binding.footer.setEnabled(enabled);
         if (checked) {
            this.binding.tagsLayout.setAlpha(1.0F);
         } else {
            this.binding.tagsLayout.setAlpha(0.5F);
         }
      }
   }

   /**
    * Adds the switches, name and click wiring on top of the chip rendering; its constructor sets
    * the root click listener again, in place of the base one.
    */
   class FilterViewHolder extends BaseFilterViewHolder implements FilterPresenter.FiltersView.FilterItemView {
      private final FlexCardBinding binding2;

      public FilterViewHolder(FlexCardBinding itemBinding) {
         super(itemBinding);
         Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
         this.binding2 = itemBinding;
         itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               FilterAdapter.FilterViewHolder.onItemClicked(FilterAdapter.this, FilterViewHolder.this, view);
            }
         });
         // The footer toggles the second switch and reports to presenter.setFilterEnabled; the
         // first switch reports to presenter.toggleAutoCapture.
         this.setOnRowClick(new SuburbToggleHandler(FilterAdapter.this, this));
         this.setOnCheckedListener(new ToggleCallbackHandler(FilterAdapter.this, this));
      }

      /**
       * Static accessor used by CheckedStateHandler to reach this holder's views.
       */
      public static final FlexCardBinding getBinding(FilterAdapter.FilterViewHolder holder) {
         return holder.binding2;
      }

      /**
       * The model is stored before the presenter binds, so the handlers called during binding can
       * already read it.
       */
      public void bind(FilterDto filter) {
         Intrinsics.checkNotNullParameter(filter, "filter");
         this.setModel(filter);
         FilterPresenter presenter = FilterAdapter.getPresenter(FilterAdapter.this);
         presenter.bindFilterItem(this, filter);
      }

      @Override
      public void setEnabledState(boolean enabled, boolean firstChecked, boolean secondEnabled) {
         super.updateCheckState(enabled, secondEnabled);
         if (!enabled) {
            this.binding2.tagsLayout.setAlpha(0.5F);
         } else {
            this.binding2.tagsLayout.setAlpha(1.0F);
         }

         // The change listener is already attached, so a differing value here also runs
         // onCheckedChanged and the presenter callback.
         if (this.binding2.firstSwitch.isChecked() != firstChecked) {
            this.binding2.firstSwitch.setChecked(firstChecked);
         }

         // The first switch and its header are usable only while the filter is enabled.
         this.binding2.firstSwitch.setClickable(enabled);
         this.binding2.firstSwitch.setEnabled(enabled);
         this.binding2.header.setEnabled(enabled);
      }

      @Override
      public void setName(String name) {
         TextView label = this.binding2.label;
         String text = name;
         // A null name shows the filter_no_name placeholder.
         if (name == null) {
            text = FilterAdapter.getContext(FilterAdapter.this).getString(R.string.filter_no_name);
         }

         label.setText(text);
      }

      public void setOnRowClick(Function1 block) {
         Intrinsics.checkNotNullParameter(block, "block");
         // The block is kept by the listener and called on each footer click through
         // toggleChecked.
         this.binding2.footer.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               FilterAdapter.FilterViewHolder.toggleChecked(FilterViewHolder.this, block, view);
            }
         });
      }

      public final void setOnCheckedListener(Function1 block) {
         Intrinsics.checkNotNullParameter(block, "block");
         this.binding2.firstSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton button, boolean checked) {
               FilterAdapter.FilterViewHolder.onCheckedChanged(FilterViewHolder.this, block, button, checked);
            }
         });
         // A header click flips the first switch, which then runs the change listener set just
         // above.
         this.binding2.header.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               FilterAdapter.FilterViewHolder.onToggleClicked(FilterViewHolder.this, view);
            }
         });
      }

      private static final void onCheckedChanged(FilterAdapter.FilterViewHolder holder, Function1 block, CompoundButton button, boolean checked) {
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(block, "$block");
         // Opacity rule: checked gives 1.0; unchecked dims to 0.5 only when the second switch is
         // off too, otherwise it stays as it is.
         if (checked) {
            holder.binding2.tagsLayout.setAlpha(1.0F);
         } else if (!holder.binding2.secondSwitch.isChecked()) {
            holder.binding2.tagsLayout.setAlpha(0.5F);
         }

         // The boolean is boxed, matching the Boolean cast in the handler's invoke.
         block.invoke(checked);
      }

      private static final void onItemClicked(FilterAdapter adapter, FilterAdapter.FilterViewHolder holder, View view) {
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(holder, "this$1");
         FilterPresenter presenter = FilterAdapter.getPresenter(adapter);
         FilterDto model = holder.getModel();
         presenter.editFilter(model);
      }

      private static final void onToggleClicked(FilterAdapter.FilterViewHolder holder, View view) {
         Intrinsics.checkNotNullParameter(holder, "this$0");
         // setChecked with the flipped value always differs from the current state, so the change
         // listener always fires.
         boolean checked = !holder.binding2.firstSwitch.isChecked();
         holder.binding2.firstSwitch.setChecked(checked);
      }

      private static final void toggleChecked(FilterAdapter.FilterViewHolder holder, Function1 block, View view) {
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(block, "$block");
         // Flipping from off to on makes the second switch on, sets opacity 1.0, and unlocks the
         // first switch; flipping from on to off does the reverse with 0.5.
         boolean wasChecked = holder.binding2.secondSwitch.isChecked();
         boolean checked = !wasChecked;
         if (holder.binding2.secondSwitch.isChecked() != checked) {
            holder.binding2.secondSwitch.setChecked(checked);
         }

         if (!wasChecked) {
            holder.binding2.tagsLayout.setAlpha(1.0F);
         } else {
            holder.binding2.tagsLayout.setAlpha(0.5F);
         }

         // The first switch and header follow the new state of the second switch.
         holder.binding2.firstSwitch.setClickable(checked);
         holder.binding2.firstSwitch.setEnabled(checked);
         holder.binding2.header.setEnabled(checked);
         block.invoke(checked);
      }
   }

   /**
    * Shows the filter count and a clear control above the cards; its content comes from
    * presenter.bindHeader.
    */
   private final class HeaderViewHolder extends RecyclerView.ViewHolder implements FilterPresenter.FiltersView.FilterHeaderView {
      private final LinearTextBinding binding;

      public HeaderViewHolder(LinearTextBinding itemBinding) {
         super(itemBinding.getRoot());
         Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
         this.binding = itemBinding;
      }

      @Override
      public void setClearVisible(boolean visible) {
         int visibility;
         if (visible) {
            // A hidden container is GONE, so it takes no space.
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         this.binding.container.setVisibility(visibility);
      }

      @Override
      public void setCount(int count) {
         // The count is shown as plain digits with no localized text.
         this.binding.text.setText(String.valueOf(count));
      }

      @Override
      public void setHeaderEnabled(boolean enabled) {
      }
   }

   /**
    * The ordinals (HEADER 0, ITEM 1) are the int view types passed through RecyclerView.
    */
   private enum ViewType {
      HEADER,
      ITEM
   }
}
