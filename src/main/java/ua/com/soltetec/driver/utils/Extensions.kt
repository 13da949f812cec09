package ua.com.soltetec.driver.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import androidx.annotation.AttrRes

// Kotlin receiver forms of the Java statics in this package, for the Kotlin callers that use them
// as extensions.

fun Context.resolveAttrData(@AttrRes attrRes: Int): Int = ThemeAttrs.resolveAttrData(this, attrRes)

fun Context.resolveAttrColor(@AttrRes attrRes: Int): Int = ThemeAttrs.resolveAttrData(this, attrRes)

fun Context.resolveAttrResourceId(@AttrRes attrRes: Int): Int = ThemeAttrs.resolveAttrResourceId(this, attrRes)

fun Context.showToastMessage(message: String, length: Int = Toast.LENGTH_LONG) =
    ToastKt.showToastMessage(this, message, length)

fun Context.showToastResource(msgId: Int, length: Int = Toast.LENGTH_LONG) =
    ToastKt.showToastResource(this, msgId, length)

fun View.setRepeatListener(listener: (Int) -> Unit) = RepeatTouchUtils.setRepeatListener(this, listener)

fun Float.formatWithUnitPrefix(unitString: String): String = DecimalFormatter.formatFloatWithUnit(this, unitString)

val Int.dpToPx: Int
    get() = DimensionUtils.dpToPx(this)

fun dimenFromDp(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
