/*
 * Shows the screen one level below its parent fragment as a blurred, tinted background, and
 * refreshes it whenever that screen lays out again. onViewCreated finds the backdrop view,
 * attaches a layout listener and builds one Rx chain. An initial capture is emitted first, and
 * each later capture the listener pushes into bitmapSubject is blurred, tinted and handed to
 * showBlurredBackground. That method sets the background directly the first time and cross-fades
 * afterwards, keeping the last shown bitmap in backgroundBitmap. onCreate must resolve tintColor
 * before the view exists, and onDestroyView detaches the listener and drops pending callbacks.
 */
package com.sysator.ui.common.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysator.androidtmndrive.R;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.image_loader.transformations.BlurTransformation;

import rx.Observable;

public class BlurOverlayFragment extends NFragment {

    private static final String TAG = "a";

    private static final String ARG_TINT_COLOR = "argTintColor";

    /**
     * Built in onViewCreated and shared by every blur in the chain, so it must exist before the
     * first capture is processed.
     */
    private BlurTransformation blurrer;
    private int tintColor;

    /**
     * Receives backdrop captures from onLayoutChange; the switchMap in onViewCreated keeps only
     * the newest capture's result when a new one arrives while an earlier one is still being
     * processed.
     */
    private rx.subjects.PublishSubject<Bitmap> bitmapSubject = rx.subjects.PublishSubject.create();

    // View of the screen below, captured and blurred as this screen's background
    private View backdropView;
    /**
     * Held as one instance so onDestroyView removes the same listener that trackBackdrop added; a
     * fresh method reference would not match it.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = this::onLayoutChange;
    /**
     * Last background shown; null means the next result is set without a transition.
     */
    private Bitmap backgroundBitmap = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; it delays rememberBackground
     * until the cross-fade has ended.
     */
    private final Handler handler = new Handler(Looper.myLooper());


    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        super.onCreateView(i, c, s);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        return i.inflate(R.layout.full_screen_empty_layout, c, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before captureBackdrop below, which returns null until backdropView is set.
        this.trackBackdrop();
        // Constructed with 4 dp converted to pixels and 10; the same instance blurs both the
        // initial capture and later ones.
        this.blurrer = new BlurTransformation(DimensionUtils.dpToPx(4.0F, getContext()), 10);
        // captureBackdrop runs right here, while the chain is built, and a null result is filtered
        // out, leaving only later subject captures. applyRxDefaults is composed before startWith,
        // so it applies to subject emissions and not to the initial one.
        this.bitmapSubject
            .switchMap((Bitmap bitmap) -> blurObservable(view, bitmap))
            .compose(applyRxDefaults())
            .startWith(Observable.just(captureBackdrop())
                .filter(BlurOverlayFragment::isNotNull)
                .compose(blurTransform(tintColor, view.getContext()))
            )
            .compose(RxUtils.traceChain())
            .subscribe(this::showBlurredBackground);
    }

    private Observable<Bitmap> blurObservable(final View view, Bitmap bitmap) {
        return Observable.just(bitmap).compose(blurTransform(tintColor, view.getContext()));
    }

    /**
     * Returns a boxed Boolean to fit the Rx filter predicate.
     */
    private static Boolean isNotNull(Bitmap b) {
        return b != null;
    }

