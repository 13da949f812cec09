/*
 * Animates a ProgressBar linearly from the progress it had at construction to a target value as
 * the interpolated time runs from 0 to 1.
 */
package ua.com.soltetec.driver.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float startProgress;
    private float endProgress;

    public ProgressAnimation(ProgressBar progressBar, float progress) {
        this.progressBar = progressBar;
        startProgress = progressBar.getProgress();
        endProgress = progress;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The value is computed as a float and truncated: from 20 to 80, time 0.5 shows 50 and
        // time 0.99 gives 79.4, which shows as 79.
        float currentProgress = startProgress + (endProgress - startProgress) * interpolatedTime;
        progressBar.setProgress((int) currentProgress);
    }
}
