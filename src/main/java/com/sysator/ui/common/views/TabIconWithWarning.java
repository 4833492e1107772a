/*
 * Base FrameLayout for composite views. Each constructor calls init, which inflates the layout
 * given by getLayout into this view and binds its fields with ButterKnife. Lifecycle callbacks log
 * only when isLoggingEnabled returns true, which a subclass must override to do. Instance state
 * passes through StateSaver, and the Rx helpers build transformers that run work on the io
 * scheduler, deliver results on the main thread and end with the view's attachment.
 */
package com.sysator.ui.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evernote.android.state.StateSaver;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.Arrays;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabIconWithWarning extends FrameLayout {
    private static final String TAG = "a";

    public TabIconWithWarning(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public TabIconWithWarning(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabIconWithWarning(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Initialization, extracted from constructor. Inflates the layout returned by {@link #getLayout()} and binds its views.
     * This method (or super.init) is safe to call from View constructor.
     *
     * @param attrs      attributes, used in constructor
     * @param defStyle   defStyleAttr attribute, used in constructor
     * @param defStyleResource defStyleRes attribute, used in constructor
     */
    protected void init(AttributeSet attrs, int defStyle, int defStyleResource) {
        if (isLoggingEnabled()) {
            Log.d(TAG, "init: " + this);
        }

        // getLayout runs from the constructor, before subclass fields are initialized, so an
        // override should return a constant resource.
        int layoutRes = getLayout();
        if (layoutRes > 0) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // With this as the root, the inflated views are attached as children of this frame.
            inflater.inflate(layoutRes, this);
            // Binds the annotated fields of the runtime class, such as the icons of
            // TabIconWithBadge.
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (isLoggingEnabled()) {
            Log.d(TAG, String.format(Locale.US, "%s onLayout: changed=%s, left=%s, top=%s, right=%s, bottom=%s", this, changed, left, top, right, bottom));
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isLoggingEnabled()) {
            Log.d(TAG, "onFinishInflate: " + this);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        if (isLoggingEnabled()) {
            Log.d(TAG, "onSaveInstanceState: " + this);
        }
        // StateSaver wraps the super state together with the fields it handles, and
        // onRestoreInstanceState unwraps it before passing it to super, so the two overrides must
        // stay paired.
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (isLoggingEnabled()) {
            Log.d(TAG, "onRestoreInstanceState: " + this);
        }
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state));
    }

    @Override
    protected void onAttachedToWindow() {
        if (isLoggingEnabled()) {
            Log.d(TAG, "onAttachedToWindow: " + this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isLoggingEnabled()) {
            Log.d(TAG, "onDetachedFromWindow: " + this);
        }
        super.onDetachedFromWindow();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public <T> Observable.Transformer<T, T> lifecycleTransformer() {
        // Ends the stream when the view is detached from its window.
        return RxLifecycleAndroid.bindView(this);
    }

    public <T> Observable.Transformer<T, T> schedulerTransformer() {
        return observable -> ioMainTransform(observable);
    }

    private static Observable ioMainTransform(Observable observable) {
        // Subscription work runs on io scheduler threads, and items are delivered on the Android
        // main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable.Transformer<T, T> composeAll() {
        return RxUtils.composeList(Arrays.asList(new Observable.Transformer[]{schedulerTransformer(), lifecycleTransformer()}));
    }

    /**
     * Convenient getter for logging status
     *
     * @return true if log enabled
     */
    protected boolean isLoggingEnabled() {
        // False here, so all lifecycle logging is off unless a subclass overrides this.
        return false;
    }

    /**
     * Layout resource that defines layout of this view
     *
     * @return layout resource
     */
    protected int getLayout() {
        // Zero means no layout, and init then skips both inflation and binding.
        return 0;
    }
}
