/*
 * Starts and stops animated vector drawables of either the AndroidX compat type or the platform
 * type, and reports animation start and end to an optional target. startAnimation builds a
 * callback, stores it in the target's tag and registers it on the drawable. stopAnimation reads
 * that tag back to unregister the callback before stopping, so both calls need the same target for
 * the callback to be removed. Any other kind of drawable is ignored by both functions.
 */
@file:JvmName("AnimatedDrawableUtils")

package ua.com.soltetec.driver.utils

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

fun startAnimation(drawable: Drawable, target: DrawableTarget?): Unit = when (drawable) {
    is AnimatedVectorDrawableCompat -> {
        target?.also {
            // The callback is kept in the tag, not in a local, so that stopAnimation can find and
            // unregister this exact instance.
            target.tag =
                object :
                    Animatable2Compat.AnimationCallback() {
                    override fun onAnimationStart(animatedDrawable: Drawable) {
                        target.onPrepareLoad(animatedDrawable)
                    }

                    override fun onAnimationEnd(animatedDrawable: Drawable) {
                        target.onDrawableLoaded(animatedDrawable)
                    }
                }
            drawable.registerAnimationCallback(target.tag as Animatable2Compat.AnimationCallback)
        }
        // With a null target the drawable still starts, only without any callback.
        drawable.start()
    }
    is AnimatedVectorDrawable -> {
        target?.also {
            target.tag =
                object :
                    Animatable2.AnimationCallback() {
                    override fun onAnimationStart(animatedDrawable: Drawable) {
                        target.onPrepareLoad(animatedDrawable)
                    }

                    override fun onAnimationEnd(animatedDrawable: Drawable) {
                        target.onDrawableLoaded(animatedDrawable)
                    }
                }
            drawable.registerAnimationCallback(target.tag as Animatable2.AnimationCallback)
        }
        drawable.start()
    }
    else -> Unit
}

fun stopAnimation(drawable: Drawable, target: DrawableTarget?): Unit = when (drawable) {
    is AnimatedVectorDrawableCompat -> {
        (target?.tag as? Animatable2Compat.AnimationCallback)?.also(drawable::unregisterAnimationCallback)
        // If the tag holds no callback of this type, for example after a null target, the safe
        // cast yields null and only stop runs.
        drawable.stop()
    }
    is AnimatedVectorDrawable -> {
        (target?.tag as? Animatable2.AnimationCallback)?.also(drawable::unregisterAnimationCallback)
        drawable.stop()
    }
    else -> Unit
}
