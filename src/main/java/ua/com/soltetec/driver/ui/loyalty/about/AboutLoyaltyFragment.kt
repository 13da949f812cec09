/*
 * Shows a loyalty total reward as a text card, using the fragment arguments that newInstance
 * writes. renderTotalReward runs once the view exists. It formats the amount to two decimals, then
 * either hides the card for a negative amount or joins the amount and currency symbol, drawing the
 * symbol smaller. BuildConfig.CURRENCY_REVERSE sets which of the two comes first.
 */
package ua.com.soltetec.driver.ui.loyalty.about

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.BaseFragment
import config.BuildConfig
import app.ui.binding.TextCardBinding
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.utils.DecimalFormatter

class AboutLoyaltyFragment : BaseFragment<TextCardBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextCardBinding {
        return TextCardBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        DriverApplication.getAppComponent().injectLoyaltyAboutPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderTotalReward()
    }

    private fun renderTotalReward() {
        val pArguments = arguments

        // With no arguments at all the amount becomes -1.0 and the card is hidden. If arguments
        // exist but lack this key, Bundle.getDouble yields 0.0, so the card still shows.
        val totalReward = pArguments?.getDouble(AT_TOTAL_REWARD) ?: -1.0
        val totalRewardString = DecimalFormatter.formatTwoDecimals(totalReward)
        val totalRewardCurrencySymbol = pArguments?.getString(AT_TOTAL_REWARD_CURRENCY) ?: ""
        // Any negative amount, including the -1.0 default, hides the card; zero is shown normally.
        if (totalReward < 0.0) {
            binding.card.visibility = View.GONE
            return
        }

        binding.card.visibility = View.VISIBLE
        val sb = SpannableStringBuilder()
        val isCurrencyBefore = BuildConfig.CURRENCY_REVERSE
        if (isCurrencyBefore) {
            // The symbol gets a fixed size of 12, in dp because the second argument is true. For
            // example, symbol "$" gives "$ " followed by the amount, with only "$" shrunk. An
            // empty symbol leaves the span over an empty range, but the separating space is still
            // added.
            var span: AbsoluteSizeSpan = AbsoluteSizeSpan(12, true)
            var start: Int = sb.length
            sb.append(totalRewardCurrencySymbol)
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ")
            sb.append(totalRewardString)
        } else {
            sb.append(totalRewardString)
            sb.append(" ")
            // Same span as above, placed after the amount and its space, so "$" yields the amount,
            // a space, then a small "$".
            var span: AbsoluteSizeSpan = AbsoluteSizeSpan(12, true)
            var start: Int = sb.length
            sb.append(totalRewardCurrencySymbol)
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The builder is copied into an immutable SpannedString before it is handed to the text
        // view.
        binding.text.setText(SpannedString(sb))
    }

    companion object {
        private const val AT_TOTAL_REWARD = "AT_TOTAL_REWARD"
        private const val AT_TOTAL_REWARD_CURRENCY = "AT_TOTAL_REWARD_CURRENCY"

        fun newInstance(totalReward: Double, currencySymbol: String): AboutLoyaltyFragment {
            return AboutLoyaltyFragment()
                    .apply {
                        this.arguments = bundleOf(AT_TOTAL_REWARD to totalReward, AT_TOTAL_REWARD_CURRENCY to currencySymbol)
                    }
        }
    }
}
