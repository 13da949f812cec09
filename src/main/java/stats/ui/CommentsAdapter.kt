/*
 * Shows a list of rating comments whose data stays in the presenter: the adapter only knows how
 * many rows exist and passes each holder to OrderRepository.onBindComment by position. The holder
 * implements CommentView, so the presenter sets each row's rating bar, comment text and feedback
 * tags through it. The row count changes only through setItemCount, which redraws the whole list.
 */
package stats.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RatingBinding3
import stats.ui.OrderRepository.StatsView.CommentView
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.DriverFeedback
import ua.com.soltetec.driver.utils.StringUtils
import ua.com.soltetec.driver.utils.ThemeAttrs

internal class CommentsAdapter(
    private val context: Context, private val presenter: OrderRepository
) : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {
    /**
     * Row count pushed in by setItemCount; the adapter holds no comment data of its own.
     */
    private var itemCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(RatingBinding3.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = itemCount

    /**
     * The holder is passed as a CommentView, so the presenter calls back setRating and bindDetails
     * for the row at this position.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) = presenter.onBindComment(holder, position)

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
        // A bare count gives no per-row change detail, so every row is rebound.
        notifyDataSetChanged()
    }

    inner class CommentViewHolder(private val binding: RatingBinding3) : RecyclerView.ViewHolder(binding.root),
        CommentView {
        /**
         * Hides the title when StringUtils reports the comment empty, and returns whether it is
         * shown so bindDetails can decide the container's visibility.
         */
        private fun bindComment(comment: String?): Boolean {
            val visible = !StringUtils.isEmpty(comment)
            binding.title.visibility = if (visible) View.VISIBLE else View.GONE
            binding.title.text = comment
            return visible
        }

        /**
         * Decodes the flag bits into tags through DriverFeedback; an empty tag list hides the
         * subtitle, otherwise the tags are rendered with the theme's positive and negative colors.
         */
        private fun bindTags(flags: Int): Boolean {
            val tags = (DriverFeedback::Companion).get().getByFlags(flags)
            if (tags.isEmpty()) {
                binding.subtitle.visibility = View.GONE
                return false
            } else {
                binding.subtitle.text = (DriverFeedback::Companion).get().buildSpannedText(
                    context, tags, ThemeAttrs.resolveAttrData(context, R.attr.stats_item_positive_color),
                    ThemeAttrs.resolveAttrData(
                        context, R.attr.stats_item_negative_color
                    )
                )
                binding.subtitle.visibility = View.VISIBLE
                return true
            }
        }

        override fun setRating(rating: Int, maxRating: Int) {
            binding.ratingBar.rating = rating.toFloat()
        }

        override fun bindDetails(comment: String?, tags: Int) {
            // Non-short-circuit or, so bindTags runs even when a comment is visible; with || a
            // recycled row would keep the previous row's tags. The container is hidden only when
            // both parts are hidden.
            val visible = bindComment(comment) or bindTags(tags)
            binding.linearLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Tints the three layers of the rating bar's progress drawable; the cast throws
         * ClassCastException if that drawable is not a LayerDrawable.
         */
        init {
            val layerDrawable = binding.ratingBar.progressDrawable as LayerDrawable
            layerDrawable.getDrawable(0)
                .setColorFilter(ContextCompat.getColor(context, R.color.event_stroke), PorterDuff.Mode.SRC_ATOP)
            layerDrawable.getDrawable(1)
                .setColorFilter(ContextCompat.getColor(context, R.color.event_stroke), PorterDuff.Mode.SRC_ATOP)
            layerDrawable.getDrawable(2)
                .setColorFilter(ContextCompat.getColor(context, R.color.event_card_background), PorterDuff.Mode.SRC_ATOP)
        }
    }
}
