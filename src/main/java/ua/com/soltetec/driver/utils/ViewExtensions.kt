/*
 * Adds two view helpers: a 750 ms shake animation through YoYo, and a margin setter that changes
 * only the sides passed.
 */
package ua.com.soltetec.driver.utils

import android.view.View
import android.view.ViewGroup
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

fun View.shake() = YoYo.with(Techniques.Shake).duration(750).playOn(this)

fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // The cast fails when the layout params are not margin params.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin,
    )
    // Reassigning layoutParams makes the view apply the changed margins.
    layoutParams = params
}
