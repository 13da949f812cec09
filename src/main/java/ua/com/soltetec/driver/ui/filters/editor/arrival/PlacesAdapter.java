/*
 * Shows the presenter's places in a RecyclerView. It keeps no data itself: it takes the count from
 * the presenter and lets the presenter fill each row through the PlaceItemView interface. Its only
 * state is whether rows show their remove icon.
 */
package ua.com.soltetec.driver.ui.filters.editor.arrival;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;

public class PlacesAdapter extends RecyclerView.Adapter {
    private FiltersArrivalPresenter presenter;
    private boolean removable;

    public PlacesAdapter(FiltersArrivalPresenter presenter) {
        this.presenter = presenter;
    }

    public void bind(PlaceViewHolder holder, int position) {
        presenter.bindItem(holder, position);
        holder.binding.cardView.setPreventCornerOverlap(false);
        holder.binding.rightIcon.setVisibility(removable ? View.VISIBLE : View.GONE);
        // Both listeners capture the position as bound, so rows must be rebound after the list
        // changes; notifyDataSetChanged in refreshList does that.
        holder.binding.rightIcon.setOnClickListener(v -> presenter.onRemoveClicked(position));
        holder.binding.cardView.setOnClickListener(v -> presenter.onItemClicked(position));
    }

    @NonNull
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemBinding binding = ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlaceViewHolder(binding);
    }

    /**
     * Takes effect on the next bind, so callers follow it with a data-set change.
     */
    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PlaceViewHolder.
        bind((PlaceViewHolder) holder, position);
    }

    /**
     * Field mapping: the address goes into nameText and the name into priceText; leftIcon is the
     * last-row marker and avatarImage the place icon.
     */
    class PlaceViewHolder extends RecyclerView.ViewHolder implements FiltersArrivalPresenter.FiltersArrivalView.PlaceItemView {
        private final ListItemBinding binding;

        public PlaceViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setAddress(String address) {
            binding.nameText.setText(address);
        }

        @Override
        public void setLastItemVisible(boolean lastItemVisible) {
            binding.leftIcon.setVisibility(lastItemVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setName(String nameText) {
            binding.priceText.setText(nameText);
        }

        @Override
        public void setIcon(int icon) {
            binding.avatarImage.setImageResource(icon);
        }
    }
}
