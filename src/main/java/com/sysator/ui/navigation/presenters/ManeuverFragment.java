/*
 * Shows the next maneuver card in one of three layouts, picked by a ManeuverMode argument: icon
 * and distance, a single signpost text line, or both. NavigationCardPresenter calls showText,
 * showSignpostInfo and onProgress. Every bound view is optional, so most updates first check that
 * their views exist in the chosen layout. Card data from onProgress passes through a
 * BehaviorSubject into the Rx subscriptions made in onViewCreated. The spaced signpost line also
 * waits on the measured width of the exit number badge, so its text can start after the badge.
 */
package com.sysator.ui.navigation.presenters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.Maneuver;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.navigation.ManeuverIconsKt;

import java.util.List;

public class ManeuverFragment extends PresenterFragment<NavigationCardPresenter> implements NavigationCardPresenter.CardView {
    @BindView(R.id.maneuver_distance)
    TextView maneuverDistance;
    @BindView(R.id.maneuver_icon)
    ImageView maneuverIcon;
    @BindView(R.id.maneuver_turn_number)
    TextView maneuverTurnNumber;
    @BindView(R.id.signpost_text)
    TextView signpostText;
    @BindView(R.id.signpost_text_with_spaces)
    TextView signpostTextWithSpaces;
    @BindView(R.id.signpost_shield_container)
    ViewGroup signpostShieldContainer;
    @BindView(R.id.maneuver_exit_number_container)
    ViewGroup exitNumberContainer;
    @BindView(R.id.maneuver_exit_left_icon)
    ImageView exitLeftIcon;
    @BindView(R.id.maneuver_exit_right_icon)
    ImageView exitRightIcon;
    @BindView(R.id.maneuver_exit_number_text)
    TextView exitNumberText;

    /**
     * Keeps the latest card, so the subscriptions made in onViewCreated still receive a card sent
     * before the view existed.
     */
    private final rx.subjects.BehaviorSubject<NavigationCardPresenter.CardData> dataSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Read in onCreate before super.onCreate; both the presenter factory and getLayoutResId depend
     * on it.
     */
    private ManeuverMode mode;

    public enum ManeuverMode {
        MANEUVER,
        SIGNPOST,
        BOTH
    }

