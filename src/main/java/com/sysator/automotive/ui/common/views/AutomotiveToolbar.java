/*
 * Toolbar with a main menu icon, a title that can be swapped for a search box, and slots for
 * custom buttons and a custom title, built on TabIconWithWarning with its own layout. XML
 * attributes choose the icon, title, hint, title color and starting search mode. Once the
 * containers are bound, added children are routed by their ToolbarLayoutParams: those flagged
 * customTitle go into the custom title container and the rest into the custom buttons group.
 * Clicks on the menu icon and on the title container are passed to optional listeners that callers
 * set.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TabIconWithWarning;

public class AutomotiveToolbar extends TabIconWithWarning {

    @BindView(R.id.toolbar_main_menu_icon)
    AutomotiveToolbarIcon mainMenuIcon;

    @BindView(R.id.toolbar_custom_buttons)
    ViewGroup customButtons;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.search_box)
    EditText searchBox;

    @BindView(R.id.toolbar_title_container)
    ViewGroup titleContainer;

    @BindView(R.id.toolbar_custom_title_container)
    ViewGroup customTitleContainer;

    /**
     * Both listeners are optional; while one is null, the matching click does nothing.
     */
    private View.OnClickListener mainMenuClickListener;
    private View.OnClickListener titleClickListener;

    public AutomotiveToolbar(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs, 0);
    }

    /**
     * Runs after super, so the bound views must already exist, since the setters below dereference
     * them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        boolean search = false;

        // A clickable view consumes touches, so taps on empty toolbar space do not reach views
        // underneath.
        setClickable(true);

        if (attrs != null) {

            TypedArray ta = context.obtainStyledAttributes(
                    attrs, R.styleable.AutomotiveToolbar, defStyleAttr, 0);

            search = ta.getBoolean(2, false);
            setMainMenuIcon(ta.getResourceId(1, 0));
            setTitle(ta.getString(3));
            setSearchBoxHint(ta.getString(0));

            // The title color is applied only when the attribute is present, leaving the layout's
            // own color otherwise. The 0 default of getColor is never applied.
            if (ta.hasValue(4)) {

                setTitleColor(ta.getColor(4, 0));
            }

            ta.recycle();
        }

        // Called even without attrs, so title and search box visibility are always set. Without
        // attrs, search stays false and the title shows.
        setSearchMode(search);
    }

    @Override
    protected int getLayout() {

        return R.layout.automotive_toolbar;
    }

    /**
     * Example: a child declared with the customTitle layout attribute true gets
     * ToolbarLayoutParams with customTitle true and lands in customTitleContainer at the given
     * index, while a plain child lands in customButtons. While the target container field is still
     * null, the child is added to this view directly.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        if (params instanceof ToolbarLayoutParams && ((ToolbarLayoutParams) params).customTitle) {

            if (customTitleContainer == null) {

                super.addView(child, index, params);

            } else {

                customTitleContainer.addView(child, index, params);
            }

        } else {

            if (customButtons == null) {

                super.addView(child, index, params);

            } else {

                customButtons.addView(child, index, params);
            }
        }
    }

    /**
     * Wired by ButterKnife to the icon's clicks; the icon view itself is passed to the listener as
     * the clicked view.
     */
    @OnClick(R.id.toolbar_main_menu_icon)
    void onMainMenuClicked() {

        if (mainMenuClickListener != null) {

            mainMenuClickListener.onClick(mainMenuIcon);
        }
    }

    /**
     * Same pattern for the title container, which is passed to the listener as the clicked view.
     */
    @OnClick(R.id.toolbar_title_container)
    void onTitleClicked() {

        if (titleClickListener != null) {

            titleClickListener.onClick(titleContainer);
        }
    }

    public void setMainMenuClickListener(View.OnClickListener mainMenuClickListener) {

        this.mainMenuClickListener = mainMenuClickListener;
    }

    public void setTitleClickListener(View.OnClickListener titleClickListener) {

        this.titleClickListener = titleClickListener;
    }

    public void setMainMenuIcon(int icon) {

        mainMenuIcon.setIcon(icon);
    }

    /**
     * The title container and the search box are shown one at a time, never both.
     */
    public void setSearchMode(boolean search) {

        titleContainer.setVisibility(!search ? VISIBLE : GONE);
        searchBox.setVisibility(!search ? GONE : VISIBLE);
    }

    /**
     * A null or empty title hides the text view with GONE.
     */
    public void setTitle(CharSequence newTitle) {

        title.setText(newTitle);
        title.setVisibility(TextUtils.isEmpty(newTitle) ? GONE : VISIBLE);
    }

    /**
     * textRes must name a string, because getString throws Resources.NotFoundException for 0 or an
     * unknown id.
     */
    public void setTitle(int textRes) {

        setTitle(getContext().getResources().getString(textRes));
    }

    public void setTitleColor(int color) {

        title.setTextColor(color);
    }

    public void setSearchBoxText(CharSequence newTitle) {

        searchBox.setText(newTitle);
    }

    /**
     * Same precondition as setTitle(int): textRes must name an existing string.
     */
    public void setSearchBoxText(int textRes) {

        setSearchBoxText(getContext().getResources().getString(textRes));
    }

    public void setSearchBoxHint(CharSequence newTitle) {

        searchBox.setHint(newTitle);
    }

    /**
     * Same precondition for the hint's string id.
     */
    public void setSearchBoxHint(int textRes) {

        setSearchBoxHint(getContext().getResources().getString(textRes));
    }

    /**
     * Returns the bound EditText, so callers can read its text or attach watchers.
     */
    public EditText getSearchBox() {

        return searchBox;
    }

    /**
     * LayoutInflater uses this for XML children, which is how their customTitle attribute gets
     * read.
     */
    @Override
    public ToolbarLayoutParams generateLayoutParams(AttributeSet attrs) {

        return new ToolbarLayoutParams(getContext(), attrs);
    }

    @Override
    protected ToolbarLayoutParams generateDefaultLayoutParams() {

        // Defaults are wrap_content in both directions, with customTitle false.
        return new ToolbarLayoutParams(ToolbarLayoutParams.WRAP_CONTENT, ToolbarLayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {

        return convertLayoutParams(p);
    }

    /**
     * Converted params keep the source's width and height, and customTitle starts false.
     */
    protected ToolbarLayoutParams convertLayoutParams(ViewGroup.LayoutParams params) {

        return new ToolbarLayoutParams(params);
    }

    /**
     * Anything other than ToolbarLayoutParams is reported as invalid, so ViewGroup converts it
     * through generateLayoutParams(LayoutParams).
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {

        return p instanceof ToolbarLayoutParams;
    }

    /**
     * FrameLayout params plus the customTitle flag, which decides the container that addView uses.
     */
    public static class ToolbarLayoutParams extends FrameLayout.LayoutParams {

        public boolean customTitle = false;

        public ToolbarLayoutParams(ViewGroup.LayoutParams p) {

            super(p);
        }

        public ToolbarLayoutParams(Context c, AttributeSet attrs) {

            super(c, attrs);

            if (attrs != null) {

                // Reads the flag from the AutomotiveToolbar_Layout styleable; an absent attribute
                // means false.
                TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.AutomotiveToolbar_Layout);

                customTitle = a.getBoolean(0, false);

                a.recycle();
            }
        }

        public ToolbarLayoutParams(int width, int height) {

            super(width, height);
        }
    }
}