    private void showBlurredBackground(Bitmap blurred) {
        final View v = getView();
        // Results that arrive after the view is gone are dropped.
        if (v == null) return;

        if (backgroundBitmap == null) {
            // In case of the first blurred background, there's no need for transition.
            //noinspection deprecation
            v.setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));
            this.backgroundBitmap = blurred;
        } else {
            // For the other background changes, transition from the previous one.
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {
                    new BitmapDrawable(getResources(), backgroundBitmap),
                    new BitmapDrawable(getResources(), blurred)
            });
            //noinspection deprecation
            v.setBackgroundDrawable(transitionDrawable);
            // Fades from the old bitmap to the new one over 100 ms, matching the 100 ms delay
            // below. If another result arrives sooner, its transition still starts from the older
            // stored bitmap.
            transitionDrawable.startTransition(100);

            // Remember the new background once the transition has finished.
            handler.postDelayed(() -> rememberBackground(blurred), 100);
        }
    }

    private void rememberBackground(Bitmap blurred) {
        this.backgroundBitmap = blurred;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (backdropView != null) {
            backdropView.removeOnLayoutChangeListener(layoutChangeListener);
            backdropView = null;
        }
        // Cancels a pending rememberBackground so it cannot set backgroundBitmap after the view is
        // gone; clearing backgroundBitmap makes the next view's first background appear without a
        // transition.
        handler.removeCallbacksAndMessages(null);
        backgroundBitmap = null;
    }

    private void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        // Each layout change of the backdrop triggers a fresh capture; a null capture is skipped.
        Bitmap bitmap = captureBackdrop();
        if (bitmap != null) bitmapSubject.onNext(bitmap);
    }

    private void trackBackdrop() {
        Fragment parent = getParentFragment();
        if (parent == null) return;

        // Only a parent above level 1 has a screen below it; for example, a parent at level 3
        // makes the fragment at level 2 the backdrop.
        final int parentScreen = fragmentStack.levelFromTag(parent.getTag());
        if (parentScreen <= 1) return;

        // Capture the screen below the parent and follow its layout changes.
        final int gotoIndex = parentScreen - 1;
        backdropView = fragmentStack.findFragmentByTag(fragmentStack.tagForLevel(gotoIndex)).getView();
        // A backdrop fragment without a view leaves backdropView null, so every capture returns
        // null and no background is shown.
        if (backdropView == null) return;
        backdropView.addOnLayoutChangeListener(layoutChangeListener);
    }

    private Bitmap captureBackdrop() {
        if (backdropView == null) return null;
        final View backdrop = backdropView;
        // Discards any stale cache so the capture reflects the current content.
        backdrop.destroyDrawingCache();
        backdrop.setDrawingCacheEnabled(true);
        backdrop.buildDrawingCache(true);
        Bitmap bitmap = backdrop.getDrawingCache(true);

        if (bitmap == null) {
            // No drawing cache yet: measure and lay out the backdrop over the visible
            // display frame, then try to generate a drawing cache from scratch.
            Rect displayFrame = new Rect();
            // Example: a visible frame of 1080 by 1920 gives EXACTLY specs of 1080 and 1920, so
            // the backdrop is normally laid out at (0, 0, 1080, 1920).
            backdrop.getWindowVisibleDisplayFrame(displayFrame);
            int width = displayFrame.width();
            int height = displayFrame.height();

            int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

            backdrop.measure(measuredWidth, measuredHeight);
            backdrop.layout(0, 0, backdrop.getMeasuredWidth(), backdrop.getMeasuredHeight());

            backdrop.destroyDrawingCache();
            backdrop.setDrawingCacheEnabled(true);
            backdrop.buildDrawingCache(true);
            bitmap = backdrop.getDrawingCache(true);
        }

        // May still be null; both callers skip a null capture.
        return bitmap;
    }

    private Observable.Transformer<Bitmap, Bitmap> blurTransform(final int color, final Context context) {
        return bitmapObservable -> applyBlurAndTint(context, color, bitmapObservable);
    }

    private Observable<Bitmap> applyBlurAndTint(Context context, int color, Observable<Bitmap> source) {
        // The blur runs before the tint, so the tint colour itself is not blurred.
        return source
                .map(b -> blurBitmap(context, b))
                .map(b -> tintBitmap(color, b))
        ;
    }

    private Bitmap blurBitmap(Context context, Bitmap bitmap) {
        return blurrer.blur(bitmap, context);
    }

    private Bitmap tintBitmap(int color, Bitmap bitmap) {
        return applyTint(bitmap, color);
    }

    private Bitmap applyTint(Bitmap bitmap, int color) {
        // Draws into a new ARGB_8888 bitmap of the same size. SRC_ATOP keeps each pixel's alpha
        // and blends the tint over its colour by the tint's own alpha: a tint with alpha 0x80
        // gives roughly half tint and half blurred pixel, while an opaque tint replaces the
        // colour.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(result);
        Paint thePaint = new Paint();

        thePaint.setAntiAlias(true);
        thePaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        tempCanvas.drawBitmap(bitmap, 0, 0, thePaint);

        // The bitmap passed in is recycled, so it must not be used after this call.
        bitmap.recycle();
        return result;
    }

    // Factory

    public static Bundle createArguments(int colorResId) {
        // The int is stored as given; onCreate treats it as a theme attribute and resolves it to a
        // colour.
        return new Bundles.BundleBuilder()
                .putInt(ARG_TINT_COLOR, colorResId)
                .getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tint argument is a theme attribute, resolved to a color here.
        int colorResId = R.attr.screen_overlay_color;
        // Falls back to screen_overlay_color when there are no arguments or the key is absent.
        if (getArguments() != null) colorResId = getArguments().getInt(ARG_TINT_COLOR, colorResId);

        colorResId = ThemeUtils.resolveColorAttr(getContext(), colorResId);
        // Must be set here, before onViewCreated, because blurTransform reads tintColor when the
        // chain is built.
        tintColor = colorResId;
    }
}
