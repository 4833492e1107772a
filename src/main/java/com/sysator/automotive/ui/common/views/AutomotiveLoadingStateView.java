/*
 * Loading panel showing a spinner above two optional text lines, inflated into a frame layout and
 * bound with ButterKnife. initView reads the spinner tint attribute, both strings and both color
 * attribute ids from XML, tints the spinner, and hands the text to the line setters. Each line has
 * layered setters like the empty-state view, but the themed color lookup is skipped in the layout
 * editor, so previews still show the text.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.views.NSpinner;

public class AutomotiveLoadingStateView extends FrameLayout {

    @BindView(R.id.empty_state_primary_text)
    TextView emptyStatePrimaryTextView;

    @BindView(R.id.empty_state_secondary_text)
    TextView emptyStateSecondaryTextView;

    @BindView(R.id.text_container)
    View textContainer;

    @BindView(R.id.spinner)
    NSpinner spinner;


    public AutomotiveLoadingStateView(Context context,
                                      AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.automotive_loading_state_layout, this);
        ButterKnife.bind(this);

        // Without attrs, the spinner and text keep whatever the inflated layout sets.
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.AutomotiveLoadingStateView, defStyleAttr, 0);

        // The spinner tint and both text colors are read as theme attribute ids, defaulting to the
        // primary color and the line text color attributes. They are resolved later with
        // ThemeUtils.getThemeColor.
        int spinnerTint = ta.getResourceId(4, R.attr.automotive_primary_color);
        String titleText = ta.getString(0);
        String messageText = ta.getString(2);
        int titleTextColor = ta.getResourceId(1, R.attr.automotive_primary_line_text_color);
        int messageTextColor = ta.getResourceId(3, R.attr.automotive_secondary_line_text_color);

        ta.recycle();

        // The spinner is tinted only here, once, at construction; no setter changes it afterwards.
        if (!isInEditMode()) {

            spinner.setTint(ThemeUtils.getThemeColor(getContext(), spinnerTint));
        }

        setPrimaryLine(titleText, titleTextColor);
        setSecondaryLine(messageText, messageTextColor);
    }

    /**
     * An id of 0 is treated as no text and hides the first line.
     */
    public void setFirstLine(int textId) {

        if (textId != 0) {

            setFirstLine(getContext().getResources().getString(textId));

        } else {

            setFirstLine(null);
        }
    }

    public void setFirstLine(String text) {

        setPrimaryLine(text, R.attr.automotive_primary_line_text_color);
    }

    /**
     * Visibility and text are set on every call, with null or empty text collapsing the line with
     * GONE. In the layout editor the color stays as inflated, because the theme lookup is skipped.
     */
    public void setPrimaryLine(String text, int attrId) {

        emptyStatePrimaryTextView.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
        emptyStatePrimaryTextView.setText(text);
        if (!isInEditMode()) {

            emptyStatePrimaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), attrId));
        }
    }

    public void setSecondLine(int textId) {

        if (textId != 0) {

            setSecondLine(getContext().getResources().getString(textId));

        } else {

            setSecondLine(null);
        }
    }

    public void setSecondLine(String text) {

        setSecondaryLine(text, R.attr.automotive_secondary_line_text_color);
    }

    /**
     * Same rules as setPrimaryLine, applied to the second text view.
     */
    public void setSecondaryLine(String text, int attrId) {

        emptyStateSecondaryTextView.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
        emptyStateSecondaryTextView.setText(text);
        if (!isInEditMode()) {

            emptyStateSecondaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), attrId));
        }
    }
}
