/*
 * Draws a voice-choice row: a title, an optional subtitle, and a radio group holding one button. A
 * builder assembles an item with a title, a subtitle, selected and enabled flags, and a click
 * listener. On bind, disabled rows are dimmed and show the overlay. The same listener is attached
 * to the row and to its radio button. The group is then checked or cleared from the selected flag.
 * Which voice is chosen is left to the listener.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveVoiceSettingsAdapterDelegate extends BaseDelegate {

    public AutomotiveVoiceSettingsAdapterDelegate() {
        super(VoiceItem.class, R.layout.automotive_settings_voice_row);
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
        // These casts rely on items being VoiceItem, the class given to the super constructor, and
        // on holders built by createViewHolder.
        VH vh = (VH) holder;
        VoiceItem dataItem = (VoiceItem) item;
        bindVoice(vh, dataItem);
    }

    public static VoiceBuilder newBuilder() {
        return new VoiceBuilder();
    }


    public void bindVoice(VH vh, VoiceItem item) {
        if (item.enabled) {
            vh.root.setAlpha(1f);
            vh.disabledView.setVisibility(View.GONE);
        } else {
            vh.root.setAlpha(0.3f);
            vh.disabledView.setVisibility(View.VISIBLE);
        }
        vh.title.setText(item.title);
        // A null or empty subtitle hides the view. Both branches set visibility because recycled
        // holders keep the last item's state.
        if (!TextUtils.isEmpty(item.subtitle)) {
            vh.subtitle.setVisibility(View.VISIBLE);
            vh.subtitle.setText(item.subtitle);
        } else {
            vh.subtitle.setVisibility(View.GONE);
        }

        // A tap on the row or on the radio button reaches the same listener. Setting a null
        // listener clears whatever the holder's previous item left behind.
        vh.root.setOnClickListener(item.listener);
        vh.voiceSelected.setOnClickListener(item.listener);

        // check selects the group's only button by id and clearCheck unchecks it. Both cases are
        // needed, because a recycled holder may arrive already checked.
        if (item.selected) {
            vh.groupSelector.check(R.id.voice_selected);
        } else {
            vh.groupSelector.clearCheck();
        }
    }

    public static class VH extends BaseViewHolder {
        @BindView(R.id.root) View root;
        @BindView(R.id.disabled_view) View disabledView;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.subtitle_text) TextView subtitle;
        @BindView(R.id.radiogroup_voice_selector) public RadioGroup groupSelector;
        @BindView(R.id.voice_selected) RadioButton voiceSelected;

        VH(View itemView) {
            super(itemView);
        }
    }

    public static class VoiceBuilder {

        public String title = null;
        public String subtitle = null;
        public boolean selected = false;
        /**
         * Unlike the toggle builder, enabled defaults to false here. A voice row shows as disabled
         * unless setEnabled(true) is called.
         */
        public boolean enabled = false;
        public View.OnClickListener listener = null;

        public AutomotiveVoiceSettingsAdapterDelegate.VoiceItem build() {
            return new AutomotiveVoiceSettingsAdapterDelegate.VoiceItem(title, subtitle, selected, enabled, listener);
        }

        public AutomotiveVoiceSettingsAdapterDelegate.VoiceBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AutomotiveVoiceSettingsAdapterDelegate.VoiceBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public AutomotiveVoiceSettingsAdapterDelegate.VoiceBuilder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public AutomotiveVoiceSettingsAdapterDelegate.VoiceBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AutomotiveVoiceSettingsAdapterDelegate.VoiceBuilder setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Immutable snapshot made by VoiceBuilder.build and read only by bindVoice.
     */
    public static class VoiceItem {

        final String title;
        final String subtitle;
        final boolean selected;
        final boolean enabled;
        final View.OnClickListener listener;

        protected VoiceItem(String title, String subtitle, boolean selected, boolean enabled, View.OnClickListener listener) {
            this.title = title;
            this.subtitle = subtitle;
            this.selected = selected;
            this.enabled = enabled;
            this.listener = listener;
        }
    }

}
