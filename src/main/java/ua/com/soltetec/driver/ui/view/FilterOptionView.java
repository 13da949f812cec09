/*
 * A checkable card whose inflated layout supplies the check box, title, tooltip icon and a content
 * slot. After inflating, the constructor reads the checked state, title and tooltip attributes and
 * wires clicks on the box and the title. Both paths run refreshState, then notify the listener.
 * refreshState keeps the title text and the content's visibility in step with the box. Children
 * from XML are added after the constructor has run, so they pass through the addView overrides.
 * There, a child tagged "CONTENT" takes the content slot's place and keeps its position and layout
 * params, and every other child goes to CardView as usual.
 */
package ua.com.soltetec.driver.ui.view;

import app.di.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.ThemeAttrs;

/**
 * Option card with a check box, a title and an optional tooltip.
 * A child added via {@link FilterOptionView#addView(View)} with the "CONTENT" value of {@link View#getTag()}
 * replaces the content view, which is shown only while the option is checked
 */
public class FilterOptionView extends CardView {
    private CheckBox          checkBox;
    private TextView          titleView;
    private ImageView         tooltipIcon;
    private View              contentView;

    /**
     * Compared with equals, so only a String tag with exactly this value matches.
     */
    private final String contentTag = "CONTENT";
    private Boolean titleClickEnabled = true;

    private String title = "";
    private String subInfo = "";
    private OnCheckStateChangeListener checkStateListener;

    /**
     * Callback which is called when the user toggles the check box or clicks the title
     */
    public interface OnCheckStateChangeListener {
        void onCheckStateChanged(boolean isChecked);
    }

    public FilterOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Visibility is toggled only when the current content view has a tag, which holds after
     * replaceContent has swapped in a tagged child.
     */
    private void refreshState() {
        updateTitleText();

        if (contentView.getTag() != null) {
            contentView.setVisibility(checkBox.isChecked() ? VISIBLE : GONE);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflation must come first, because the findViewById calls below look up views from this
        // layout. Attribute indices: 0 checked, 1 title, 2 tooltip text.
        inflate(context, R.layout.view_filter_option, this);
        TypedArray a         = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSet65, 0, 0);
        boolean    isChecked = false;
        String     optionTitle;
        String     toolTipText;

        try {
            isChecked = a.getBoolean(0, isChecked);
            optionTitle = a.getString(1);
            toolTipText = a.getString(2);
        } finally {
            a.recycle();
        }

        checkBox = (CheckBox) findViewById(R.id.fov_checkbox);
        titleView = (TextView) findViewById(R.id.fov_title);
        contentView = findViewById(R.id.fov_layout_content);
        tooltipIcon = (ImageView) findViewById(R.id.fov_ivTooltip);

        // Setting the box directly does not run refreshState. setTitle below still builds the
        // title from the box state, because it runs afterwards.
        checkBox.setChecked(isChecked);

        if (optionTitle != null) setTitle(optionTitle);
        if (toolTipText != null) setTooltip(toolTipText);

        // The box has already toggled itself when this runs, so the listener gets the new state.
        checkBox.setOnClickListener(v -> {
            refreshState();
            if (checkStateListener != null) checkStateListener.onCheckStateChanged(checkBox.isChecked());
        });

        // The title toggles the box by hand, then follows the same refresh-then-notify order as a
        // box click; nothing happens while title clicks are disabled.
        titleView.setOnClickListener(v -> {
            if (titleClickEnabled) {
                checkBox.setChecked(!checkBox.isChecked());
                refreshState();
                if (checkStateListener != null)
                    checkStateListener.onCheckStateChanged(checkBox.isChecked());
            }
        });
    }

    /**
     * The new view goes into the old slot's own parent at the same index and reuses its
     * ConstraintLayout params, so it keeps the slot's constraints. Callers have already checked
     * that the tag is not null. contentView then points at the new view, so a later tagged child
     * replaces this one.
     */
    private void replaceContent(View newContent) {
        if (newContent.getTag().equals(contentTag)) {
            ViewGroup viewParent = (ViewGroup) contentView.getParent();
            int index = viewParent.indexOfChild(contentView);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
            viewParent.removeView(contentView);
            newContent.setLayoutParams(params);
            viewParent.addView(newContent, index);
            contentView = newContent;
        }
    }

