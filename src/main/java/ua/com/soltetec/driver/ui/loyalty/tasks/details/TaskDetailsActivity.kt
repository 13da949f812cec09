/*
 * Shows one loyalty challenge on a detail screen built on a DriverStatusBinding layout.
 * createIntent packs the challenge item and an active flag into the launching intent. onCreate
 * reads them back, attaches the presenter and calls showDetails, which runs a fixed series of
 * binders; each binder fills one card or row of the shared binding from the Challenge fields. The
 * reward button hands the challenge to the presenter. The loading and error callbacks of
 * ChallengeDetailsView toggle the progress bar, enable or disable that button, and show long
 * toasts.
 */
package ua.com.soltetec.driver.ui.loyalty.tasks.details

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import app.ui.BaseActivity2
import app.ui.binding.DriverStatusBinding
import challenge.Challenge
import challenges.ChallengeAdapter.ChallengeItem
import java.util.Calendar
import java.util.Date
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.BrandingLevel
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType
import ua.com.soltetec.driver.core.models.challenges.ChallengeStatus
import ua.com.soltetec.driver.ui.loyalty.tasks.details.ChallengeDetailsPresenter.ChallengeDetailsView
import ua.com.soltetec.driver.ui.view.StepProgressBar
import ua.com.soltetec.driver.utils.DecimalFormatter
import ua.com.soltetec.driver.utils.resolveAttrColor
import ua.com.soltetec.driver.utils.ToastKt.showToastMessage
import ua.com.soltetec.driver.utils.ToastKt.showToastResource

/**
 * Activity side of the challenge-details screen. It implements ChallengeDetailsView so the
 * presenter can drive loading and error display. Apart from the binding made by createBinding, the
 * injected presenter is its only state.
 */
class TaskDetailsActivity : BaseActivity2<DriverStatusBinding>(), ChallengeDetailsView {
    companion object {
        /**
         * Builds the launch intent for this screen. The two extra keys must match the ones read in
         * onCreate, and the item must survive as a serializable extra because onCreate reads it
         * back with getSerializableExtra.
         */
        fun createIntent(activeFlag: Boolean, context: Context, item: ChallengeItem): Intent {
            return Intent(context, TaskDetailsActivity::class.java)
                .apply {
                    putExtra("TD_active_flag", activeFlag)
                    putExtra("TD_data", item)
                }
        }
    }

    /**
     * Set through injectDependencies. As a lateinit property, reading it before injection throws
     * UninitializedPropertyAccessException, so onCreate depends on injection having already run.
     */
    lateinit var presenter: ChallengeDetailsPresenter

    override fun injectDependencies() {
        // Fills presenter from the application component.
        DriverApplication.getAppComponent().injectTaskDetails(this)
    }

    override fun createBinding(): DriverStatusBinding {
        return DriverStatusBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // rootView comes from the base class; the binding fields used below belong to this content
        // view.
        setContentView(rootView)

        // The typed getSerializableExtra overload exists only from API 33 (TIRAMISU); older
        // versions use the untyped, deprecated call with a cast, hence the suppression.
        @Suppress("DEPRECATION")
        val data: ChallengeItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("TD_data", ChallengeItem::class.java)
        } else {
            intent.getSerializableExtra("TD_data") as ChallengeItem
        }
        // Defaults to true, so an intent without the flag is treated as an active challenge.
        val flag = intent.getBooleanExtra("TD_active_flag", true)

        // The floating button does nothing but close the screen.
        binding.fab.setOnClickListener { finish() }

