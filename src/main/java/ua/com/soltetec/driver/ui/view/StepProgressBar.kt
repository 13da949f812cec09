/*
 * Shows a horizontal row of progress bars, one per entry in stepsInfo, each given an equal share
 * of the width and separated by stepMargin. When withDetails is true, each step becomes a vertical
 * column instead: an optional value title, the bar, and an optional price badge made of a tinted
 * arrow above a rounded background. Assigning any of the three public properties posts a full
 * rebuild, and each rebuild removes all children and creates them again from the current property
 * values. The init block builds the row once, synchronously, using the defaults.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.AttrRes
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.dpToPx
import ua.com.soltetec.driver.utils.resolveAttrData
import ua.com.soltetec.driver.utils.resolveAttrResourceId

class StepProgressBar @JvmOverloads constructor(
   private val context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

   /**
    * currentProgress and maxProgress drive the bar. A non-null value adds a title above the bar in
    * detailed mode, and a non-null priceFormatted adds a badge whose text and background colors
    * are theme attributes resolved at build time.
    */
   data class StepInfo @JvmOverloads constructor(
      val currentProgress: Int = 1,
      val maxProgress: Int = 1,
      val value: Int? = null,
      val priceFormatted: String? = null,
      @param:AttrRes val priceColorAttrRes: Int = R.attr.textColorInverted,
      @param:AttrRes val priceBackgroundAttrRes: Int = R.attr.colorPrimary
   )

   /**
    * The default is a single step at 0 of 100, which shows one empty bar.
    */
   var stepsInfo = listOf(StepInfo(0, 100))
      set(value) {
         field = value
         /**
          * post defers the rebuild until after the current call returns. Each assignment queues
          * its own rebuild, and every rebuild reads the latest values of all three properties.
          */
         post { rebuildSteps() }
      }

   var stepMargin: Int = resources.getDimensionPixelSize(R.dimen.margin_h_normal)
      set(value) {
         field = value
         post { rebuildSteps() }
      }

   var withDetails: Boolean = false
      set(value) {
         field = value
         post { rebuildSteps() }
      }

   init {
      orientation = HORIZONTAL
      // Property initializers run before this block, so the first build already sees the default
      // stepsInfo, stepMargin and withDetails.
      rebuildSteps()
   }

   /**
    * Both branches begin with removeAllViews, so calling this repeatedly replaces the content
    * rather than appending to it.
    */
   private fun rebuildSteps() {
      if (withDetails) addDetailedSteps()
      else addSimpleSteps()
   }

   private fun addSimpleSteps() {
      removeAllViews()
      stepsInfo.forEachIndexed { index, stepInfo ->
         ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
            // A width of 0 with weight 1 splits the space left after margins equally. For example,
            // 3 steps in 300px with a 10px margin leave 280px, which is about 93px per bar.
            it.layoutParams = LayoutParams(
               0, LayoutParams.WRAP_CONTENT, 1f
            ).apply {
               // The first step gets no start margin, so the gap appears only between steps.
               if (index != 0) marginStart = stepMargin
            }
            it.max = stepInfo.maxProgress
            // max is set before progress because ProgressBar clamps progress to the current max.
            // With the default max of 100, a progress of 150 for a max of 200 would otherwise be
            // cut to 100.
            it.progress = stepInfo.currentProgress
            addView(it)
         }
      }
   }

   private fun addDetailedSteps() {
      removeAllViews()
      stepsInfo.forEachIndexed { index, stepInfo ->
         LinearLayout(context).also {
            it.layoutParams = LayoutParams(
               0, LayoutParams.WRAP_CONTENT, 1f
            ).apply {
               if (index != 0) marginStart = stepMargin
            }
            it.orientation = VERTICAL

            // The title is added only when value is non-null, so columns in the same row may
            // differ in height.
            if (stepInfo.value != null) RobotoTextView(context).also { title ->
               title.layoutParams = LayoutParams(
                  LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
               )
               title.textAlignment = TEXT_ALIGNMENT_VIEW_END
               title.text = stepInfo.value.toString()
               title.setTextColor(title.context.resolveAttrData(R.attr.textColorPrimaryIntercityOrder))
               it.addView(title)
            }

            ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also { bar ->
               bar.layoutParams = LayoutParams(
                  LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
               )
               bar.max = stepInfo.maxProgress
               bar.progress = stepInfo.currentProgress
               it.addView(bar)
            }

            // The price badge is skipped when the next step uses the primary background
            if (stepsInfo.getOrNull(index + 1)?.priceBackgroundAttrRes != R.attr.colorPrimary) {
               // For the last step, getOrNull returns null, which never equals colorPrimary, so
               // the last step shows its badge whenever priceFormatted is non-null.
               if (stepInfo.priceFormatted != null) ImageView(context).also { arrow ->
                  arrow.layoutParams = LayoutParams(
                     LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                  ).apply {
                     gravity = Gravity.END
                  }
                  // The arrow is tinted with the same attribute as the badge background, and both
                  // use END gravity.
                  arrow.setImageResource(R.drawable.ic_price_arrow)
                  arrow.imageTintList = ColorStateList.valueOf(
                     arrow.context.resolveAttrData(stepInfo.priceBackgroundAttrRes)
                  )
                  it.addView(arrow)

                  AppCornersLayout(context).also { bg ->
                     bg.layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                     ).apply {
                        gravity = Gravity.END
                     }
                     val cornerRadiusPx = 4.dpToPx.toFloat()
                     // The top-right corner stays square, on the same side as the arrow, while the
                     // other three corners get a 4dp radius.
                     bg.setCornerRadii(
                        cornerLeftTop = cornerRadiusPx,
                        cornerRightTop = 0f,
                        cornerRightBottom = cornerRadiusPx,
                        cornerLeftBottom = cornerRadiusPx
                     )
                     // The tint above takes the resolved color value, while this takes the
                     // attribute's resource id.
                     bg.setBackgroundColorRes(
                        bg.context.resolveAttrResourceId(stepInfo.priceBackgroundAttrRes)
                     )
                     val pv = 2.dpToPx
                     val ph = 6.dpToPx
                     bg.setPadding(ph, pv, ph, pv)

                     RobotoTextView(context).also { price ->
                        price.layoutParams = LayoutParams(
                           LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                        )
                        price.text = stepInfo.priceFormatted
                        price.setTextColor(price.context.resolveAttrData(stepInfo.priceColorAttrRes))
                        // Without the font padding, the badge height is the text line plus 2dp of
                        // padding at the top and bottom.
                        price.includeFontPadding = false
                        bg.addView(price)
                     }
                     it.addView(bg)
                  }
               }
            }

            addView(it)
         }
      }
   }
}
