/*
 * Base for a full-screen result screen that starts in a waiting state, showing a spinner with no
 * OK button, and switches to a result icon, title, subtitle and OK button once a subclass calls
 * showContent. updateViews reads the four abstract resource getters and derives every visibility
 * from the contentShown flag, so it runs both on view creation and after showContent. Back and OK
 * both end in requestDismiss, but back does so only once content is shown.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;

public abstract class FullScreenDialogFragment<P extends ViewPresenter> extends PresenterFragment<P> implements NFragment.Marker{

    @BindView(R.id.fade_in_content)
    View fadeInContent;

    @BindView(R.id.result_image)
    ImageView resultImage;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.subtitle_text)
    TextView subtitleText;

    @BindView(R.id.spinner)
    View spinner;

    @BindView(R.id.ok_button_container)
    View okButtonContainer;
    @BindView(R.id.ok_button)
    ImageView okButtonImage;

    /**
     * Held on the fragment instance, so a view recreated on the same instance after showContent
     * skips the fade and shows the content straight away.
     */
    private boolean contentShown = false;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fade runs only on a fresh creation before showContent: alpha goes from 0 to 1 over
        // 600 ms after a 350 ms delay, about 950 ms in all.
        if (savedInstanceState == null && !contentShown) {
            fadeInContent.setAlpha(0);
            fadeInContent.animate().setStartDelay(350).setDuration(600).alpha(1);
        }
        updateViews();
    }

    protected void showContent() {
        contentShown = true;
        // Cancelling first stops a fade still in progress from pulling the alpha back below the 1
        // set next.
        fadeInContent.animate().cancel();
        fadeInContent.setAlpha(1);

        updateViews();
    }

    protected void updateViews() {
        okButtonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), getOkButtonIcon()));
        resultImage.setImageDrawable(ContextCompat.getDrawable(getContext(), getResultIcon()));
        titleText.setText(getTitleRes());
        subtitleText.setText(getSubtitleRes());

        // In landscape the result image stays hidden even after content is shown.
        resultImage.setVisibility(contentShown && !isLandscape() ? View.VISIBLE : View.GONE);
        okButtonContainer.setVisibility(contentShown ? View.VISIBLE : View.GONE);
        spinner.setVisibility(contentShown ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.ok_button_container)
    void onOkClicked() {
        dismissDialog();
    }

    @Override
    public boolean handleBackPressed() {
        // Before showContent a back press does nothing here, and the method returns false in both
        // cases.
        if (contentShown) {
            dismissDialog();
        }
        return false;
    }

    protected void dismissDialog() {
        requestDismiss();
    }

    protected abstract int getResultIcon();

    protected abstract int getOkButtonIcon();

    protected abstract int getTitleRes();

    protected abstract int getSubtitleRes();

    @Override
    protected int getLayoutResId() {
        return R.layout.full_screen_dialog_fragment;
    }
}
