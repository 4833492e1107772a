/*
 * Presents a form for an email address and feedback text, and enables the send action only when
 * the input is complete. Both text fields are watched as streams and combined into a valid flag.
 * That flag is pushed into canSendSubject, whose changes invalidate the options menu so that
 * onCreateOptionsMenu re-reads it. Sending falls back to the saved email shown as the hint when
 * the address field is empty. An address that fails the email pattern gets a message dialog;
 * otherwise the address is saved and FeedbackProcessingFragment is pushed. Leaving with unsent
 * text asks for confirmation first.
 */
package com.sysator.ui.support;

import android.os.Bundle;
import android.support.v4.util.PatternsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.NDialogMessage;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.Transitions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

@nucleus5.factory.RequiresPresenter(value = SupportPreferencesFragment.class)
public class SendFeedbackFragment extends PresenterFragment<SupportPreferencesFragment> {

    @BindView(R.id.email_address) EditText emailAddress;
    @BindView(R.id.email_body) EditText emailBody;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @State Boolean result = false;

    /**
     * Starts at false, so send stays disabled until the first combined value arrives; the subject
     * keeps its latest value for onCreateOptionsMenu.
     */
    @State(LegacyBehaviorSubjectBundler.class)
    BehaviorSubject<Boolean> canSendSubject = BehaviorSubject.create(false);

    @Override protected TrackingLabel getScreenLabel() {
        return TrackingLabel.SUPPORT_SEND_FEEDBACK;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved email is shown as the hint and also counts as a usable address in
        // isFeedbackValid and submitFeedback.
        String hint = getPresenter().getSavedEmail();
        emailAddress.setHint(hint);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        final ActionBar actionBar = activity.getSupportActionBar();
        // The options menu is requested only when the activity actually has an action bar.
        if (actionBar != null) {
            setHasOptionsMenu(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.support_feedback_header);
        ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);
        // combineLatest emits only after both fields have produced a value; RxBinding's
        // textChangeEvents emits the current text on subscribe, so a first flag arrives at once.
        // The distinctUntilChanged calls drop repeated texts and repeated flags.
        Observable
                .combineLatest(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(emailAddress)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .map(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent::text)
                        .compose(RxUtils.textInputTransformer())
                        .map(CharSequence::toString)
                        .distinctUntilChanged(),
                        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(emailBody)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .map(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent::text)
                                .compose(RxUtils.textInputTransformer())
                                .map(CharSequence::toString)
                                .distinctUntilChanged(),
                        (email, content) -> isFeedbackValid(hint, email, content))
                .distinctUntilChanged()
                .compose(bindToLifecycle())
                .subscribe(this::updateCanSend);
        // onBackpressureLatest keeps only the newest flag, and each flag that gets through
        // triggers a menu refresh.
        canSendSubject.onBackpressureLatest().compose(bindToLifecycle())
                .subscribe(canSend -> refreshOptionsMenu(actionBar, canSend));
    }

    private void onNavigationClick(View view) {
        requestDismiss();
    }

    private static Boolean isFeedbackValid(String hint, String email, String content) {
        return (!TextUtils.isEmpty(email) || !TextUtils.isEmpty(hint)) && !TextUtils.isEmpty(content);
    }

    private void updateCanSend(Boolean result) {
        canSendSubject.onNext(result);
    }

    /**
     * The flag is not read here; after invalidation, onCreateOptionsMenu reads canSendSubject
     * itself.
     */
    private static void refreshOptionsMenu(ActionBar actionBar, Boolean canSend) {
        if (actionBar != null) {
            actionBar.invalidateOptionsMenu();
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.send_feedback_fragment;
    }

    @OnClick(R.id.email_container) void onEmailClick() {
        showKeyboard(emailAddress);
    }

    /**
     * Returning false blocks the transition while the discard dialog, which receives the event,
     * asks for confirmation. When result is true or both fields are empty, the transition goes
     * through.
     */
    @Override public boolean handleEvent(Transitions.Transition event) {
        if (!result) {
            if (!TextUtils.isEmpty(emailAddress.getText().toString())
                    || !TextUtils.isEmpty(emailBody.getText().toString())) {
                hideKeyboard();
                pushFragment(DiscardChangesDialog.class, DiscardChangesDialog.newInstance(
                        event,
                        getString(R.string.support_feedback_discard_confirmation_title),
                        getString(R.string.support_feedback_discard_confirmation_msg),
                        getString(R.string.discard_btn_uppercase)));
                return false;
            }
        }
        return true;
    }

    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A true "result" in the arguments means the feedback was already sent, so the screen
     * dismisses itself straight away.
     */
    @Override protected void restoreFragmentState(Bundle args) {
        super.restoreFragmentState(args);
        result = args.getBoolean("result", false);
        if (result) {
            requestDismiss();
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_send_feedback, menu);
        // Boolean.TRUE.equals treats a null subject value as disabled.
        menu.findItem(R.id.action_send).setEnabled(Boolean.TRUE.equals(canSendSubject.getValue()));
        ThemeUtils.tintMenu(menu, getContext(), R.attr.selector_app_bar_icon_color);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send:
                submitFeedback();
                return true;
            default:
                // Items other than send return false so other handlers can take them.
                return false;
        }
    }

    private void submitFeedback() {
        hideKeyboard();
        String email = emailAddress.getText().toString();
        // An empty field falls back to the hint, which holds the saved email.
        if (TextUtils.isEmpty(email)) {
            email = emailAddress.getHint().toString();
        }
        String feedback = emailBody.getText().toString();
        // For an invalid address, a message dialog is shown and nothing is saved or sent.
        if (!isValidEmail(email)) {
            pushFragment(
                    NDialogMessage.class,
                    NDialogMessage.createArguments(
                            null,
                            getString(R.string.support_feedback_invalid_email),
                            null,
                            "",
                            null,
                            TrackingLabel.INVALID_EMAIL_WARNING));
            return;
        }
        // The address is saved before moving on, so it becomes the hint the next time the form
        // opens.
        getPresenter().saveEmail(email);
        pushFragment(FeedbackProcessingFragment.class, FeedbackProcessingFragment.createArguments(email, feedback));
    }
}
