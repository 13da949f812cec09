/*
 * Recycler adapter that stores only a row count; each row's content comes from MessagesPresenter,
 * which binds a position into the view holder through the item view interface. View holders
 * inflate a summary card and display the title, summary, optional image, date, priority label and
 * colour, and the unread marker. A row click passes the message id back to the presenter to open
 * its details.
 */
package ua.com.soltetec.driver.ui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardSummaryBinding;

import messages.MessageCategory;

import ua.com.soltetec.driver.R;
import widgets.PriorityResources;

import ua.com.soltetec.driver.utils.ImageLoader;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public class MessagesAdapter extends RecyclerView.Adapter {

    /**
     * Set from outside through setItemCount. Each position indexes the presenter's message list,
     * so the count must not exceed that list's size.
     */
    private int itemCount;

    private MessagesPresenter presenter;

    public MessagesAdapter(MessagesPresenter presenter) {
        this.presenter = presenter;
    }

    public void bindHolder(MessageViewHolder msgViewHolder, int position) {
        presenter.bindMessage(msgViewHolder, position);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardSummaryBinding binding = CardSummaryBinding.inflate(inflater, parent, false);
        return new MessageViewHolder(binding);
    }

    /**
     * Setting the item count rebinds every row.
     */
    public void setItemCount(int count) {
        itemCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MessageViewHolder instances, so this cast holds.
        MessageViewHolder priorityHolder = (MessageViewHolder) holder;
        bindHolder(priorityHolder, position);
    }

    /**
     * An inner class, so click handlers can reach the adapter's presenter.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder implements MessagesPresenter.MessagesView.MessageItemView {

        private final CardSummaryBinding binding;

        public MessageViewHolder(CardSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private int getPriorityColor(MessageCategory type) {
            return binding.getRoot().getContext().getColor(PriorityResources.getColorResId(type));
        }

        private String getPriorityText(MessageCategory type) {
            return binding.getRoot().getContext().getString(PriorityResources.getLabelResId(type));
        }

        @Override
        public void showItem(final String rid, String title, String summary, String imageUrl) {
            binding.subtitleView.setText(title);
            binding.labelView.setText(summary);

            // The listener is replaced on each bind, so a recycled row opens the message it
            // currently shows.
            binding.getRoot().setOnClickListener(v -> presenter.openMessage(rid));

            // A null or empty URL hides the icon; otherwise the image is loaded with a placeholder
            // and the icon is made visible.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                int size = binding.getRoot()
                        .getContext().getResources().getDimensionPixelSize(R.dimen.spacing_small);
                ImageLoader.INSTANCE.load(imageUrl,
                        null, binding.icon, null,
                        true, true,
                        R.drawable.ic_message_placeholder, size, 0);
                binding.icon.setVisibility(View.VISIBLE);
            } else {
                binding.icon.setVisibility(View.GONE);
            }
        }

        @Override
        public void setUnreadVisible(boolean isVisible) {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift as messages become read.
            binding.image.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void setPriority(MessageCategory priority) {
            binding.valueView.setText(getPriorityText(priority));
            binding.valueView.setTextColor(getPriorityColor(priority));

            binding.cardView.setCardBackgroundColor(getPriorityBackground(priority));
        }

        @Override
        public void setDate(String dateStr) {
            binding.titleView.setText(dateStr);
        }

        /**
         * Important messages get the important card background from the theme; every other
         * category uses the panel background.
         */
        int getPriorityBackground(MessageCategory priority) {
            return ThemeAttrs.resolveAttrData(
                    binding.getRoot().getContext(),
                    priority == MessageCategory.Important ? R.attr.card_important_background : R.attr.panel_background
            );
        }
    }
}