    /**
     * The mode is stored as a Serializable under "argMode". If a Bundle lacks it, mode is null,
     * and the switch in buildPresenter then throws NullPointerException.
     */
    public static Bundle createArguments(ManeuverMode mode) {
        return new Bundles.BundleBuilder().putSerializable("argMode", mode).getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mode = (ManeuverMode) getArguments().getSerializable("argMode");

        // Shields are capped at 26dp tall; the value is converted to pixels once here and captured
        // by the factory.
        final int maxShieldHeight = DimensionUtils.dpToPx(26, getContext());
        setPresenterFactory(new PresenterFactory() {
            @Override
            protected ViewPresenter newPresenter() {
                return buildPresenter();
            }

            protected NavigationCardPresenter buildPresenter() {
                // Each mode maps to the DisplayMode of the same name. The throw after the switch
                // is reached only by a constant that is not listed.
                switch (mode) {
                    case MANEUVER:
                        return new NavigationCardPresenter(NavigationCardPresenter.DisplayMode.MANEUVER, maxShieldHeight);
                    case SIGNPOST:
                        return new NavigationCardPresenter(NavigationCardPresenter.DisplayMode.SIGNPOST, maxShieldHeight);
                    case BOTH:
                        return new NavigationCardPresenter(NavigationCardPresenter.DisplayMode.BOTH, maxShieldHeight);
                }

                throw new IllegalArgumentException("bad mode");
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        // SIGNPOST and MANEUVER each get a one-part layout; any other value falls through to the
        // portrait layout.
        if (mode == ManeuverMode.SIGNPOST) {
            return R.layout.navigation_maneuvers_single_text_line;
        } else if (mode == ManeuverMode.MANEUVER) {
            return R.layout.navigation_maneuvers_icon_distance;
        } else {
            return R.layout.navigation_maneuvers_portrait;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only layouts that contain signpostText get this subscription. observeOn(io) moves
        // emissions off the caller's thread. distinctUntilChanged drops a card equal to the
        // previous one. onBackpressureLatest keeps only the newest card when updates outpace the
        // consumer.
        if (signpostText != null) {
            dataSubject
                .observeOn(rx.schedulers.Schedulers.io())
                .distinctUntilChanged()
                .onBackpressureLatest()
                .compose(applyRxDefaults())
                .subscribe(this::showSignpost)
            ;
        }

        // The spaced line needs both the card and the badge width. combineLatest emits nothing
        // until both sources have emitted, then pairs the latest of each whenever either one
        // changes. observeWidth starts at 0, so the first card is not held back until layout.
        if (signpostTextWithSpaces != null && exitNumberContainer != null) {
            rx.Observable
                .combineLatest(
                    dataSubject
                        .observeOn(rx.schedulers.Schedulers.io())
                        .distinctUntilChanged()
                        .onBackpressureLatest(),
                    observeWidth(exitNumberContainer)
                        .observeOn(rx.schedulers.Schedulers.io()),
                    Pair::new
                )
                .compose(applyRxDefaults())
                .subscribe(this::showSignpostWithSpaces)
            ;
        }
    }

    private void showSignpost(NavigationCardPresenter.CardData data) {
        String mText = data.text;

        showExitNumber(data.exitNumberName, data.exitNumberDirection);
        signpostText.setText(mText);
        // New text can change the line's size, so a re-measure is requested.
        signpostText.requestLayout();
    }

    private void showSignpostWithSpaces(Pair<NavigationCardPresenter.CardData, Integer> ndCard_pixpair) {
        NavigationCardPresenter.CardData data = ndCard_pixpair.first;
        int pix = ndCard_pixpair.second;
        String mText = data.text;
        String exitNumName = data.exitNumberName;

        showExitNumber(exitNumName, data.exitNumberDirection);

        // Skips a pair whose exit number and badge width disagree. Example: a new exit arrives
        // while the width is still 0 from a hidden badge. showExitNumber has just made the badge
        // visible, so its new width arrives later through observeWidth and triggers another pass.
        if ((exitNumName != null && pix == 0) || (exitNumName == null && pix > 0)) {
            // exit number width does not match the data yet
            return;
        }

        if (TextUtils.isEmpty(mText)) {
            signpostTextWithSpaces.setText("");
        } else if (pix > 0) {
            // make room for the exit number text
            SpannableString spaced_text = new SpannableString((isTablet() ? "\u200e" : "\u200f") + " " + mText);
            // extra 12dp of spacing
            pix += DimensionUtils.dpToPx(12, getContext());
            // Example: a 60px badge plus 12dp at density 2 (24px) gives an 84px blank gap in place
            // of the space.
            spaced_text.setSpan(new SpacingSpan(pix), 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            signpostTextWithSpaces.setText(spaced_text);
        } else {
            // Without a badge, the text gets the same prefix but no spacer.
            signpostTextWithSpaces.setText((isTablet() ? "\u200e" : "\u200f") + mText);
        }
    }

    /**
     * Emits the view's width in pixels, starting with 0 before any bounds arrive. The two
     * distinctUntilChanged calls drop repeated bounds, then moves that keep the same width, such
     * as a shift that stays 80px wide.
     */
    private rx.Observable<Integer> observeWidth(View v) {
        return ThemeUtils
            .observeBounds(v)
            .startWith(new Rect(0, 0, 0, 0))
            .distinctUntilChanged()
            .map(r -> rectWidth(r))
            .distinctUntilChanged();
    }

    /**
     * Stands in for its text range with blank space of a fixed pixel width: getSize reports that
     * width to the layout, and draw paints nothing.
     */
    private static class SpacingSpan extends ReplacementSpan {
        private final int spacing;

        SpacingSpan(int spacing) {
            super();
            this.spacing = spacing;
        }

        @Override
        public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return spacing;
        }

        @Override
        public void draw(Canvas c, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // nothing to draw
        }
    }

    private static Integer rectWidth(Rect r) {
        return r.right - r.left;
    }

    /**
     * Rebuilds the shield row on every call and shows at most two bitmaps. An empty list leaves
     * the container hidden.
     */
    private void showSignpostShields(List<Bitmap> shields) {
        if(signpostShieldContainer == null){
            // view not yet created
            return;
        }
        signpostShieldContainer.removeAllViews();
        boolean containerVisible = false;
        final int shieldPadding = DimensionUtils.dpToPx(6, getContext());

        int shieldCount = 0;
        for (final Bitmap bitmap : shields) {
            containerVisible = true;
            final ImageView shieldImage = new ImageView(getContext());
            shieldImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            shieldImage.setAdjustViewBounds(true);
            shieldImage.setImageBitmap(bitmap);
            // Tablets pad on the left, other devices on the right, 6dp either way.
            if (isTablet()) {
                shieldImage.setPadding(shieldPadding, 0, 0, 0);
            } else {
                shieldImage.setPadding(0, 0, shieldPadding, 0);
            }
            signpostShieldContainer.addView(shieldImage);
            shieldCount++;
            // Stops after the second shield, so a list of five still shows only the first two.
            if (shieldCount >= 2){
                break;
            }
        }

        signpostShieldContainer.setVisibility(containerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing unless all four exit views exist in the layout. A null number hides the badge
     * and clears its text. Otherwise RIGHT or LEFT shows the matching arrow, and any other
     * direction shows neither.
     */
    private void showExitNumber(String exitNum, com.sysator.guidance.model.Maneuver.Direction exitDir) {
        if(exitNumberContainer != null && exitNumberText != null && exitRightIcon != null && exitLeftIcon != null) {
            exitNumberContainer.setVisibility(exitNum != null ? View.VISIBLE : View.GONE);
            exitNumberText.setVisibility(exitNum != null ? View.VISIBLE : View.GONE);

            if (exitNum != null) {
                exitNumberText.setText(exitNum);

                if (exitDir == com.sysator.guidance.model.Maneuver.Direction.RIGHT) {
                    exitRightIcon.setVisibility(View.VISIBLE);
                    exitLeftIcon.setVisibility(View.GONE);
                } else if (exitDir == com.sysator.guidance.model.Maneuver.Direction.LEFT) {
                    exitLeftIcon.setVisibility(View.VISIBLE);
                    exitRightIcon.setVisibility(View.GONE);
                } else {
                    exitLeftIcon.setVisibility(View.GONE);
                    exitRightIcon.setVisibility(View.GONE);
                }
            } else {
                exitNumberText.setText("");
                exitLeftIcon.setVisibility(View.GONE);
                exitRightIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showText(String text) {
        if(maneuverDistance == null){
            // view not created yet
            return;
        }
        maneuverDistance.setText(text);
    }

    @Override
    public void showSignpostInfo(Maneuver maneuver) {
        if(maneuverIcon == null || maneuverTurnNumber == null){
            // view not created yet
            return;
        }
        if (maneuver == null) {
            // Resource ID 0 leaves the icon with no image.
            maneuverIcon.setImageResource(0);
            maneuverTurnNumber.setVisibility(View.GONE);
        } else {
            maneuverIcon.setImageResource(ManeuverIconsKt.getManeuverIcon(maneuver.getInstruction()));
            if (maneuver.hasTurnNumber()) {
                maneuverTurnNumber.setText(String.valueOf(maneuver.getTurnNumber()));
                maneuverTurnNumber.setVisibility(View.VISIBLE);
            } else {
                maneuverTurnNumber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgress(NavigationCardPresenter.CardData data) {
        // Shields are set right away, and are skipped if the container is not bound yet. The text
        // and exit badge go through dataSubject to the subscriptions.
        showSignpostShields(data.shields);
        dataSubject.onNext(data);
    }
}
