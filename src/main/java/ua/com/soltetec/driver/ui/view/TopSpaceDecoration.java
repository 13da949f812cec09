/*
 * Adds a fixed top offset, in pixels, above RecyclerView items; the other sides of outRect keep
 * the values they came in with.
 */
package ua.com.soltetec.driver.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int topSpacing;

    public TopSpaceDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // every item except the first gets the spacing above it
        if (parent.getChildAdapterPosition(view) != 0) {
            // A view being removed reports position -1 (NO_POSITION), so it also gets the spacing.
            outRect.top = topSpacing;
        }
    }
}