        // Without a challenge there is nothing to show, so the screen closes at once and the
        // presenter is never attached.
        if (data == null) {
            finish()
        } else {
            // Attached before the first bind; the reward button wired in bindProgress calls into
            // this presenter.
            presenter.attachView(this, data, flag)

            showDetails(data, flag)
        }
    }

    /**
     * Part of ChallengeDetailsView, so it can be reached from the presenter as well as from
     * onCreate. The binders write separate views. The one cross-check, the infoCard visibility,
     * happens inside bindProgress using only views that bindProgress itself sets.
     */
    override fun showDetails(data: ChallengeItem, isActive: Boolean) {
        bindTypeIcon(data.challenge)
        bindDate(data.challenge)
        bindTitle(data.challenge)
        bindRewardCard(data)
        bindProgress(data, isActive)
        bindDescription(data.challenge)
        bindRequirements(data.challenge)
    }

    /**
     * Fills the requirements card. Each criterion the challenge sets (depot, branding, rating,
     * city, acceptance percent) gets its own row. A met criterion is shown in the primary colour
     * with a done icon, an unmet one in the error colour with a close icon. Rows whose criterion
     * is not set are left untouched.
     */
    private fun bindRequirements(challenge: Challenge) {
        with(binding) {
            val hasFilter = challenge.hasFilter()
            // The whole card depends on hasFilter; when it is false, no row below is touched.
            middleCard.visibility = if (hasFilter) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (hasFilter) {
                // Depot row: the label colour, icon and icon tint all follow isDepotMatched
                // together.
                if (challenge.isDepotSet) {
                    rowLayout.visibility = View.VISIBLE
                    middleLabel.setTextColor(
                        if (challenge.isDepotMatched) {
                            resolveAttrColor(R.attr.PrimaryHighEmphasis)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                    rowIcon.setImageResource(
                        if (challenge.isDepotMatched) {
                            R.drawable.ic_done
                        } else {
                            R.drawable.ic_close
                        }
                    )
                    rowIcon.imageTintList = ColorStateList.valueOf(
                        if (challenge.isDepotMatched) {
                            resolveAttrColor(R.attr.PrimaryColor)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                }
                if (challenge.isBrandingSet) {
                    // A branding level of 0 in the driver's state shows a positive-only row, and
                    // only when branding is part of the filter; level 0 outside the filter shows
                    // no branding row. Any non-zero level shows the bottom row with a match or
                    // mismatch result.
                    if (challenge.state?.branding == 0) {
                        if (challenge.isBrandingInFilter) {
                            footerLayout.visibility = View.VISIBLE
                            rowText.setTextColor(resolveAttrColor(R.attr.PrimaryHighEmphasis))
                            footerIcon.setImageResource(R.drawable.ic_done)
                            footerIcon.imageTintList =
                                ColorStateList.valueOf(resolveAttrColor(R.attr.PrimaryColor))
                        }
                    } else {
                        bottomLayout.visibility = View.VISIBLE
                        itemValue.setTextColor(
                            if (challenge.isBrandingMatched) {
                                resolveAttrColor(R.attr.PrimaryHighEmphasis)
                            } else {
                                resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                            }
                        )
                        bottomIcon.setImageResource(
                            if (challenge.isBrandingMatched) {
                                R.drawable.ic_done
                            } else {
                                R.drawable.ic_close
                            }
                        )
                        bottomIcon.imageTintList = ColorStateList.valueOf(
                            if (challenge.isBrandingMatched) {
                                resolveAttrColor(R.attr.PrimaryColor)
                            } else {
                                resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                            }
                        )
                    }
                }
                // The rating row shows the required rating in the subtitle and the driver's
                // current rating beside it, each formatted with two decimals; a missing value
                // shows as zero. Both texts share the isRatingMatched colour.
                if (challenge.isRatingSet) {
                    footerRow.visibility = View.VISIBLE
                    footerText.text = getString(
                        R.string.challenge_item_subtitle_rating,
                        DecimalFormatter.formatTwoDecimalsUs((challenge.filter?.rating ?: 0).toDouble()),
                    )
                    footerText.setTextColor(
                        if (challenge.isRatingMatched) {
                            resolveAttrColor(R.attr.PrimaryHighEmphasis)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                    extraText1.text = DecimalFormatter.formatTwoDecimalsUs((challenge.state?.rating?.toDouble() ?: 0.0))
                    extraText1.setTextColor(
                        if (challenge.isRatingMatched) {
                            resolveAttrColor(R.attr.PrimaryHighEmphasis)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                }
                // The city row follows the same match or mismatch pattern as the depot row.
                if (challenge.isCitySet) {
                    middleLayout.visibility = View.VISIBLE
                    middleText.setTextColor(
                        if (challenge.isCityMatched) {
                            resolveAttrColor(R.attr.PrimaryHighEmphasis)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                    middleIcon.setImageResource(
                        if (challenge.isCityMatched) {
                            R.drawable.ic_done
                        } else {
                            R.drawable.ic_close
                        }
                    )
                    middleIcon.imageTintList = ColorStateList.valueOf(
                        if (challenge.isCityMatched) {
                            resolveAttrColor(R.attr.PrimaryColor)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                }
                if (challenge.isAcceptPercentSet) {
                    // The match is computed here instead of being read from the challenge. Missing
                    // values count as 0: with no state and a required 80 the test is 0 >= 80 and
                    // fails, while a state of 85 against 80 passes.
                    val acceptPercentMatched =
                        (challenge.state?.acceptPercent ?: 0) >= (challenge.filter?.driverAcceptPercent ?: 0)
                    itemLayout.visibility = View.VISIBLE
                    labelText.text = getString(
                        R.string.challenge_item_subtitle_accept_percent,
                        challenge.filter?.driverAcceptPercent ?: 0,
                    )
                    labelText.setTextColor(
                        if (acceptPercentMatched) {
                            resolveAttrColor(R.attr.PrimaryHighEmphasis)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                    // The driver's current acceptance share as a whole number with a percent sign,
                    // e.g. 85%, or 0% when unknown.
                    itemTitle.text = "${challenge.state?.acceptPercent ?: 0}%"
                    itemTitle.setTextColor(
                        if (acceptPercentMatched) {
                            resolveAttrColor(R.attr.PrimaryHighEmphasis)
                        } else {
                            resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                        }
                    )
                }
            }
        }
    }

    /**
     * Shows the description card only when the description has text; an empty description hides
     * the whole card.
     */
    private fun bindDescription(challenge: Challenge) {
        val text = challenge.description.takeIf { it.isNotEmpty() }
        text?.let {
            binding.topCard.visibility = View.VISIBLE
            binding.secondaryText.text = it
        } ?: run {
            binding.topCard.visibility = View.GONE
        }
    }

    /**
     * Fills the status and progress card: status line with icon, end-time hint for temporary
     * rewards, order balance, commission or income line, staged progress bar and reward button. It
     * ends by hiding infoCard when none of its three main parts is visible, so that check must
     * stay last.
     */
    private fun bindProgress(data: ChallengeItem, isActive: Boolean) {
        with(binding) {
            // labelRes gives null when there is no status text for this challenge and active flag;
            // the status line is then hidden.
            data.challenge.labelRes(isActive, true)?.let {
                statusText.visibility = View.VISIBLE
                // statusIconRes yields a theme attribute that is resolved to a colour, with
                // Color.GREEN used when it yields none. The same colour tints both the icon and
                // the status text.
                val color = data.challenge.statusIconRes(isActive, true)?.let { iconResId ->
                    resolveAttrColor(iconResId)
                } ?: Color.GREEN
                // Puts the icon on the start side and tints it; when iconRes gives null, the
                // compound drawables are not changed.
                data.challenge.iconRes(isActive, true)?.let {
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        it, 0, 0, 0
                    )
                    TextViewCompat.setCompoundDrawableTintList(
                        statusText,
                        ColorStateList.valueOf(color),
                    )
                }

                // Only the two temporary reward types get an end-time hint; every other type hides
                // it.
                if (
                    data.challenge.configRewardType == ChallengeConfigRewardType.TemporaryCommission
                    || data.challenge.configRewardType == ChallengeConfigRewardType.TemporaryBranding) {
                    hintText.visibility = View.VISIBLE

                    // The hint needs the time the reward was granted; a challenge with no rewarded
                    // time hides it.
                    data.challenge.rewarded?.let { rewardedTime ->
                        val time =
                            data.challenge.challengeConfigRewardDetails?.end?.let {
                                // A fixed end time in the reward details takes priority over a
                                // computed one.
                                Challenge.Companion.formatDateAndTime(this@TaskDetailsActivity, it)
                            } ?: run {
                                // Otherwise the end is the reward time (milliseconds for Date)
                                // plus the configured duration, with each missing part counting as
                                // 0. Example: rewarded at 12:00 with days 2, hours 3 and minutes
                                // 30 gives 15:30 two days later.
                                Calendar.getInstance().apply {
                                    this.time = Date(rewardedTime)
                                    add(Calendar.DATE, data.challenge.challengeConfigRewardDetails?.days ?: 0)
                                    add(Calendar.HOUR, data.challenge.challengeConfigRewardDetails?.hours ?: 0)
                                    add(Calendar.MINUTE, data.challenge.challengeConfigRewardDetails?.minutes ?: 0)
                                }.time.let { date ->
                                    Challenge.Companion.formatDateAndTime(this@TaskDetailsActivity, date)
                                }
                            }
                        hintText.text = "${getString(R.string.challenge_item_subtitle_end_time)} $time"
                    } ?: run {
                        hintText.visibility = View.GONE
                    }
                } else {
                    hintText.visibility = View.GONE
                }

                statusText.text = getString(it)
                statusText.setTextColor(color)
            } ?: run {
                statusText.visibility = View.GONE
            }

            // The balance and stage progress appear only for challenges that have stages and are
            // not yet Done.
            if (data.challenge.stages.isNotEmpty() && data.challenge.status != ChallengeStatus.Done) {
                detailsLayout.visibility = View.VISIBLE

                // Builds the completed-versus-required balance text and colours it from the
                // completed count onwards.
                valueText.text = SpannableStringBuilder()
                    .let { builder ->
                        val text = binding.root.context.getString(
                            R.string.challenge_balance,
                            data.challenge.completedOrders,
                            data.challenge.firstStageOrders,
                        )
                        builder.append(text)
                        // The span starts at the first place where the completed count's digits
                        // appear in the formatted string and runs to the end of that string.
                        val index = text.indexOf(data.challenge.completedOrders.toString())
                        builder.setSpan(
                            ForegroundColorSpan(
                                if (data.challenge.completedOrders == data.challenge.firstStageOrders) {
                                    resolveAttrColor(R.attr.PrimaryColor)
                                } else {
                                    if (data.challenge.isDone) {
                                        resolveAttrColor(R.attr.ErrorColorHighEmphasis)
                                    } else {
                                        resolveAttrColor(R.attr.IndicatorRejectedColor)
                                    }
                                }
                            ),
                            index,
                            text.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                        SpannedString(builder)
                    }

                // Commission challenges show the potential commission once done and the commission
                // earned so far otherwise. Amounts are in hundredths and are divided by 100 before
                // formatting, so 1250 becomes 12.5 in the currency.
                if (data.challenge.configRewardType == ChallengeConfigRewardType.Commission) {
                    infoText.visibility = View.VISIBLE
                    if (data.challenge.isDone) {
                        // With no potential commission the text is set to null, which leaves the
                        // view empty.
                        infoText.text = data.challenge.potentialCommission?.let { potentialCommission ->
                            DecimalFormatter.formatTwoDecimalsWithUnits(
                                potentialCommission / 100.0,
                                data.currency.symbol,
                                " ",
                            )
                        }
                    } else {
                        // A missing running total falls back to zero in the currency.
                        infoText.text = data.challenge.totalCommission?.let { commission ->
                            DecimalFormatter.formatTwoDecimalsWithUnits(
                                commission / 100.0,
                                data.currency.symbol,
                                " ",
                            )
                        } ?: DecimalFormatter.formatTwoDecimalsWithUnit(0.0, data.currency.symbol)
                    }
                } else if (data.challenge.configRewardType == ChallengeConfigRewardType.GuaranteedIncome) {
                    infoText.visibility = View.VISIBLE
                    // Guaranteed income reads as income earned, the wallet_step_of word, then the
                    // first stage amount. An income of 5000 against a stage amount of 20000 gives
                    // 50 and 200 in the currency. With no income it shows only zero.
                    infoText.text = data.challenge.totalIncome?.let { income ->
                        "${DecimalFormatter.formatTwoDecimalsWithUnits(income / 100.0, data.currency.symbol, "")} " +
                                "${getString(R.string.wallet_step_of)} ${
                                    DecimalFormatter.formatTwoDecimalsWithUnits(
                                        (data.challenge.stages.firstOrNull()?.amount ?: 0) / 100.0,
                                        data.currency.symbol,
                                        ""
                                    )}"
                    } ?: DecimalFormatter.formatTwoDecimalsWithUnit(0.0, data.currency.symbol)
                } else {
                    // INVISIBLE, unlike GONE, keeps the line's space in the layout for other
                    // reward types.
                    infoText.visibility = View.INVISIBLE
                }

                // A missing completed count is treated as 0.
                val step = data.challenge.completedOrders ?: 0
                // Turns the cumulative order thresholds of the stages into per-stage segments.
                // Each segment spans from the previous threshold to its own, and its progress is
                // the part of that span already covered, clamped at 0. Example with thresholds 5,
                // 10, 20 and 7 completed: segment 1 is 5 of 5; segment 2 is 2 of 5 (5 minus the 3
                // still missing); segment 3 would be 10 minus 13 and is clamped to 0 of 10.
                val stages = data.challenge.stages.mapIndexed { index, config ->
                    val lastStep = data.challenge.stages.getOrNull(index - 1)?.numOfOrders ?: 0
                    val currentStep = config.numOfOrders ?: 0
                    val delta = (currentStep - lastStep)
                        .let { delta ->
                            val diff = currentStep - step
                            if (diff > 0) {
                                (delta - diff)
                                    .takeIf { it >= 0 } ?: 0
                            } else delta
                        }
                    // With several stages, each segment also carries its formatted price. The
                    // price is highlighted once the completed count reaches the segment's
                    // threshold; in the example above only the first price is highlighted.
                    if (data.challenge.stages.size > 1) {
                        StepProgressBar.StepInfo(
                            currentProgress = delta,
                            maxProgress = currentStep - lastStep,
                            value = currentStep,
                            priceFormatted = config.amount
                                ?.let { amount ->
                                    DecimalFormatter.formatTwoDecimalsWithUnits(
                                        amount / 100.0,
                                        data.currency.symbol,
                                        " ",
                                    )
                                },
                            priceColorAttrRes =
                            if (step >= currentStep)
                                R.attr.SecondaryColorHighEmphasis
                            else
                                R.attr.PrimaryHighEmphasis,
                            priceBackgroundAttrRes =
                            if (step >= currentStep)
                                R.attr.PrimaryColor
                            else
                                R.attr.PrimaryLowEmphasis,
                        )
                    } else {
                        // A single stage uses its whole threshold as the span and shows no price:
                        // 4 completed of 10 gives 4 of 10.
                        StepProgressBar.StepInfo(
                            currentProgress = delta,
                            maxProgress = currentStep,
                            value = currentStep,
                        )
                    }
                }
                binding.stepProgress.withDetails = true
                binding.stepProgress.stepsInfo = stages.toList()
            } else {
                detailsLayout.visibility = View.GONE
            }

            // The reward button is shown only when the challenge's showRewardButton is set.
            binding.driverButton.visibility =
                if (data.challenge.showRewardButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Tapping asks the presenter to load the challenge; showLoading and hideLoading
            // disable and re-enable this same button.
            binding.driverButton.setOnClickListener {
                presenter.loadChallenge(data.challenge)
            }

            // Reads visibilities set earlier in this method, so it must stay after the status,
            // details and button updates.
            binding.infoCard.visibility =
                if (
                    binding.statusText.visibility == View.VISIBLE ||
                    binding.detailsLayout.visibility == View.VISIBLE ||
                    binding.driverButton.visibility == View.VISIBLE
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Fills the reward card. It picks either a reward amount or a reward label from the reward
     * type, colours it by the challenge's progress state, and hides the card when neither exists.
     */
    private fun bindRewardCard(data: ChallengeItem) {
        with(binding) {
            // Commission challenges show an amount only once done; every other type uses the first
            // stage amount, which may be null.
            val reward =
                if (data.challenge.configRewardType == ChallengeConfigRewardType.Commission) {
                    if (data.challenge.isDone) {
                        data.challenge.potentialCommission
                    } else {
                        null
                    }
                } else {
                    data.challenge.stages.firstOrNull()?.amount
                }
            val rewardColor: Int
            val itemColor: Int
            // Three looks. A running challenge (neither done nor rewarded) keeps the default
            // background. A rewarded one fills the card with the primary colour and switches both
            // texts to the secondary high-emphasis colour. A done but unrewarded one keeps the
            // default background with a secondary-colour stroke and value.
            if (!data.challenge.isDone && !data.challenge.isRewarded) {
                contentCard.setCardBackgroundColor(null)
                rewardColor = resolveAttrColor(R.attr.PrimaryHighEmphasis)
                itemColor = resolveAttrColor(R.attr.PrimaryColor)
            } else {
                if (data.challenge.isRewarded) {
                    contentCard.setCardBackgroundColor(resolveAttrColor(R.attr.PrimaryColor))
                    contentCard.setStrokeColor(resolveAttrColor(R.attr.PrimaryColor))
                    rewardColor = resolveAttrColor(R.attr.SecondaryColorHighEmphasis)
                    itemColor = resolveAttrColor(R.attr.SecondaryColorHighEmphasis)
                } else {
                    contentCard.setCardBackgroundColor(null)
                    contentCard.setStrokeColor(resolveAttrColor(R.attr.SecondaryColor))
                    rewardColor = resolveAttrColor(R.attr.PrimaryHighEmphasis)
                    itemColor = resolveAttrColor(R.attr.SecondaryColor)
                }
            }
            if (reward != null) {
                // The amount is in hundredths: 1250 becomes 12.5 before it is formatted with the
                // currency symbol; guaranteed income gets the fixed-income prefix.
                var rewardReward = DecimalFormatter.formatTwoDecimalsWithUnit(reward / 100.0, data.currency.symbol)
                if (data.challenge.configRewardType == ChallengeConfigRewardType.GuaranteedIncome) {
                    rewardReward = "${getString(R.string.challenge_fixed_income)} $rewardReward"
                }
                contentCard.visibility = View.VISIBLE
                // The label and the value get separate colour spans, joined by a space;
                // SpannedString makes an immutable copy of the result.
                extraText4.text = SpannableStringBuilder()
                    .let { builder ->
                        builder.append(
                            getString(R.string.challenge_item_subtitle_reward),
                            ForegroundColorSpan(rewardColor),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        builder.append(" ")
                        builder.append(
                            rewardReward,
                            ForegroundColorSpan(itemColor),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        SpannedString(builder)
                    }
            } else {
                // Without an amount, a text label stands in: the branding level for temporary
                // branding, a fixed-commission note for commission, or the first stage's
                // percentage for temporary commission (0 when missing). Any other type gets no
                // label, and the card is hidden.
                val rewardBranding =
                    if (data.challenge.configRewardType == ChallengeConfigRewardType.TemporaryBranding) {
                        // Branding levels 0 to 3 map to BRONZE, SILVER, GOLD and PLATINUM by enum
                        // name; a missing or other value also shows BRONZE.
                        when (data.challenge.stages.firstOrNull()?.branding) {
                            0 ->
                                getString(R.string.challenge_item_subtitle_branding, BrandingLevel.BRONZE.name)

                            1 ->
                                getString(R.string.challenge_item_subtitle_branding, BrandingLevel.SILVER.name)

                            2 ->
                                getString(R.string.challenge_item_subtitle_branding, BrandingLevel.GOLD.name)

                            3 ->
                                getString(R.string.challenge_item_subtitle_branding, BrandingLevel.PLATINUM.name)

                            else ->
                                getString(R.string.challenge_item_subtitle_branding, BrandingLevel.BRONZE.name)
                        }
                    } else if (data.challenge.configRewardType == ChallengeConfigRewardType.Commission) {
                        getString(R.string.challenge_fixed_commission)
                    } else if (data.challenge.configRewardType == ChallengeConfigRewardType.TemporaryCommission) {
                        "${getString(R.string.challenge_temporary_commission)} ${
                            DecimalFormatter.formatPercent(
                                data.challenge.stages.firstOrNull()?.commission ?: 0.0,
                            )
                        }"
                    } else {
                        null
                    }
                if (rewardBranding != null) {
                    contentCard.visibility = View.VISIBLE
                    extraText4.text = SpannableStringBuilder()
                        .let { builder ->
                            builder.append(
                                getString(R.string.challenge_item_subtitle_reward),
                                ForegroundColorSpan(rewardColor),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                            builder.append(" ")
                            builder.append(
                                rewardBranding,
                                ForegroundColorSpan(itemColor),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                            SpannedString(builder)
                        }
                } else {
                    contentCard.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a date range: start alone, stop alone, or both joined by a dash; with neither date
     * the line is hidden.
     */
    private fun bindDate(challenge: Challenge) {
        val text = buildString {
            challenge.startDate?.let {
                append(
                    Challenge.Companion.formatDate(this@TaskDetailsActivity, it, true, true)
                )
            }
            // The separator is added only when both ends exist, so a single date shows no dash.
            if (challenge.startDate != null && challenge.stopDate != null) {
                append(" — ")
            }
            challenge.stopDate?.let {
                append(
                    Challenge.Companion.formatDate(this@TaskDetailsActivity, it, true, true)
                )
            }
        }
        binding.extraText2.text = text
        binding.extraText2.visibility =
            if (text.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Picks the header icon. Temporary branding uses the tag for the first stage's level, with the
     * same 0 to 3 mapping and bronze fallback as the reward card; other types use their type's own
     * icon.
     */
    private fun bindTypeIcon(challenge: Challenge) {
        val iconRes = if (challenge.configRewardType == ChallengeConfigRewardType.TemporaryBranding) {
            when (challenge.stages.firstOrNull()?.branding) {
                0 -> R.drawable.ic_tag_bronze

                1 -> R.drawable.ic_tag_silver

                2 -> R.drawable.ic_tag_gold

                3 -> R.drawable.ic_tag_platinum

                else -> R.drawable.ic_tag_bronze
            }
        } else {
            challenge.configRewardType.icon
        }
        // closeIcon holds the challenge type icon here and is made visible on every bind.
        binding.closeIcon.visibility = View.VISIBLE
        binding.closeIcon.setImageResource(iconRes)
    }

    /**
     * An empty title hides the title view instead of leaving a blank line.
     */
    private fun bindTitle(challenge: Challenge) {
        binding.primaryText.text = challenge.title
        binding.primaryText.visibility =
            if (challenge.title.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Shows progress and disables the reward button, so no second load can be started from it
     * meanwhile.
     */
    override fun showLoading() {
        with(binding) {
            progressBar.visibility = View.VISIBLE
            driverButton.isEnabled = false
        }
    }

    /**
     * Reverses showLoading: hides progress and re-enables the reward button.
     */
    override fun hideLoading() {
        with(binding) {
            progressBar.visibility = View.GONE
            driverButton.isEnabled = true
        }
    }

    /**
     * Only a non-null message produces a long toast; a null error shows nothing.
     */
    override fun showError(error: String?, withAction: Boolean, actionId: Int) {
        error?.let { showToastMessage(this, it, Toast.LENGTH_LONG) }
    }

    /**
     * Shows the given string resource as a long toast.
     */
    override fun showErrorRes(resId: Int, withAction: Boolean, actionId: Int) {
        showToastResource(this, resId, Toast.LENGTH_LONG)
    }
}
