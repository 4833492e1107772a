/*
 * Draws a support article row: a title, an optional subtitle, a dimmed look for disabled items, a
 * click listener, and optional highlighting of a search string inside the title. Items come from
 * Builder. bindItem first sets the plain title and subtitle. Then, when both a highlight text and
 * a color are present, it replaces the title with a styled copy that TextHelper builds from that
 * plain text.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class SupportArticleAdapterDelegate extends BaseDelegate<SupportArticleAdapterDelegate.Item, SupportArticleAdapterDelegate
        .VH> {

    private final Context context;


    public SupportArticleAdapterDelegate(Context context) {
        super(Item.class, R.layout.support_article_row);
        this.context = context;
    }

    @Override
    protected VH createViewHolder(View v) {
        return new VH(v);
    }

    @Override
    public void bindItem(final VH vh, final Item item) {
        // Disabled rows are drawn at 30% opacity but keep their click listener.
        vh.root.setAlpha(item.enabled ? 1.f : .3f);
        vh.title.setText(item.title);
        // The title is kept to a single line only when a subtitle follows; without one it may
        // wrap. An empty string and null both count as no subtitle.
        vh.title.setSingleLine(!TextUtils.isEmpty(item.subtitle));
        vh.subtitle.setText(item.subtitle);
        vh.subtitle.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        vh.root.setOnClickListener(item.clickListener);

        // Runs after the plain setText, so it reads back the title just set. A missing text or
        // color leaves the plain title in place.
        if (!TextUtils.isEmpty(item.highlightText) && item.highlightColor != null) {
            vh.title.setText(TextHelper.highlightMatches(vh.title.getText().toString(),
                    item.highlightText, () -> highlightSpan(item)));
        }
    }

    /**
     * Called through the lambda passed above, so a new span object is made each time one is
     * requested rather than one instance being shared.
     */
    private static CharacterStyle highlightSpan(Item item) {
        return new ForegroundColorSpan(item.highlightColor);
    }

    @SuppressWarnings("WeakerAccess")
    public static class Item {

        public final String title;
        final String subtitle;
        final Integer highlightColor;
        final String highlightText;
        final boolean enabled;
        final View.OnClickListener clickListener;

        protected Item(String title, String subtitle, Integer highlightColor, String highlightText, boolean enabled, View.OnClickListener clickListener) {
            this.title = title;
            this.subtitle = subtitle;
            this.highlightColor = highlightColor;
            this.highlightText = highlightText;
            this.enabled = enabled;
            this.clickListener = clickListener;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
    /**
     * Fields are package-private, so outside the package values are set only through the setters.
     * setHighlight sets text and color together because bindItem highlights only when both are
     * present.
     */
    public static class Builder {
        String title = null;
        String subtitle = null;
        Integer highlightColor = null;
        String highlightText = null;
        boolean enabled = true;
        View.OnClickListener clickListener = null;

        public Item build() {
            return new Item(title, subtitle, highlightColor, highlightText, enabled, clickListener);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setHighlight(String text, Integer color) {
            this.highlightText = text;
            this.highlightColor = color;
            return this;
        }
    }

    public static class VH extends BaseDelegate.BaseViewHolder {

        @BindView(R.id.root) View root;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.subtitle_text) TextView subtitle;

        VH(View root) {
            super(root);
        }
    }
}
