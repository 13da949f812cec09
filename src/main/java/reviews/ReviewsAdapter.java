/*
 * RecyclerView adapter that keeps only the item count and the view holders, leaving all content
 * decisions to a ReviewItemsListener. The listener picks each position's view type; type 0
 * inflates a checkbox header row and any other type inflates a rating row. On bind, each holder is
 * passed back to the listener, which fills it through the setters the holders implement. The
 * checkbox row forwards toggles to the listener's refresh, and a caller must call setItemCount
 * before any rows appear, since the count starts at 0.
 */
package reviews;

import app.ui.ReviewItemsListener;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CheckBoxRowBinding;
import app.ui.binding.RatingReviewBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.PassengerFeedback;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public class ReviewsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Formats review dates as day.month.two-digit-year in the default locale captured at
     * construction.
     */
    private SimpleDateFormat dateFormat;
    private ReviewItemsListener listener;
    /**
     * Starts at 0, so the list stays empty until setItemCount is called.
     */
    private int itemCount  = 0;

    public ReviewsAdapter(Context context, ReviewItemsListener reviewItemListener) {
        this.context = context;
        this.listener = reviewItemListener;
        this.dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Forces a full refresh, so every visible row is rebound through the listener.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is what onCreateViewHolder receives as viewType.
        return this.listener.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        if (baseHolder instanceof ReviewItemsListener.ReviewItemViews.CheckableView) {
            this.listener.bindHeader((ReviewItemsListener.ReviewItemViews.CheckableView) baseHolder, position);
        } else if (baseHolder instanceof ReviewItemsListener.ReviewItemViews.RatingView) {
            this.listener.bindReview((ReviewItemsListener.ReviewItemViews.RatingView) baseHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 selects the header; every other value, including unexpected ones, gets a rating
        // row.
        if (viewType == 0) {
            CheckBoxRowBinding viewBinding = CheckBoxRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CheckableViewHolder(viewBinding);
        } else {
            RatingReviewBinding viewBinding = RatingReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RatingViewHolder(viewBinding);
        }
    }

    class RatingViewHolder
            extends RecyclerView.ViewHolder
            implements ReviewItemsListener.ReviewItemViews.RatingView
    {
        private final RatingReviewBinding binding;

        RatingViewHolder(RatingReviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The cast requires the bar's progress drawable to be a LayerDrawable with at least
            // three layers; the tinting happens once per holder, not on every bind.
            LayerDrawable stars = (LayerDrawable) binding.textRightRating.getProgressDrawable();
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.rating_star_empty), PorterDuff.Mode.SRC_ATOP); // for empty stars
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(context, R.color.rating_star_empty), PorterDuff.Mode.SRC_ATOP); // for empty stars
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.rating_star_filled), PorterDuff.Mode.SRC_ATOP); // for filled stars
        }

        @Override
        public void setRating(float rating) {
            binding.textRightRating.setRating(rating);
        }

        @Override
        public void setComment(String comment) {
            binding.textRightRatingScore.setText(comment);
            // A null or empty comment hides the view instead of leaving a blank line.
            binding.textRightRatingScore.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setAuthor(String clientName, Date date) {
            // Both null hides the whole right column; otherwise each part that is present shows
            // the column again along with its own view.
            if (clientName == null && date == null) {
                binding.rightColumn.setVisibility(View.GONE);
                return;
            }

            if (clientName != null) {
                binding.rightColumn.setVisibility(View.VISIBLE);
                binding.textLeft.setVisibility(View.VISIBLE);
                // A non-null but empty name shows the anonymous label, whereas a null name hides
                // the name view.
                binding.textLeft.setText(TextUtils.isEmpty(clientName) ?
                        context.getString(R.string.anonymous) : clientName);
            } else {
                binding.textLeft.setVisibility(View.GONE);
            }

            if (date != null) {
                binding.rightColumn.setVisibility(View.VISIBLE);
                binding.textRightRatingScoreCount.setVisibility(View.VISIBLE);
                binding.textRightRatingScoreCount.setText(dateFormat.format(date));
            } else {
                binding.textRightRatingScoreCount.setVisibility(View.GONE);
            }
        }

        @Override
        public void setOptions(int tags) {
            // tags is decoded by getByFlags; an empty result hides the line.
            List<PassengerFeedback> feedbacks = PassengerFeedback.Companion.getByFlags(tags);
            if (feedbacks.isEmpty()) {
                binding.ratingsTitleDate.setVisibility(View.GONE);
            } else {
                int color = ThemeAttrs.resolveAttrData(context, R.attr.route_color);
                int linkColor = ThemeAttrs.resolveAttrData(context, R.attr.link_color);
                // Both colours are theme attributes resolved at bind time, so the text follows the
                // current theme.
                binding.ratingsTitleDate.setText(PassengerFeedback.Companion.buildSpannedText(context, feedbacks, color, linkColor));
                binding.ratingsTitleDate.setVisibility(View.VISIBLE);
            }
        }
    }

    class CheckableViewHolder
            extends RecyclerView.ViewHolder
            implements ReviewItemsListener.ReviewItemViews.CheckableView
    {
        private final CheckBoxRowBinding binding;

        CheckableViewHolder(CheckBoxRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setHeader(boolean placeholderMode, int ratingCount, int reviewCount, boolean checked, boolean inProgress) {
            // Placeholder mode shows only the no-reviews label, hides the checkbox frame and skips
            // the rest of the setup.
            if (placeholderMode) {
                binding.label.setText(context.getString(R.string.no_reviews));
                binding.frame.setVisibility(View.GONE);
                return;
            }

            String countString;
            // When checked, the label shows both rating and review counts through a format string;
            // otherwise it shows only the review count, so 3 reviews gives the reviews label
            // followed by (3).
            if (checked) {
                countString = String.format(context.getString(R.string.ratings_and_reviews_count), ratingCount, reviewCount);
                binding.label.setText(context.getString(R.string.reviews) + " (" + countString + ")");
            } else {
                binding.label.setText(String.format("%s (%s)", context.getString(R.string.reviews), reviewCount));
            }

            binding.frame.setVisibility(View.VISIBLE);
            // The box is shown as the inverse of checked, and the listener inverts it back, so the
            // value sent to refresh matches the checked argument's meaning.
            binding.checkBox.setChecked(!checked);
            binding.checkBox.attachView(binding.contentLayout);
            // Progress and content are shown one at a time: inProgress shows the progress bar and
            // hides the content.
            binding.contentLayout.setVisibility(inProgress ? View.GONE : View.VISIBLE);
            binding.progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
            // Each bind installs a new listener that replaces the previous one on this holder.
            binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> listener.refresh(!isChecked));
        }
    }
}
