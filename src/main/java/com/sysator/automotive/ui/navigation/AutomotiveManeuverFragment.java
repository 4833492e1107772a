/*
 * Shows one navigation card in one of two modes: maneuver, with an icon, turn number and distance
 * text, or signpost, with signpost text, road shields and an exit number. The mode comes from the
 * fragment arguments and selects both the presenter's display mode and the layout. The presenter
 * pushes CardData into onProgress, which sets the shields directly and emits the data into a
 * BehaviorSubject. onViewCreated subscribes to that subject for whichever text views the current
 * layout contains, and for the spaced signpost text it also combines the data with the exit-number
 * container's measured width. Any bound view may be absent, so each setter checks for null first.
 */
package com.sysator.automotive.ui.navigation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.guidance.model.Maneuver.Direction;
import com.sysator.common.services.guidance.state.Maneuver;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.navigation.ManeuverIconsKt;
import com.sysator.ui.navigation.presenters.NavigationCardPresenter;

import java.util.List;

public class AutomotiveManeuverFragment extends PresenterFragment<NavigationCardPresenter> implements NavigationCardPresenter.CardView {

    /**
     * Chosen once per instance through newArguments and read back in onCreate.
     */
    public enum Mode {MANEUVER, SIGNPOST}

    private Mode mode;

