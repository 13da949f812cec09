/*
 * Wraps the three-method SeekBar listener so callers supply only the progress callback; the touch
 * start and stop callbacks do nothing.
 */
package extensions

import android.widget.SeekBar

/**
 * Calls block with the new progress and whether the user moved the thumb, on every progress change.
 */
fun SeekBar.onProgressChanged(block: (progress: Int, fromUser: Boolean) -> Unit) {
    // A SeekBar holds one listener, so this replaces any set before.
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = block(progress, fromUser)

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
}
