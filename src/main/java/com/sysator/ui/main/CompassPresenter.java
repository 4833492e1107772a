/*
 * Shows a compass calibration popup while GPS is enabled and location accuracy is not above zero.
 * One GPS-enabled stream keeps the screen awake, and a second one starts or stops a set of
 * accuracy subscriptions. Those subscriptions show the popup on a drop in accuracy, hide it on
 * recovery, and schedule a single delayed vibration only when a visible popup was hidden. Two
 * DelayedTasks on the main looper drive the 20-second auto-hide and the 500 ms vibration delay.
 * Tapping the popup sets popupDismissed, which is saved across recreation and stops all later
 * accuracy watching.
 */
package com.sysator.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.support.DelayedTask;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.NFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CompassPresenter extends NFragment {

    private static final String TAG = CompassPresenter.class.getSimpleName();

    //
    //  MARK: UI
    //

    @BindView(R.id.compass_calibration_popup)
    View compassCalibrationPopup;

    //
    //  MARK: Instance 
    //

    @State
    boolean popupDismissed = false;

    /**
     * Holds the composite of accuracy subscriptions. It is null whenever none are held, and
     * unsubscribeCompass relies on that to skip work.
     */
    Subscription subscription = null;


    /**
     * Hides the popup 20 seconds after showPopup schedules it, unless hidePopup or stopCalibration
     * cancels it first.
     */
    private final DelayedTask popupTimer;

    /**
     * Fires vibrateOnce 500 ms after calibration finishes, which leaves time for a new accuracy
     * drop to cancel it through stopVibration.
     */
    private final DelayedTask vibrationTimer;

    public CompassPresenter() {
        // Both timers post to the main looper's Handler, so their callbacks touch views on the UI
        // thread even though the constructor can run anywhere.
        popupTimer = new DelayedTask(new Handler(Looper.getMainLooper()), 20, TimeUnit.SECONDS, this::onShowTimeout);
        vibrationTimer = new DelayedTask(new Handler(Looper.getMainLooper()), 500, TimeUnit.MILLISECONDS, this::vibrateOnce);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.calibrate_compass_popup;
    }

    //
    //  MARK: NFragment 
    //

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RxBridge.toV1ObservableFromFlowable(gpsState.observeEnabled())
                .compose(applyRxDefaults())
                .subscribe(this::onCalibrationStateChanged);

        RxBridge.toV1ObservableFromFlowable(gpsState.observeEnabled())
                .compose(applyRxDefaults())
                .subscribe(view::setKeepScreenOn);
    }

    //
    //  MARK: Lifecycle 
    //

    @Override
    public void onDestroyView() {
        // Cancels the vibration separately because stopCalibration only cancels the popup timer.
        vibrationTimer.cancel();
        stopCalibration();
        super.onDestroyView();
    }

    //
    //  MARK: Calibration 
    //

    private void onCalibrationStateChanged(Boolean enabled) {
        // Drops the previous accuracy subscriptions first, so each enabled change leaves at most
        // one active set.
        unsubscribeCompass();

        if (enabled) {
            subscription = subscribeCompass();
        } else {
            // When GPS turns off the popup is hidden, but unlike onCalibrationFinished no
            // vibration is scheduled.
            hidePopup(false);
        }
    }

    private void stopCalibration() {
        popupTimer.cancel();

        unsubscribeCompass();
    }

    private void unsubscribeCompass() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private Subscription subscribeCompass() {

        final CompositeSubscription subscriptions = new CompositeSubscription();

        // After a dismissal this returns an empty composite. The subscription field is then
        // non-null but watches nothing, including after popupDismissed is restored from saved
        // state.
        if (popupDismissed) return subscriptions;

        // Accuracy is reduced to whether it is above zero, and only changes pass. For example,
        // accuracies 0.0, 0.0, 3.5, 4.0 emit just false, then true.
        final Observable<Boolean> posibleCalibration = RxBridge.toV1ObservableFromFlowable(gpsState.observeAccuracy())
                .map(CompassPresenter::isPositive)
                .distinctUntilChanged();

        // Each false value shows the popup.
        subscriptions.add(
                posibleCalibration
                .filter((rx.functions.Func1<Boolean, Boolean>) CompassPresenter::negate)
                .compose(applyRxDefaults())
                .subscribe(this::onCalibrationNeeded));

        // Each true value hides the popup and schedules the vibration only if the popup had been
        // visible.
        subscriptions.add(
                posibleCalibration
                .filter((rx.functions.Func1<Boolean, Boolean>) CompassPresenter::asIs)
                .compose(applyRxDefaults())
                .subscribe(this::onCalibrationFinished));

        // Each false value also cancels a pending vibration. If accuracy drops again within 500 ms
        // of recovering, the device does not vibrate.
        subscriptions.add(
                posibleCalibration
                .filter((rx.functions.Func1<Boolean, Boolean>) CompassPresenter::invert)
                .compose(applyRxDefaults())
                .subscribe(this::stopVibration));

        return subscriptions;
    }

    private static Boolean isPositive(Float integer) {
        return integer > 0;
    }

    private static Boolean asIs(Boolean val) {
        return val;
    }

    private static Boolean negate(Boolean val) {
        return !val;
    }

    private static Boolean invert(Boolean val) {
        return !val;
    }

    private void onCalibrationNeeded(Boolean calibrationNeeded) {
        showPopup();
    }

    private void onCalibrationFinished(Boolean calibrationNeeded) {
        if (hidePopup(false)) {
            vibrationTimer.schedule();
        }
    }

    private void stopVibration(Boolean _ignored) {
        vibrationTimer.cancel();
    }

    private void onShowTimeout() {
        // If the timer fires while the fragment is not resumed, the popup is left visible.
        if (isResumed()) {
            hidePopup(true);
        }
    }

    private void vibrateOnce() {
        // The vibrator may be null, and the device never vibrates unless the fragment is resumed.
        if (isResumed() && vibrator != null) {
            vibrator.vibrate(500);
        }
    }

    private void showPopup() {
        // Only a change from GONE to VISIBLE starts the 20 s timer, so a popup that is already
        // showing keeps its original timeout.
        if (compassCalibrationPopup.getVisibility() == View.GONE) {
            compassCalibrationPopup.setVisibility(View.VISIBLE);
            popupTimer.schedule();
        }
    }

    /**
     * Returns true only when the popup was visible and this call hid it. onCalibrationFinished
     * relies on that to vibrate only after a popup was actually shown.
     */
    private boolean hidePopup(boolean animated) {
        popupTimer.cancel();

        // Hiding keeps the accuracy subscriptions, so a later drop can show the popup again and
        // cancel a pending vibration.
        if (compassCalibrationPopup.getVisibility() == View.VISIBLE) {
            compassCalibrationPopup.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    //
    //  MARK: Listeners 
    //

    @OnClick(R.id.compass_calibration_popup)
    void onBackgroundClicked() {
        hidePopup(false);
        // The flag is persisted by the generated state saver, so every later subscribeCompass call
        // returns an empty composite.
        popupDismissed = true;
        // Enabled changes still call subscribeCompass, but because the flag is set, no accuracy
        // stream is watched again.
        unsubscribeCompass();
    }
}
