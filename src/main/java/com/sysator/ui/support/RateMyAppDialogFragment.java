/*
 * Shows a rate-the-app prompt with three choices (rate, send feedback, maybe later), and can also
 * be dismissed by tapping its root or pressing back. A boolean "maybeLater" argument, built by
 * createArguments, decides whether the maybe-later option is visible and how a dismissal is
 * reported. Rating opens the store listing, with a web URL as fallback. Sending feedback either
 * moves to SendFeedbackFragment or mails a feedback file prepared by the presenter, depending on
 * the presenter's flow type. Each outcome notifies the presenter and analytics before the dialog
 * requests its own dismissal.
 */
package com.sysator.ui.support;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.support.SupportService;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.PresenterFragment;

import java.io.File;

/**
 * The presenter class is named in this annotation; getPresenter returns an instance of it.
 */
@nucleus5.factory.RequiresPresenter(value = SupportFilesFragment.class)
public class RateMyAppDialogFragment extends PresenterFragment<SupportFilesFragment>
        implements NFragment.Marker {

    @BindView(R.id.rate_app_positive) ViewGroup rateAppPositive;
    @BindView(R.id.rate_app_negative) ViewGroup rateAppNegative;
    @BindView(R.id.rate_app_maybe_later) ViewGroup rateAppMaybeLater;
    @BindView(R.id.image) ImageView image;

    /**
     * When "maybeLater" is true the screen is tracked as RATE_APP, otherwise as SUPPORT_RATE_APP;
     * a missing argument counts as false.
     */
    @Override protected TrackingLabel getScreenLabel() {
        if (getArguments().getBoolean("maybeLater", false)) {
            return TrackingLabel.RATE_APP;
        }
        return TrackingLabel.SUPPORT_RATE_APP;
    }

    /**
     * The like value is stored under the "maybeLater" key. For example, SupportFragment passes
     * false, which hides the maybe-later button and makes a dismissal report onRateDismiss.
     */
    public static Bundle createArguments(boolean like) {
        return new Bundles.BundleBuilder()
                .putBoolean("maybeLater", like)
                .build();
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        // The bound views are used right after this call, so it must come before any of them is
        // touched.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rateAppMaybeLater.setVisibility(getArguments().getBoolean("maybeLater", false) ? View.VISIBLE
                : View.GONE);
        // Rounds only the top corners with a 2 dp radius, converted to pixels for the screen
        // density; transforms applies it after CenterCrop.
        jp.wasabeef.glide.transformations.RoundedCornersTransformation transformation = new jp.wasabeef.glide.transformations.RoundedCornersTransformation(
                DimensionUtils.dpToPx(2.0F, getContext()), 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP);
        com.bumptech.glide.load.resource.bitmap.CenterCrop baseTransformation = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
        // In landscape the illustration is hidden and its image is never loaded.
        if (isLandscape()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            imageLoader.getLoader(getContext())
                    .asBitmap()
                    .load(Integer.valueOf(R.drawable.ic_rate_us_msg_android))
                    .transforms(baseTransformation, transformation)
                    .into(image);
        }
        return view;
    }

    @OnClick(R.id.rate_app_positive) void rateApp() {
        // The boolean from openMarket picks the path: when it returns false, the store page is
        // opened as a web URL built from the package name.
        if (!shareService.openMarket(App2.getContext().getPackageName())) {
            shareService.openUrl(
                    "https://play.google.com/store/apps/details?id=" + App2.getContext().getPackageName(),
                    null);
        }
        getPresenter().onRateAppClicked();
        analyticsSink.onRateApp();
        requestDismiss();
    }

    /**
     * Tapping the root counts as a dismissal and is reported exactly like a back press.
     */
    @OnClick(R.id.dialog_root) protected void onDialogRootClick() {
        onDismissed();
        requestDismiss();
    }

    /**
     * Records the dismissal first, then leaves the actual back handling to the superclass.
     */
    @Override public boolean handleBackPressed() {
        onDismissed();
        return super.handleBackPressed();
    }

    /**
     * In maybe-later mode a dismissal is recorded as "maybe later", the same as the button;
     * otherwise it is recorded as a plain dismissal.
     */
    private void onDismissed() {
        if (getArguments().getBoolean("maybeLater", false)) {
            getPresenter().onMaybeLaterClicked();
            analyticsSink.onRateMaybeLater();
        } else {
            analyticsSink.onRateDismiss();
        }
    }

    @OnClick(R.id.rate_app_negative) void sendFeedback() {
        getPresenter().onSendFeedbackClicked();
        // The ZENDESK flow stays in the app and replaces this screen with SendFeedbackFragment;
        // any other flow prepares a file and sends it by email.
        if (SupportService.FlowType.ZENDESK == getPresenter().getFlowType()) {
            fragmentStack.showFragment(SendFeedbackFragment.class, null, FragmentNavigator.BackStackMode.REPLACE);
        } else {
            // Read before subscribing so the lambda below captures the address string.
            final String moca = resourceReader.getString(R.string.moca_support_contact_us);
            // The argument is true only for the EMAIL flow. first() takes the first file emitted,
            // and the subscription then hands it to sendFeedbackEmail.
            getPresenter()
                    .prepareFeedbackFile(SupportService.FlowType.EMAIL == getPresenter().getFlowType())
                    .first()
                    .compose(applyRxDefaults())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(file -> sendFeedbackEmail(moca, file));
        }
        // Logged for both flows as soon as navigation or the subscription has started, not after
        // an email is actually sent.
        analyticsSink.onSendFeedback();
    }

    private void sendFeedbackEmail(final String moca, File file) {
        Context context = App2.getContext();
        // The authority is the package name plus ".fileprovider". It must match the app's
        // FileProvider declaration so the mail app can read the attachment through a content URI.
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider",
                file);
        String subject = context.getString(R.string.feedback_email_subject);
        String body = context.getString(R.string.feedback_email_body);
        // The body string is parsed as HTML before it goes into the email.
        shareService.sendEmailWithAttachment(moca, null, subject, Html.fromHtml(body), uri);
        // In this flow the dialog closes only after a file has arrived and the email has been
        // handed off.
        requestDismiss();
    }

    /**
     * Makes the same presenter and analytics calls as a dismissal in maybe-later mode.
     */
    @OnClick(R.id.rate_app_maybe_later) void setMaybeLater() {
        getPresenter().onMaybeLaterClicked();
        analyticsSink.onRateMaybeLater();
        requestDismiss();
    }

    @Override protected int getLayoutResId() {
        return R.layout.rate_my_app_dialog_fragment;
    }

}
