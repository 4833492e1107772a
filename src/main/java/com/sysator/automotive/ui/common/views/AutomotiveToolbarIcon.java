/*
 * Toolbar icon view built on TabIconWithWarning: it supplies its layout through getLayout and
 * takes its icon drawable from an XML attribute or from setIcon.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TabIconWithWarning;

public class AutomotiveToolbarIcon extends TabIconWithWarning {

    @BindView(R.id.icon)
    ImageView icon;

    public AutomotiveToolbarIcon(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs, 0);
    }

    /**
     * With no attrs nothing is set. A missing icon attribute gives 0, and setImageResource(0)
     * leaves the image empty.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        if (attrs != null) {

            TypedArray ta = context.obtainStyledAttributes(
                    attrs, R.styleable.AutomotiveToolbarIcon, defStyleAttr, 0);

            setIcon(ta.getResourceId(0, 0));

            ta.recycle();
        }
    }

    @Override
    protected int getLayout() {

        return R.layout.automotive_toolbar_icon;
    }

    /**
     * Requires the icon field to be bound already; it is dereferenced directly.
     */
    public void setIcon(int icon) {

        this.icon.setImageResource(icon);
    }
}
