/*
 * Draws an on/off settings row in a list. A builder assembles an item holding a title, an optional
 * subtitle, an enabled flag, a source for the current value and a change listener. The delegate
 * binds that item to a holder with a title, a subtitle, a switch and an overlay view. On each bind
 * the switch is set from the value source while its listener is detached, then the listener is
 * reattached. Taps on the switch or anywhere on the row reach the item's listener. The enabled
 * flag changes only the row's alpha and the overlay's visibility.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.preference.BooleanPreference;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveSettingsToggleAdapterDelegate extends BaseDelegate {

    public AutomotiveSettingsToggleAdapterDelegate() {
        super(ToggleItem.class, R.layout.automotive_settings_toggle_row);
    }

    @Override
    protected BaseDelegate.BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // These casts rely on items being ToggleItem, the class given to the super constructor,
        // and on holders coming from createViewHolder.
        VH vh = (VH) holder;
        ToggleItem dataItem = (ToggleItem) item;
        bindToggle(vh, dataItem);
    }

    public static ToggleBuilder newBuilder() {
        return new ToggleBuilder();
    }


    public void bindToggle(VH vh, ToggleItem item) {
        // Enabled rows are drawn at full opacity with the overlay gone. Disabled rows are drawn at
        // 0.3 alpha with the overlay shown.
        vh.root.setAlpha(item.enabled ? 1f : 0.3f);
        vh.disabledView.setVisibility(item.enabled ? View.GONE : View.VISIBLE);
        vh.title.setText(item.title);
        // isEmpty treats null and "" alike, so either one hides the subtitle. Visibility is set in
        // both branches because a recycled holder may still show a previous item's state.
        if (TextUtils.isEmpty(item.subtitle)) {
            vh.subtitle.setVisibility(View.GONE);
        } else {
            vh.subtitle.setVisibility(View.VISIBLE);
            vh.subtitle.setText(item.subtitle);
        }

        // Detach the listener first so restoring the checked state does not report a change
        vh.toggle.setOnCheckedChangeListener(null);
        // The value source is read on every bind, so the switch reflects the current stored value.
        // It must be set on the builder, because a null source throws here.
        vh.toggle.setChecked(item.valueSource.getValue());
        // The lambda captures this bind's item, so a recycled holder reports changes for the item
        // it was bound to last.
        vh.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dispatchToggle(item, buttonView, isChecked);
        });
        // A row tap calls toggle(), which flips the switch and fires the listener above. Row taps
        // and switch taps therefore report the same way.
        vh.root.setOnClickListener(v -> {
            toggleRow(vh, v);
        });
    }

    /**
     * Items built without a listener still flip the switch, but nothing is notified.
     */
    private static void dispatchToggle(ToggleItem item, CompoundButton buttonView, boolean isChecked) {
        if (item.listener != null) {
            item.listener.onToggleChanged(isChecked);
        }
    }

    private static void toggleRow(VH vh, View v) {
        vh.toggle.toggle();
    }

    public static class VH extends BaseViewHolder {
        @BindView(R.id.root) View root;
        @BindView(R.id.disabled_view) View disabledView;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.subtitle_text) TextView subtitle;
        @BindView(R.id.setting_toggle) SwitchCompat toggle;

        VH(View itemView) {
            super(itemView);
        }
    }

    public static class ToggleBuilder {

        public ValueSource valueSource = null;
        public String title = null;
        public String subtitle = null;
        public boolean enabled = true;
        public ToggleListener listener = null;

        public AutomotiveSettingsToggleAdapterDelegate.ToggleItem build() {
            return new AutomotiveSettingsToggleAdapterDelegate.ToggleItem(title, subtitle, valueSource, enabled, listener);
        }

        public AutomotiveSettingsToggleAdapterDelegate.ToggleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AutomotiveSettingsToggleAdapterDelegate.ToggleBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public AutomotiveSettingsToggleAdapterDelegate.ToggleBuilder setValueSource(ValueSource valueSource) {
            this.valueSource = valueSource;
            return this;
        }

        public AutomotiveSettingsToggleAdapterDelegate.ToggleBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AutomotiveSettingsToggleAdapterDelegate.ToggleBuilder setListener(ToggleListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Points both reading and writing at one BooleanPreference: get supplies the switch state
         * and set receives each change. It replaces any earlier setValueSource or setListener
         * call.
         */
        public AutomotiveSettingsToggleAdapterDelegate.ToggleBuilder setPresenter(BooleanPreference preference) {
            setValueSource(preference::get);
            setListener(preference::set);
            return this;
        }
    }

    /**
     * Immutable snapshot made by ToggleBuilder.build. The fields are package-private and read only
     * by bindToggle.
     */
    public static class ToggleItem {

        final String title;
        final String subtitle;
        final boolean enabled;
        final ToggleListener listener;
        final ValueSource valueSource;

        protected ToggleItem(String title, String subtitle, ValueSource valueSource, boolean enabled, ToggleListener listener) {

            this.title = title;
            this.subtitle = subtitle;
            this.valueSource = valueSource;
            this.enabled = enabled;
            this.listener = listener;
        }

    }

    public interface ToggleListener {
        void onToggleChanged(boolean value);
    }

    public interface ValueSource {
        boolean getValue();
    }
}
