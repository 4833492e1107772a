/*
 * Overrides layout so that, right after the superclass positions the view, it inspects the text
 * Layout and reports a truncation flag to one optional listener. The listener is called on every
 * layout pass, not only when the flag changes.
 */
package com.sysator.ui.common.lists.views;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A text view that notifies its listener after each layout whether the text is ellipsized
 */
public class EllipsizeTextView extends AppCompatTextView {

    public interface EllipsizeListener {

        void onEllipsizeChanged(boolean isEllipsized);

    }

    private EllipsizeListener ellipsizeListener;

    public EllipsizeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsizeListener(final EllipsizeListener listener) {
        this.ellipsizeListener = listener;
    }

    @Override
    public void layout(final int l, final int t, final int r, final int b) {
        super.layout(l, t, r, b);
        final Layout layout = getLayout();

        // Text counts as ellipsized when its last line has ellipsis characters or the layout holds
        // more lines than the max-lines setting; a missing layout or a layout with no lines counts
        // as not ellipsized.
        final boolean ellipsized;
        if (layout != null) {
            final int lines = layout.getLineCount();
            if (lines > 0) {
                ellipsized = layout.getEllipsisCount(lines - 1) > 0 || lines > TextViewCompat.getMaxLines(this);
            } else {
                ellipsized = false;
            }
        } else {
            ellipsized = false;
        }
        if (ellipsizeListener != null) {
            ellipsizeListener.onEllipsizeChanged(ellipsized);
        }
    }

}
