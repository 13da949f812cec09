/*
 * Draws the section header of the topmost visible list item over a RecyclerView, so it stays
 * pinned while scrolling. On each draw pass it asks the callbacks which header position covers the
 * first visible child. It then inflates and binds a fresh header view, and measures and lays it
 * out to the list's width. Next it looks for the child crossing the header's bottom edge. If that
 * child is itself a header, the pinned header is drawn shifted up so the incoming one pushes it
 * out; otherwise it is drawn at the top.
 */
package transactions;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private HeaderCallbacks callbacks;
    /**
     * Height of the last measured header. It is written by measureHeader and read by
     * findOverlappingChild.
     */
    private int headerHeight;
    public StickyHeaderDecoration(HeaderCallbacks headerCallbacks) {
        callbacks = headerCallbacks;
    }
    private void drawHeader(Canvas canvas, View header) {
        canvas.save();
        canvas.translate(0, 0);
        header.draw(canvas);
        canvas.restore();
    }
    private void measureHeader(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is exact to the parent, while height is UNSPECIFIED so the header takes its
        // natural height; parent padding is subtracted by getChildMeasureSpec.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);
        view.measure(childWidthSpec, childHeightSpec);
        // Laying out at the origin gives the detached header real bounds, so draw works and
        // getBottom equals its measured height.
        view.layout(0, 0, view.getMeasuredWidth(), headerHeight = view.getMeasuredHeight());
    }
    private View findOverlappingChild(RecyclerView recyclerView, int headerEdge, int headerPosition) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            int offset = 0;
            View child = recyclerView.getChildAt(i);
            // For a header child whose index i differs from headerPosition, offset is headerHeight
            // minus its own height. For example, headerHeight 48 and child height 40 give offset
            // 8, which extends its bottom only while its top is above 0.
            if (headerPosition != i && callbacks.isHeaderPosition(recyclerView.getChildAdapterPosition(child))) {
                offset = headerHeight - child.getHeight();
            }
            int bottom = child.getTop() > 0 ? child.getBottom() + offset : child.getBottom();
            // Returns the first child spanning the header's bottom edge, with its top at or above
            // the edge and its adjusted bottom below it; null if none does.
            if (bottom > headerEdge && child.getTop() <= headerEdge) {
                return child;
            }
        }
        return null;

    }
    private View createHeaderView(int headerPosition, RecyclerView recyclerView) {
        int layoutId = callbacks.getHeaderLayoutId(headerPosition);
        View header = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
        callbacks.bindHeader(header, headerPosition);
        return header;
    }
    private void drawPushedHeader(Canvas canvas, View header, View child) {
        canvas.save();
        // Shifts the header up so its bottom meets the incoming child's top. For example, child
        // top 30 and header height 48 draw it at -18.
        canvas.translate(0, child.getTop() - header.getHeight());
        header.draw(canvas);
        canvas.restore();
    }
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        View child = recyclerView.getChildAt(0);
        if (child == null) {
            return;
        }
        int firstPosition = recyclerView.getChildAdapterPosition(child);
        // -1 is RecyclerView.NO_POSITION, meaning the child has no adapter position, so there is
        // no header to choose.
        if (firstPosition == -1) {
            return;
        }
        int headerPosition = callbacks.findHeaderPosition(firstPosition);
        // A new header view is inflated, bound and measured on every draw pass.
        View header = createHeaderView(headerPosition, recyclerView);
        measureHeader(recyclerView, header);
        View nextChild = findOverlappingChild(recyclerView, header.getBottom(), headerPosition);
        if (nextChild != null && callbacks.isHeaderPosition(recyclerView.getChildAdapterPosition(nextChild))) {
            drawPushedHeader(canvas, header, nextChild);
        } else {
            drawHeader(canvas, header);
        }
    }

    public interface HeaderCallbacks {
        boolean isHeaderPosition(int i);
        int getHeaderLayoutId(int i);
        void bindHeader(View view, int i);
        int findHeaderPosition(int i);
    }
}
