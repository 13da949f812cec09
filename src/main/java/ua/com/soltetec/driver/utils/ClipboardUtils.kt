/*
 * Copies plain text to the system clipboard and returns false instead of throwing if the service
 * lookup, the cast or the copy fails.
 */
package ua.com.soltetec.driver.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    fun copyToClipboard(context: Context, text: String): Boolean {
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is left empty; only the text is carried.
            val clip = ClipData.newPlainText("", text)
            clipboard.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            false
        }
    }
}
