/*
 * Shows the support menu as a list made of a banner image followed by buttons that depend on
 * connectivity and configuration. The presenter reports connectivity through onStatusChanged,
 * which rebuilds the whole item list and hands it to the adapter created in onViewCreated.
 * onViewCreated therefore has to run before the first status callback. The buttons open the help
 * center or a knowledge-base web view, send a support email with a file attached from the
 * presenter, or show the rate-app dialog.
 */
package com.sysator.ui.support;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.ImageAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.SupportAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.settings.WebViewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@nucleus5.factory.RequiresPresenter(value = ConnectionStatusFragment.class)
public class SupportFragment extends PresenterFragment<ConnectionStatusFragment> implements
        ConnectionStatusFragment.StatusListener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Created in onViewCreated and replaced on each view creation; onStatusChanged fills it with
     * items.
     */
    private DelegateAdapter adapter;

    @Override protected TrackingLabel getScreenLabel() {
        return TrackingLabel.SUPPORT;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.support_header);
        }
        // The two delegates cover the two item types placed in the list: SupportAdapterDelegate
        // for buttons and ImageAdapterDelegate for the banner.
        adapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new SupportAdapterDelegate(getContext()))
                .addDelegate(new ImageAdapterDelegate())
                .build();
        // Tells RecyclerView that item changes never change its own size, so it can skip
        // re-measuring itself on each update.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A 1 dp divider converted to pixels, with its colour taken from the theme attribute.
        LineDivider divider = new LineDivider(
                ThemeUtils.getColorFromAttr(getContext(), R.attr.detail_list_cells_divider_color),
                DimensionUtils.dpToPx(1.0F, getContext()));
        DrawerDecoration drawerDecoration = new DrawerDecoration.Builder<>(adapter, divider)
                .setDrawOver(true)
                .build();
        //noinspection unchecked
        recyclerView.addItemDecoration(drawerDecoration);
    }

    @Override protected void enableBackHandling() {
        setupToolbar(this, toolbar, R.attr.app_bar_icon_color);
    }

    /**
     * Example: online, with a contact address and rating available, the list is banner, knowledge
     * base, contact us, rate app, which is four items. Offline, with an empty URL, an empty
     * address and rating unavailable, only the banner remains.
     */
    @Override public void onStatusChanged(boolean isOnline) {
        List<Object> items = new ArrayList<>();
        items.add(new ImageAdapterDelegate.ImageItem(R.drawable.banner_support, null));
        // Online, the button opens the in-app help center. Offline, it falls back to the
        // knowledge-base URL in a web view, and the button is left out when there is no URL.
        if (isOnline) {
            addButton(R.string.support_knowledge_base_btn,
                    R.drawable.ic_support_knowledge_base,
                    null, this::openHelpCenter, items);
        } else {
            final String uri = getPresenter().getKnowledgeBaseUrl();
            if (!TextUtils.isEmpty(uri)) {
                addButton(R.string.support_knowledge_base_btn,
                        R.drawable.ic_support_knowledge_base,
                        null, view -> openKnowledgeBase(uri, view), items);

            }
        }
        // An empty contact address leaves out the contact button.
        final String moca = resourceReader.getString(R.string.moca_support_contact_us);
        if (!TextUtils.isEmpty(moca)) {
            addButton(R.string.support_contact_us_btn,
                    R.drawable.ic_support_contact_us,
                    null, view -> requestSupportEmail(moca, view), items);
        }
        if (getPresenter().isRateAppAvailable()) {
            addButton(R.string.support_rate_app_btn,
                    R.drawable.ic_support_star,
                    null, view -> openRateApp(view), items);
        }
        // The whole list is replaced on each callback, so repeated status changes never add
        // duplicate buttons.
        adapter.setItems(items);
    }

    private void openHelpCenter(View view) {
        pushFragment(HelpCenterFragment.class);
    }

    private void openKnowledgeBase(String uri, View view) {
        pushFragment(WebViewFragment.class,
                WebViewFragment.createArgs(
                        getString(R.string.support_knowledge_base_header),
                        uri,
                        TrackingLabel.SUPPORT_KNOWLEDGE_BASE,
                        false
                ));
    }

    private void requestSupportEmail(final String moca, View view) {
        analyticsSink.onContactUs();
        // Analytics is logged on the tap. first() takes one file, and the email is sent only when
        // that file arrives.
        getPresenter().getFileStream()
                .first()
                .compose(applyRxDefaults())
                .compose(RxUtils.applySchedulers())
                .subscribe(file -> sendSupportEmail(moca, file));
    }

    private void sendSupportEmail(final String moca, File file) {
        Context context = App2.getContext();
        // This uses the same authority scheme as the feedback email, and it must match the app's
        // FileProvider declaration.
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider",
                file);
        String subject = context.getString(R.string.support_email_subject);
        // Unlike the feedback email, this one is sent with no body.
        shareService.sendEmailWithAttachment(moca, null, subject, null, uri);
    }

    private void openRateApp(View view) {
        // Passing false hides the maybe-later option, so a dismissal is recorded as a plain
        // dismissal.
        fragmentStack.showFragment(RateMyAppDialogFragment.class, RateMyAppDialogFragment.createArguments(false));
    }

    private void addButton(int textRes,
                           int imageRes,
                           Integer badgeNumber,
                           View.OnClickListener listener,
                           List<Object> items) {
        // badgeNumber goes to setTint; every call in this class passes null.
        items.add(
                SupportAdapterDelegate.newBuilder()
                        .setTitle(getString(textRes))
                        .setIconRes(imageRes)
                        .setTint(badgeNumber)
                        .setOnClickListener(listener)
                        .build()
        );
    }

    @Override protected int getLayoutResId() {
        return R.layout.support_fragment;
    }
}
