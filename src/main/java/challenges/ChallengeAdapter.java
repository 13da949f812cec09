/*
 * Renders challenge rows in a RecyclerView, taking each row's data and the row count from a
 * ChallengePresenter and reporting row clicks and action-button clicks back to it. Each
 * ChallengeItem pairs a Challenge with the Currency used to show its reward.
 * ChallengeViewHolder.bind fills one row in fixed steps: type icon, dates, title, reward card,
 * stage progress, action button and status label. The accentMode flag picks the colour scheme:
 * when it is set every row is drawn as active, otherwise a challenge that is not rewarded is drawn
 * muted.
 */
package challenges;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TripStatusBinding;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import challenge.Challenge;
import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType;
import ua.com.soltetec.driver.ui.view.StepProgressBar;
import ua.com.soltetec.driver.utils.ThemeAttrs;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.DimensionUtils;

public final class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder> {

    /**
     * Source of row data and receiver of click events; the adapter keeps no list of its own, so
     * the presenter must notify the adapter when its items change.
     */
    private final ChallengePresenter presenter;
    /**
     * When true, rows use highlight colours whatever their state; when false, rows of challenges
     * not yet rewarded are muted.
     */
    private final boolean accentMode;

    /**
     * The colorHeader argument becomes accentMode and cannot change after construction.
     */
    public ChallengeAdapter(@NonNull ChallengePresenter presenter, boolean colorHeader) {
        this.presenter = presenter;
        this.accentMode = colorHeader;
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeViewHolder holder, int position) {
        // The presenter returns the ChallengeItem for this adapter position.
        holder.bind(this.presenter.getItem(position));
    }

