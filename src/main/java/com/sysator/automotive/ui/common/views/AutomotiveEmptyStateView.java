/*
 * Empty-state panel showing an optional image and two optional text lines, built on
 * TabIconWithWarning by overriding its init and getLayout hooks. init reads the image, both
 * strings and both color attribute ids from XML and pushes them through the same setters callers
 * use. Each line's setters come in layers: a string-resource id is turned into a string, a string
 * gets the default theme color attribute, and setPrimaryLine or setSecondaryLine applies text,
 * visibility and the themed color together.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.views.TabIconWithWarning;

public class AutomotiveEmptyStateView extends TabIconWithWarning {

    @BindView(R.id.empty_state_image)
    ImageView emptyStateImage;

    @BindView(R.id.empty_state_primary_text)
    TextView emptyStatePrimaryTextView;

    @BindView(R.id.empty_state_secondary_text)
    TextView emptyStateSecondaryTextView;


    public AutomotiveEmptyStateView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * Everything below dereferences the bound views, so they must already be set when this hook
     * runs. With no attrs nothing is applied and the views keep their layout defaults.
     */
    @Override
    protected void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super.init(attrs, defStyleAttr, defStyleRes);

        if (attrs != null) {

            TypedArray ta = getContext().obtainStyledAttributes(
                    attrs, R.styleable.AutomotiveEmptyStateView, defStyleAttr, 0);

            int imageRes = ta.getResourceId(2, 0);
            String primaryText = ta.getString(0);
            String secondaryText = ta.getString(3);

            // These defaults are theme attribute ids, not colors; the resulting id is later
            // resolved to a color through ThemeUtils.getThemeColor.
            int primaryColor = ta.getResourceId(1, R.attr.automotive_primary_line_text_color);
            int secondaryColor = ta.getResourceId(4, R.attr.automotive_secondary_line_text_color);

            // All values are copied out before recycle, because the TypedArray must not be read
            // after it is recycled.
            ta.recycle();

            setImage(imageRes);

            // In the layout editor only the image is applied; the text lines and their colors stay
            // as inflated.
            if (!isInEditMode()) {

                setPrimaryLine(primaryText, primaryColor);
                setSecondaryLine(secondaryText, secondaryColor);
            }
        }
    }

    @Override
    protected int getLayout() {

        return R.layout.automotive_empty_state_layout;
    }

    /**
     * Resource id 0 hides the image with GONE and clears its drawable; any other id shows it.
     */
    public void setImage(int imageRes) {

        emptyStateImage.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        emptyStateImage.setImageResource(imageRes);
    }

    /**
     * An id of 0 means no text: it becomes null, which hides the first line.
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
     * Null or empty text hides the line with GONE so it takes no space. attrId is a theme
     * attribute that is resolved to a color on every call, e.g. the primary line text color
     * attribute when called from setFirstLine.
     */
    public void setPrimaryLine(String text, int attrId) {

        emptyStatePrimaryTextView.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
        emptyStatePrimaryTextView.setText(text);
        emptyStatePrimaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), attrId));
    }

    /**
     * An id of 0 becomes null and hides the second line, just as setFirstLine(int) does for the
     * first.
     */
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

    public void setSecondaryLine(String text, int attrId) {

        emptyStateSecondaryTextView.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
        emptyStateSecondaryTextView.setText(text);
        emptyStateSecondaryTextView.setTextColor(ThemeUtils.getThemeColor(getContext(), attrId));
    }
}