    /**
     * The sub-info is appended only while checked, and is coloured with the theme's colorPrimary
     * from the end of the plain title to the end of the text. Example: title "Seats" and sub-info
     * "(3)" give "Seats (3)", with the span covering 5 to 9, so the space is coloured too.
     */
    private void updateTitleText() {
        String title = this.title;
        if (!subInfo.isEmpty() && this.checkBox.isChecked())
            title += (" " + subInfo);

        SpannableString titleSp = new SpannableString(title);
        if (!subInfo.isEmpty() && this.checkBox.isChecked())
            titleSp.setSpan(new

                    ForegroundColorSpan(ThemeAttrs.resolveAttrData(getContext(), R.attr.colorPrimary)), this.title.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleView.setText(titleSp, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void addView(View child) {
        // Each addView overload routes a tagged child the same way and forwards other children
        // unchanged.
        if (child.getTag() != null && child.getTag().equals(contentTag)) {
            replaceContent(child);
        } else
            super.addView(child);
    }

    public void setCheckBoxVisibility(boolean isVisible) {
        if (isVisible) {
            // Showing builds fresh params that wrap the box's content in both directions, so any
            // weight or margins the layout gave the box are dropped.
            this.checkBox.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            // Zero size params hide the box and free its space without changing its visibility; the
            // params are those of the box's parent, the header row.
            this.checkBox.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Updates the title and content but does not call the listener; only user clicks notify it.
     */
    public void setChecked(boolean isChecked) {
        this.checkBox.setChecked(isChecked);
        refreshState();
    }

    public boolean isChecked() {
        return this.checkBox.isChecked();
    }

    public void setIsTitleClickEnabled(Boolean isAllowed) {
        this.titleClickEnabled = isAllowed;
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener l) {
        this.checkStateListener = l;
    }

    public String getSubInfo() {
        return subInfo;
    }

    /**
     * Must not be null, since updateTitleText calls isEmpty on it; an empty string shows no
     * suffix.
     */
    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
        updateTitleText();
    }

    public void setTitle(String title) {
        this.title = title;
        updateTitleText();
    }

    /**
     * Empty text hides the icon, but the click listener is still set. The tooltip stays until
     * dismissed some other way, because an outside touch does not close it.
     */
    public void setTooltip(String tooltipText) {
        tooltipIcon.setVisibility(tooltipText.isEmpty() ? GONE : VISIBLE);

        final FilterOptionView thisView = this;
        tooltipIcon.setOnClickListener(v -> {
            // Looked up on each click, so the tooltip's maximum width uses the anchor's current
            // measured width.
            View tipDialogContent = thisView.findViewById(R.id.fov_tooltip_anchor);
            new SimpleTooltip.Builder(thisView.getContext())
                    .contentView(R.layout.dialog_info, R.id.fov_title)
                    .text(tooltipText)
                    .dismissOnOutsideTouch(false)
                    .anchorView(tipDialogContent)
                    .maxWidth(tipDialogContent.getMeasuredWidth())
                    .gravity(Gravity.BOTTOM)
                    .animated(false)
                    .transparentOverlay(true)
                    .build()
                    .show();
        });
    }

    @Override
    public void addView(View child, int index) {
        if (child.getTag() != null && child.getTag().equals(contentTag)) {
            replaceContent(child);
        } else
            super.addView(child, index);
    }

    /**
     * The two ints reach super in the order they were received.
     */
    @Override
    public void addView(View child, int index, int width) {
        if (child.getTag() != null && child.getTag().equals(contentTag)) {
            replaceContent(child);
        } else
            super.addView(child, index, width);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child.getTag() != null && child.getTag().equals(contentTag)) {
            replaceContent(child);
        } else
            super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child.getTag() != null && child.getTag().equals(contentTag)) {
            replaceContent(child);
        } else
            super.addView(child, index, params);
    }
}