    @NonNull
    @Override
    public ChallengeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        TripStatusBinding itemBinding = TripStatusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChallengeViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return this.presenter.getItemCount();
    }

    /**
     * Value holder for one row; equals and hashCode compare both the challenge and the currency.
     */
    public static final class ChallengeItem implements Serializable {
        private final Challenge challenge;
        private final Currency currency;

        /**
         * Each set bit in mask keeps that field from source instead of the argument: bit 1 keeps
         * the challenge and bit 2 keeps the currency. For example, mask 2 copies source with a new
         * challenge and the old currency; marker is not read.
         */
        public static ChallengeAdapter.ChallengeItem copy$default(ChallengeAdapter.ChallengeItem source, Challenge challenge, Currency currency, int mask, Object marker) {
            if ((mask & 1) != 0) {
                challenge = source.challenge;
            }

            if ((mask & 2) != 0) {
                currency = source.currency;
            }

            return source.copy(challenge, currency);
        }

        @NonNull
        public final ChallengeAdapter.ChallengeItem copy(@NonNull Challenge challenge, @NonNull Currency currency) {
            return new ChallengeAdapter.ChallengeItem(challenge, currency);
        }

        @NonNull
        public final Challenge getChallenge() {
            return this.challenge;
        }

        public final Currency getCurrency() {
            return this.currency;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ChallengeAdapter.ChallengeItem)) {
                return false;
            } else {
                ChallengeAdapter.ChallengeItem other = (ChallengeAdapter.ChallengeItem) o;
                if (!Objects.equals(this.challenge, other.challenge)) {
                    return false;
                } else {
                    return Objects.equals(this.currency, other.currency);
                }
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "ChallengeItem(challenge=" + this.challenge + ", currency=" + this.currency + ")";
        }

        @Override
        public int hashCode() {
            // Combines the two field hashes with the usual multiplier 31; it calls hashCode
            // directly on both fields, so they must be non-null.
            return this.challenge.hashCode() * 31 + this.currency.hashCode();
        }

        public ChallengeItem(@NonNull Challenge challenge, @NonNull Currency currency) {
            this.challenge = challenge;
            this.currency = currency;
        }
    }

    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {

        private final TripStatusBinding itemBinding;

        private final void onActionClick(Challenge challenge) {
            // The adapter position can be RecyclerView.NO_POSITION when the holder is no longer
            // bound to a position.
            presenter.loadChallengeDetails(challenge, getAdapterPosition());
        }

        private final void onItemClick(ChallengeItem item) {
            presenter.onItemClicked(item);
        }

        /**
         * Listeners are set again on every bind because holders are recycled, so the lambda must
         * capture the item now shown. The bind steps are independent, and each one sets the
         * visibility of its own views.
         */
        public final void bind(@NonNull ChallengeAdapter.ChallengeItem item) {
            this.itemBinding.getRoot().setOnClickListener((v) -> {
                this.onItemClick(item);
            });
            this.bindTypeIcon(item.getChallenge());
            this.bindDate(item.getChallenge());
            this.bindTitle(item.getChallenge());
            this.bindReward(item);
            this.bindProgress(item.getChallenge());
            this.bindActions(item.getChallenge());
            this.bindStatus(item.getChallenge());
        }

        private final void bindProgress(Challenge item) {
            // With no stages the whole progress block is hidden; see the end of this method.
            if (!((Collection) item.getStages()).isEmpty()) {
                View progressBarLayout = this.itemBinding.progressContainer;
                progressBarLayout.setVisibility(View.VISIBLE);
                TextView progressText = this.itemBinding.footer;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The text gets the completed and first-stage order counts; the span below colours
                // it from the first appearance of the completed count to the end.
                String text = this.itemBinding.getRoot().getContext().getString(R.string.challenge_progress, item.getCompletedOrders(), Integer.valueOf(item.getFirstStageOrders()));
                builder.append(text);
                Context context = this.itemBinding.getRoot().getContext();
                int start = text.indexOf(String.valueOf(item.getCompletedOrders()));
                Integer completedOrders = item.getCompletedOrders();
                // Done colour only when completed orders equal exactly the first stage's orders;
                // any other count, above or below, uses the highlight or canceled colour,
                // depending on accentMode.
                if (completedOrders != null && completedOrders == item.getFirstStageOrders()) {
                    int color = ThemeAttrs.resolveAttrData(context, R.attr.status_done_color);
                    builder.setSpan(new ForegroundColorSpan(color), start, text.length(), 34);
                } else {
                    int color = ChallengeAdapter.this.accentMode ? ThemeAttrs.resolveAttrData(context, R.attr.highlight_color) : ThemeAttrs.resolveAttrData(context, R.attr.status_canceled_color);
                    builder.setSpan(new ForegroundColorSpan(color), start, text.length(), 34);
                }

                progressText.setText(new SpannedString(builder));
                List steps = CollectionsKt.createListBuilder();
                Integer completedValue = item.getCompletedOrders();
                // A null completed count is treated as zero orders done.
                int prevProgress = completedValue != null ? completedValue : 0;
                int index = 0;
                for (Object element : item.getStages()) {
                    int nextIndex = index + 1;
                    // index only becomes negative after int overflow, and then the loop throws
                    // instead of producing bad steps.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    Challenge.ConfigStages stage = (Challenge.ConfigStages) element;
                    // The first stage has no previous stage, so getOrNull yields null and the
                    // stage starts from zero.
                    Challenge.ConfigStages prevStage = (Challenge.ConfigStages) CollectionsKt.getOrNull(item.getStages(), index - 1);
                    Integer stageOrders = stage.getNumOfOrders();
                    int stageProgress = stageOrders != null ? stageOrders : 0;
                    Integer prevStageOrders;
                    int prevStageProgress;
                    if (prevStage != null && (prevStageOrders = prevStage.getNumOfOrders()) != null) {
                        prevStageProgress = prevStageOrders;
                    } else {
                        prevStageProgress = 0;
                    }

                    // Orders this stage spans, and how many of them are done so far.
                    int maximumCompleted = stageProgress - prevStageProgress;
                    // Stage thresholds are cumulative. With thresholds 5, 10, 20 and 7 orders
                    // done: stage one spans 5 and left is -2, so all 5 are done; stage two spans 5
                    // and left is 3, so 2 are done; stage three spans 10 and left is 13, so -3 is
                    // clamped to 0.
                    int left = stageProgress - prevProgress;
                    int completed;
                    if (left > 0) {
                        int currentProgress = maximumCompleted - left;
                        completed = currentProgress < 0 ? 0 : currentProgress;
                    } else {
                        completed = maximumCompleted;
                    }

                    steps.add(new StepProgressBar.StepInfo(completed, maximumCompleted));
                    index = nextIndex;
                }

                new StepProgressBar.StepInfo();
                // One StepInfo per stage, in stage order, is handed to the step progress bar.
                List stepsInfo = CollectionsKt.build(steps);
                this.itemBinding.stepProgress.setStepsInfo(stepsInfo);
                return;
            }

            View progressBarLayout = this.itemBinding.progressContainer;
            progressBarLayout.setVisibility(View.GONE);
        }

        private final void bindTitle(Challenge item) {
            itemBinding.title.setText(item.getTitle());
            Context context = itemBinding.title.getContext();
            // Muted title only outside accent mode for a challenge not yet rewarded; otherwise the
            // main text colour is used.
            if (!accentMode && !item.isRewarded()) {
                itemBinding.title.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.muted_color));
                return;
            }
            itemBinding.title.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.main_text_color));
        }

        private final void bindStatus(Challenge item) {
            // The status container is hidden when the challenge has no label, or when the row is
            // muted (no accent mode and not rewarded).
            Integer text = Challenge.labelRes$default(item, accentMode, false, 2, null);
            if (text == null || !accentMode && !item.isRewarded()) {
                View statusLayout = itemBinding.statusContainer;
                statusLayout.setVisibility(View.GONE);
            } else {
                View statusLayout = itemBinding.statusContainer;
                statusLayout.setVisibility(View.VISIBLE);
                Context context = itemBinding.status.getContext();
                Integer colorAttr = Challenge.statusIconRes$default(item, accentMode, false, 2, null);
                // With no colour attribute the status is drawn in plain green.
                int color = colorAttr != null ? ThemeAttrs.resolveAttrData(context, colorAttr) : Color.GREEN;
                TextView statusText = itemBinding.status;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                Integer icon = Challenge.iconRes$default(item, accentMode, false, 2, null);
                if (icon != null) {
                    Drawable drawable = AppCompatResources.getDrawable(context, icon);
                    // The icon is squared to 16dp and tinted with the status colour, so it matches
                    // the label text.
                    int size = DimensionUtils.dpToPx(16);
                    drawable.setBounds(0, 0, size, size);
                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    int alignment;
                    // ALIGN_CENTER is only available from Android Q; older versions align the icon
                    // to the bottom.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        alignment = DynamicDrawableSpan.ALIGN_CENTER;
                    } else {
                        alignment = DynamicDrawableSpan.ALIGN_BOTTOM;
                    }

                    ImageSpan imageSpan = new ImageSpan(drawable, alignment);
                    int spanStart = builder.length();
                    // The image span covers a single space character, and two more spaces separate
                    // the icon from the label.
                    builder.append(" ");
                    builder.setSpan(imageSpan, spanStart, builder.length(), 17);
                    builder.append("  ");
                }

                String statusLabel = context.getString(text);
                builder.append(statusLabel);
                statusText.setText(new SpannedString(builder));
                itemBinding.status.setTextColor(color);
                // Background is the status colour at alpha 25 out of 255, giving a faint tint
                // behind the label.
                int background = Color.argb(25, Color.red(color), Color.green(color), Color.blue(color));
                itemBinding.statusContainer.setBackgroundColor(background);
            }
        }

        private final void bindActions(Challenge challenge) {
            View actionButton = itemBinding.actionButton;
            // The action button shows only when the challenge asks for a reward button, but its
            // click listener is set either way.
            actionButton.setVisibility(challenge.getShowRewardButton() ? View.VISIBLE : View.GONE);
            itemBinding.actionButton.setOnClickListener((v) -> {
                this.onActionClick(challenge);
            });
        }

        private final void bindReward(ChallengeAdapter.ChallengeItem item) {
            Integer price = null;
            // For commission rewards the amount is the potential commission, and a zero or missing
            // commission hides the reward card.
            if (item.getChallenge().getConfigRewardType() == ChallengeConfigRewardType.Commission) {
                if (item.getChallenge().getPotentialCommission() != null) {
                    Integer commission = item.getChallenge().getPotentialCommission();
                    if (commission == null || commission != 0) {
                        price = item.getChallenge().getPotentialCommission();
                    }
                }
            } else {
                // With no stages there is no amount, so the reward card is hidden.
                Challenge.ConfigStages firstStage = (Challenge.ConfigStages) CollectionsKt.firstOrNull(item.getChallenge().getStages());
                price = firstStage != null ? firstStage.getAmount() : null;
            }

            if (price != null) {
                View rewardCard = itemBinding.rewardCard;
                rewardCard.setVisibility(View.VISIBLE);
                // Amounts are in hundredths of the currency unit: 1250 is passed to the formatter
                // as 12.5 with the currency symbol.
                String priceStr = DecimalFormatter.formatTwoDecimalsWithUnit(price / 100.0, item.getCurrency().getSymbol());
                itemBinding.caption.setText(priceStr);
            } else {
                View rewardCard = itemBinding.rewardCard;
                rewardCard.setVisibility(View.GONE);
            }

            Context context = itemBinding.rewardCard.getContext();
            // Accent mode always shows the done colour on a normal card background; otherwise a
            // rewarded challenge gets a filled done-colour card with on-accent text, and any other
            // challenge is muted.
            if (accentMode) {
                itemBinding.rewardCard.setCardBackgroundColor(ThemeAttrs.resolveAttrData(context, R.attr.card_background));
                itemBinding.rewardCard.setStrokeColor(ThemeAttrs.resolveAttrData(context, R.attr.status_done_color));
                itemBinding.caption.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.status_done_color));
            } else if (item.getChallenge().isRewarded()) {
                itemBinding.rewardCard.setCardBackgroundColor(ThemeAttrs.resolveAttrData(context, R.attr.status_done_color));
                itemBinding.rewardCard.setStrokeColor(ThemeAttrs.resolveAttrData(context, R.attr.status_done_color));
                itemBinding.caption.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.on_accent_color));
            } else {
                itemBinding.rewardCard.setCardBackgroundColor(ThemeAttrs.resolveAttrData(context, R.attr.card_background));
                itemBinding.rewardCard.setStrokeColor(ThemeAttrs.resolveAttrData(context, R.attr.muted_color));
                itemBinding.caption.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.muted_color));
            }

        }

        private final void bindDate(Challenge challenge) {
            final Context context = itemBinding.subtitle.getContext();
            StringBuilder sb = new StringBuilder();
            Date startDate = challenge.getStartDate();
            if (startDate != null) {
                Challenge.DateFormatter companion = Challenge.Companion;
                // Both dates go through the Challenge date formatter with the same default
                // options.
                sb.append(Challenge.DateFormatter.formatDate$default(companion, context, startDate, false, false, 8, null));
            }

            // The dash separator appears only when both dates exist, so a single date shows alone.
            if (challenge.getStartDate() != null && challenge.getStopDate() != null) {
                sb.append(" \u2014 ");
            }

            Date stopDate = challenge.getStopDate();
            if (stopDate != null) {
                Challenge.DateFormatter companion = Challenge.Companion;
                sb.append(Challenge.DateFormatter.formatDate$default(companion, context, stopDate, false, false, 8, null));
            }

            CharSequence dateText = sb.toString();
            itemBinding.subtitle.setText(dateText);
            View date = itemBinding.subtitle;
            // With neither date the text is empty and the subtitle is hidden.
            date.setVisibility(dateText.length() > 0 ? View.VISIBLE : View.GONE);
            Date createdAt = challenge.getStartDate();
            // With no start date the upcoming card's visibility is not touched by this method.
            if (createdAt != null) {
                Calendar start = Calendar.getInstance();
                start.setTime(createdAt);
                Calendar now = Calendar.getInstance();
                View soonCard = itemBinding.cardView2;
                // Shown only while the challenge has not started yet.
                soonCard.setVisibility(now.before(start) ? View.VISIBLE : View.GONE);
            }

        }

        private final void bindTypeIcon(Challenge challenge) {
            int typeIconRes;
            // For temporary branding the icon comes from the first stage's branding value: 1, 2
            // and 3 each have their own icon, and null, 0 or any other value use a default.
            // With no stages the default icon is used.
            if (challenge.getConfigRewardType() == ChallengeConfigRewardType.TemporaryBranding) {
                // An empty stage list gives a null first stage, so branding is null.
                Challenge.ConfigStages firstStage = (Challenge.ConfigStages) CollectionsKt.firstOrNull(challenge.getStages());
                Integer branding = firstStage != null ? firstStage.getBranding() : null;
                if (branding == null || branding != 0) {
                    if (branding != null && branding == 1) {
                        typeIconRes = R.drawable.ic_branding_silver;
                    } else if (branding != null && branding == 2) {
                        typeIconRes = R.drawable.ic_branding_gold;
                    } else if (branding != null && branding == 3) {
                        typeIconRes = R.drawable.ic_branding_platinum;
                    } else {
                        typeIconRes = R.drawable.ic_branding_bronze;
                    }
                } else {
                    typeIconRes = R.drawable.ic_branding_bronze;
                }
            } else {
                // Every other reward type supplies its own icon resource.
                typeIconRes = challenge.getConfigRewardType().getIcon();
            }

            View typeIcon = this.itemBinding.icon;
            typeIcon.setVisibility(View.VISIBLE);
            this.itemBinding.icon.setImageResource(typeIconRes);
            // Full opacity in accent mode or for rewarded challenges; otherwise the icon is dimmed
            // to 40 percent.
            if (accentMode || challenge.isRewarded()) {
                this.itemBinding.icon.setAlpha(1.0F);
                return;
            }

            this.itemBinding.icon.setAlpha(0.4F);
        }

        /**
         * The binding's root view becomes the holder's itemView, and the binding is kept for
         * direct access to each row view.
         */
        public ChallengeViewHolder(@NonNull TripStatusBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
