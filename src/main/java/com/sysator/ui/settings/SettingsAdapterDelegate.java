/*
 * Renders generic settings rows in a RecyclerView. Item holds a row's title, optional subtitle,
 * colour, enabled flag, click action and optional toggle. Builder assembles Items from defaults,
 * and bindItem pushes one Item into a recycled VH. A toggle row keeps its checked state in the
 * Item, so both a switch tap and a row tap change that state, and the switch change calls the
 * item's click listener. A row without a toggle hands its click listener straight to the row root.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class SettingsAdapterDelegate extends BaseDelegate<SettingsAdapterDelegate.Item, SettingsAdapterDelegate.VH> {

    public static Builder builder() {
        return new Builder();
    }

    public SettingsAdapterDelegate() {
        super(Item.class, R.layout.settings_row);
    }

    @Override
    protected VH createViewHolder(View itemView) {
        return new VH(itemView);
    }

    @Override
    public void bindItem(VH viewHolder, Item item) {
        // A disabled row is drawn at 30% opacity with the disabled view shown. An enabled row is
        // drawn at full opacity with that view gone.
        viewHolder.root.setAlpha(item.enabled ? 1f : 0.3f);
        viewHolder.disabledView.setVisibility(item.enabled ? View.GONE : View.VISIBLE);
        viewHolder.extraPaddingTop.setVisibility(item.extraPaddingTop ? View.VISIBLE : View.GONE);
        viewHolder.title.setText(item.title);
        // A null titleColor falls back to the theme's primary text colour, so a recycled holder
        // never keeps the colour of an earlier item.
        viewHolder.title.setTextColor(item.titleColor != null ? item.titleColor : ThemeUtils.getColor(viewHolder.getContext(), R.attr.primary_line_text_color));
        // A null or empty subtitle hides the subtitle view, leaving only the title.
        if (TextUtils.isEmpty(item.subtitle)) {
            viewHolder.subtitle.setVisibility(View.GONE);
        } else {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(item.subtitle);
        }

        // Both listeners are cleared first because holders are recycled. Otherwise setChecked
        // below would fire the previous item's listener and write into that item.
        viewHolder.root.setOnClickListener(null);
        viewHolder.toggle.setOnCheckedChangeListener(null);
        if (item.hasToggle) {
            viewHolder.toggle.setVisibility(View.VISIBLE);
            viewHolder.toggle.setChecked(item.toggleChecked);
            // Attached after setChecked, so binding the row does not count as a user change.
            viewHolder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(item, buttonView, isChecked));
            // A row tap flips the stored state and the switch, and the switch listener then runs
            // onToggleChanged. Example: with toggleChecked false, a tap sets it to true and
            // setChecked(true) fires the listener with true. The listener stores true again and
            // calls onClickListener.
            viewHolder.root.setOnClickListener(v -> onRowClicked(item, viewHolder, v));
        } else {
            viewHolder.toggle.setVisibility(View.GONE);
            // Without a toggle the item's listener is used directly, and a null listener leaves
            // the row with no click action.
            viewHolder.root.setOnClickListener(item.onClickListener);
        }
    }

    /**
     * Stores the new state before calling the listener, so the listener can read the current value
     * from item.toggleChecked. The listener receives the switch as its view. It is called without
     * a null check, so toggle rows need one.
     */
    private static void onToggleChanged(Item item, CompoundButton buttonView, boolean isChecked) {
        item.toggleChecked = isChecked;
        item.onClickListener.onClick(buttonView);
    }

    /**
     * Only the switch is updated here, and the listener set on it in bindItem does the rest.
     */
    private static void onRowClicked(Item item, VH viewHolder, View v) {
        item.toggleChecked = !item.toggleChecked;
        viewHolder.toggle.setChecked(item.toggleChecked);
    }

    /**
     * The fields are package-visible so the binding class can assign them.
     */
    public static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(R.id.root)
        View root;
        @BindView(R.id.title_text)
        TextView title;
        @BindView(R.id.subtitle_text)
        TextView subtitle;
        @BindView(R.id.setting_toggle)
        SwitchCompat toggle;
        @BindView(R.id.disabled_view)
        View disabledView;
        @BindView(R.id.extra_padding_top)
        View extraPaddingTop;

        VH(View root) {
            super(root);
        }
    }

    /**
     * toggleChecked is the only mutable field. It holds the switch state across view recycling, so
     * rebinding a row restores the user's last choice.
     */
    public static class Item {
        public final String title;
        final String subtitle;
        final Integer titleColor;
        final boolean hasToggle;
        boolean toggleChecked;
        public final boolean enabled;
        final View.OnClickListener onClickListener;
        final boolean extraPaddingTop;

        protected Item(String title, String subtitle, Integer titleColor, boolean hasToggle, boolean toggleChecked, boolean enabled, View.OnClickListener onClickListener, boolean extraPaddingTop) {
            this.title = title;
            this.subtitle = subtitle;
            this.titleColor = titleColor;
            this.hasToggle = hasToggle;
            this.toggleChecked = toggleChecked;
            this.enabled = enabled;
            this.onClickListener = onClickListener;
            this.extraPaddingTop = extraPaddingTop;
        }
    }

    /**
     * Defaults are: no subtitle, no colour, no toggle, enabled, no listener and no extra padding.
     * Setters return the builder for chaining, and the fields are also public and can be set
     * directly.
     */
    public static class Builder {
        public String title = null;
        public String subtitle = null;
        public Integer titleColor = null;
        public boolean hasToggle = false;
        public boolean toggleChecked = false;
        public boolean enabled = true;
        public View.OnClickListener onClickListener = null;
        public boolean extraPaddingTop;

        public Item build() {
            return new Item(title, subtitle, titleColor, hasToggle, toggleChecked, enabled, onClickListener, extraPaddingTop);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTitleColor(Integer titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Setting a checked state also turns on the toggle. hasToggle can only go back to false
         * through the public field.
         */
        public Builder setToggle(boolean toggleChecked) {
            this.hasToggle = true;
            this.toggleChecked = toggleChecked;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setExtraPaddingTop(boolean extraPaddingTop) {
            this.extraPaddingTop = extraPaddingTop;
            return this;
        }
        /* The names the settings screens call; each sets the field of its set- twin. */
        public Builder title(String title) {
            return setTitle(title);
        }

        public Builder value(String value) {
            // value stores into subtitle. There is no separate value field.
            return setSubtitle(value);
        }

        public Builder titleColor(Integer titleColor) {
            return setTitleColor(titleColor);
        }

        public Builder textColor(Integer titleColor) {
            // A second name for the title colour. Items have no separate text colour.
            return setTitleColor(titleColor);
        }

        public Builder toggleChecked(boolean toggleChecked) {
            // Like setToggle, this also sets hasToggle to true.
            return setToggle(toggleChecked);
        }

        public Builder enabled(boolean enabled) {
            return setEnabled(enabled);
        }

        public Builder onClick(View.OnClickListener onClickListener) {
            return setOnClickListener(onClickListener);
        }

        public Builder clickListener(View.OnClickListener onClickListener) {
            return setOnClickListener(onClickListener);
        }

        public Builder onClickListener(View.OnClickListener onClickListener) {
            return setOnClickListener(onClickListener);
        }

        /** The one builder field without a caller's name: the gap above a link row. */
        public Builder link(boolean extraPaddingTop) {
            return setExtraPaddingTop(extraPaddingTop);
        }
    }
}