    /**
     * A BehaviorSubject replays its latest item to new subscribers, so card data that arrives
     * before onViewCreated subscribes is still shown.
     */
    private final rx.subjects.BehaviorSubject<NavigationCardPresenter.CardData> dataSubject = rx.subjects.BehaviorSubject.create();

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
     * onCreate reads the mode back under the same "argMode" key, so the two must match.
     */
    public static Bundle newArguments(AutomotiveManeuverFragment.Mode maneuverMode) {
        return new Bundles.BundleBuilder()
                .putSerializable("argMode", maneuverMode)
                .getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mode is set before the factory is installed and before super.onCreate; the factory's
        // switch reads it only when a presenter is requested.
        mode = (Mode) getArguments().getSerializable("argMode");
        // The same 28 dp icon size is passed to the presenter in both modes.
        int iconSize = DimensionUtils.dpToPx(28, getContext());
        setPresenterFactory(new PresenterFactory() {
            @Override
            protected ViewPresenter newPresenter() {
                return createNavigationCardPresenter();
            }

            protected NavigationCardPresenter createNavigationCardPresenter() {
                switch (mode) {
                    case MANEUVER:
                        return new NavigationCardPresenter(NavigationCardPresenter.DisplayMode.MANEUVER, iconSize);
                    case SIGNPOST:
                        return new NavigationCardPresenter(NavigationCardPresenter.DisplayMode.SIGNPOST, iconSize);
                    default:
                        throw new IllegalArgumentException("bad mode");
                }
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        // Depends on mode having been set in onCreate; every mode other than SIGNPOST gets the
        // icon-and-distance layout.
        if (mode == Mode.SIGNPOST) {
            return R.layout.automotive_navigation_maneuvers_single_text_line;
        }
        return R.layout.automotive_navigation_maneuvers_icon_distance;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Each layout contains only some of these views, so these checks decide which pipelines
        // start: signpostText gets plain text, and the spaced text needs both its own view and the
        // exit-number container.
        if (signpostText != null) {
            // distinctUntilChanged drops card data equal to the previous item, so repeated
            // progress updates do not reset the text.
            dataSubject
                    .observeOn(rx.schedulers.Schedulers.io())
                    .distinctUntilChanged()
                    .asObservable()
                    .compose(applyRxDefaults())
                    .subscribe(this::showSignpost);
        }
        if (signpostTextWithSpaces != null && exitNumberContainer != null) {
            // combineLatest emits only after both sources have a value; the width stream begins
            // with 0, so the first card data arrives paired with width 0 and arrives again once
            // the container has been measured.
            rx.Observable
                    .combineLatest(
                            dataSubject
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .distinctUntilChanged()
                                    .asObservable(),
                            onNavigationClick(exitNumberContainer)
                                    .observeOn(rx.schedulers.Schedulers.io()),
                            android.support.v4.util.Pair::new
                    )
                    .compose(applyRxDefaults())
                    .subscribe(this::bindSignpostSpacing);
        }
    }

    private void showSignpost(NavigationCardPresenter.CardData cardData) {
        final String text = cardData.text;
        setExitNumber(cardData.exitNumberName, cardData.exitNumberDirection);
        signpostText.setText(text);
        signpostText.requestLayout();
    }

    /**
     * The spaced text leaves room at its start for the exit-number container, which sits at the
     * start of the same line.
     */
    private void bindSignpostSpacing(android.support.v4.util.Pair<NavigationCardPresenter.CardData, Integer> dim) {
        NavigationCardPresenter.CardData cardData = dim.first;
        int wordWrapWidth = dim.second;

        final String text = cardData.text;

        final String exitNumberName = cardData.exitNumberName;
        setExitNumber(exitNumberName, cardData.exitNumberDirection);
        // Skips pairs that do not match: an exit number with width 0 means the container has not
        // been measured yet, and no exit number with a width above 0 means the width is left over
        // from an earlier exit. setExitNumber has already run by this point, so the container's
        // visibility changes even on a skip, and the resulting re-layout supplies the width for
        // the next pass.
        if ((exitNumberName != null && wordWrapWidth == 0) || (exitNumberName == null && wordWrapWidth > 0)) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            signpostTextWithSpaces.setText("");
        } else if (wordWrapWidth > 0) {
            // Index 0 holds a direction mark, left-to-right on tablets and right-to-left
            // otherwise, and index 1 is a space that the span below widens. For a container 80 px
            // wide and 12 dp of 24 px, the gap is 104 px.
            SpannableString spannable = new SpannableString((isTablet() ? "\u200e" : "\u200f") + " " + text); // LTR/RTL + space + width fix
            wordWrapWidth = wordWrapWidth + DimensionUtils.dpToPx(12, getContext());
            // Spans only the space at index 1, so the text after it starts past the gap.
            spannable.setSpan(new FixedWidthSpan(wordWrapWidth), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            signpostTextWithSpaces.setText(spannable);
        } else {
            // With no exit number and width 0, only the direction mark is prepended and no gap is
            // reserved.
            signpostTextWithSpaces.setText((isTablet() ? "\u200e" : "\u200f") + text);
        }
    }

    /**
     * Reserves a fixed horizontal gap: getSize reports the stored width whatever the text, and
     * draw paints nothing, so the covered characters become empty space of exactly that width.
     */
    private class FixedWidthSpan extends ReplacementSpan {
        private final int width;

        FixedWidthSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
            // don't draw this :)
        }
    }

    /**
     * Emits the view's width in pixels. It starts from an empty rect so 0 comes first, skips
     * repeated bounds, maps each rect to right minus left, and skips repeated widths, so a move
     * that keeps the same width emits nothing.
     */
    private rx.Observable<Integer> onNavigationClick(final View view) {
        return ThemeUtils.observeBounds(view)
                .startWith(new Rect(0, 0, 0, 0))
                .distinctUntilChanged()
                .map(new rx.functions.Func1<Rect, Integer>() {
                    @Override
                    public Integer call(final Rect rect) {
                        return rect.right - rect.left;
                    }
                })
                .distinctUntilChanged();
    }

    /**
     * Rebuilds the shield row from scratch each time; the padding sits on the left on tablets and
     * on the right otherwise, and an empty list hides the container with GONE.
     */
    private void setShields(List<Bitmap> shieldBitmaps) {
        if (signpostShieldContainer == null) {
            return;
        }
        signpostShieldContainer.removeAllViews();
        int padding = DimensionUtils.dpToPx(12, getContext());
        boolean hasShield = false;
        for (Bitmap shieldBitmap : shieldBitmaps) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(shieldBitmap);
            if (isTablet()) {
                imageView.setPadding(padding, 0, 0, 0);
            } else {
                imageView.setPadding(0, 0, padding, 0);
            }
            signpostShieldContainer.addView(imageView);
            hasShield = true;
            // Show at most two shields
            if (signpostShieldContainer.getChildCount() >= 2) {
                break;
            }
        }
        signpostShieldContainer.setVisibility(hasShield ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing unless all four exit views exist, which happens only in layouts that include
     * them. A null number hides the container and clears the text; otherwise the direction picks
     * one arrow, and any direction other than LEFT or RIGHT shows neither.
     */
    private void setExitNumber(String number, Direction direction) {
        if (exitNumberContainer == null
                || exitNumberText == null
                || exitRightIcon == null
                || exitLeftIcon == null) {
            return;
        }
        exitNumberContainer.setVisibility(number != null ? View.VISIBLE : View.GONE);
        exitNumberText.setVisibility(number != null ? View.VISIBLE : View.GONE);
        if (number != null) {
            exitNumberText.setText(number);
            if (direction == Direction.RIGHT) {
                exitRightIcon.setVisibility(View.VISIBLE);
                exitLeftIcon.setVisibility(View.GONE);
            } else if (direction == Direction.LEFT) {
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

    @Override
    public void showText(String text) {
        // The distance view exists only in the icon-and-distance layout, and updates after unbind
        // are ignored.
        if (maneuverDistance == null) {
            return;
        }
        maneuverDistance.setText(text);
    }

    @Override
    public void showSignpostInfo(Maneuver maneuver) {
        if (maneuverIcon == null || maneuverTurnNumber == null) {
            return;
        }
        if (maneuver == null) {
            // Resource 0 clears the icon, so a missing maneuver leaves a blank icon and no turn
            // number.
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
    public void onProgress(NavigationCardPresenter.CardData cardData) {
        // Shields are set at once on the calling thread, while the text goes through the subject
        // and its schedulers.
        setShields(cardData.shields);
        dataSubject.onNext(cardData);
    }
}
