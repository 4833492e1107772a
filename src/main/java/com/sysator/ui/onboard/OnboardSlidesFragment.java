/*
 * Hosts a five-page onboarding ViewPager and drives layered animations from the pager's continuous
 * scroll position: city background, traffic, car, radar, suggestion bubbles and arrows. Each
 * onPageScrolled call adds the page index and fraction into a total position and passes both to
 * onPageTransformed. That method runs the transforms, each of which picks a branch by the integer
 * interval holding the total and interpolates with the fraction. Page selections feed
 * currentPositionSubject, which survives state restore and drives one analytics event per page.
 * Separately, the page transformer forwards each page's relative position to slides implementing
 * OnSlideOffsetListener.
 */
package com.sysator.ui.onboard;

import static com.sysator.support.AnimationHelper.fractionOfFloat;
import static com.sysator.support.AnimationHelper.interpolateWith;
import static com.sysator.support.AnimationHelper.lerpFloat;
import static com.sysator.support.AnimationHelper.setScale;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.support.AnimationHelper;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.common.lists.FragmentListPagerAdapter;
import com.sysator.ui.common.views.NViewPagerIndicator;
import com.sysator.ui.image_loader.transformations.LeftCropTransformation;

import java.util.List;

/**
 * The page count of five is hard-coded in several places: the adapter pages, the analytics cases 0
 * to 4, the arrow limits at 4 and the position intervals in the transforms. Adding or removing a
 * slide means updating all of them.
 */
public class OnboardSlidesFragment extends PresenterFragment<OnboardFragment> {

    private static final String LOG_TAG = "OnboardSlidesFragment";

    @BindView(R.id.background_city_container) View backgroundCityContainer;
    @BindView(R.id.background_city) ImageView backgroundCityBuildings;
    @BindView(R.id.background_city_shadows) ImageView backgroundCityShadows;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.page_indicator) NViewPagerIndicator pageIndicator;
    @BindView(R.id.arrow_next) View arrowNext;
    @BindView(R.id.arrow_prev) View arrowPrev;
    @BindView(R.id.cars_in_traffic) ImageView carsInTraffic;
    @BindView(R.id.cars_in_traffic_line) ImageView carsInTrafficLine;
    @BindView(R.id.cars_container) View carsContainer;
    @BindView(R.id.car) View car;
    @BindView(R.id.radar_bubble) View radarBubble;
    @BindView(R.id.bubbles_container) View bubbleContainer;
    @BindViews({R.id.recomm1, R.id.recomm2, R.id.recomm3, R.id.recomm4}) List<View> bubbles;

    /**
     * A single instance is reused by transformRadar on every scroll callback, so no interpolator
     * is allocated per callback.
     */
    private final Interpolator overshootInterpolator = new OvershootInterpolator();

    @State(LegacyBehaviorSubjectBundler.class)
    rx.subjects.BehaviorSubject<Integer> currentPositionSubject = rx.subjects.BehaviorSubject.create(0);

    /**
     * Read from the arguments in onCreate. It is passed both to the presenter and to the fifth
     * slide's arguments.
     */
    private StoreItem offer;

    /**
     * The "offer" key must match the one read in onCreate; the StoreItem travels as a
     * Serializable.
     */
    public static Bundle createArguments(StoreItem offer) {
        return new Bundles.BundleBuilder()
                .putSerializable("offer", offer)
                .getBundle();
    }

    /**
     * Carries no "offer" key, so onCreate reads null, and both the presenter and the last slide
     * receive a null offer.
     */
    public static Bundle defaultArguments() {
        return new Bundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null here. The fragment therefore has to be created with one
        // of the two argument bundles above.
        offer = (StoreItem) getArguments().getSerializable("offer");
        // Installed ahead of super.onCreate, so the factory is already set when base-class
        // creation logic runs.
        setPresenterFactory(new PresenterFactory() {
            @Override
            protected ViewPresenter newPresenter() {
                return buildPresenter();
            }

            // Reads the outer offer field at call time, so it sees the value assigned just above.
            protected OnboardFragment buildPresenter() {
                return new OnboardFragment(offer);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onboard_slides_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // subscribeOn only moves the act of subscribing. The replayed initial value is therefore
        // tracked on an io thread, while later positions are tracked on the thread that calls
        // onNext, here the pager listener. bindToLifecycle ends the subscription with the
        // fragment's lifecycle.
        currentPositionSubject.compose(bindToLifecycle()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(this::showTutorialAnalytics);

        // The four image layers share one loading chain. transformCityParallax later reads the
        // widths of the buildings and shadows views, so those widths set the parallax distances.
        imageLoader.getLoader(getContext()).asBitmap().load(R.drawable.ic_onboard_city).centerCrop().transforms(new LeftCropTransformation()).into(backgroundCityBuildings);
        imageLoader.getLoader(getContext()).asBitmap().load(R.drawable.ic_shadows).centerCrop().transforms(new LeftCropTransformation()).into(backgroundCityShadows);
        imageLoader.getLoader(getContext()).asBitmap().load(R.drawable.ic_cars).centerCrop().transforms(new LeftCropTransformation()).into(carsInTraffic);
        imageLoader.getLoader(getContext()).asBitmap().load(R.drawable.ic_line_traffic).centerCrop().transforms(new LeftCropTransformation()).into(carsInTrafficLine);

        // Page order here fixes the indices used by showTutorialAnalytics, the arrow limits and
        // every transform interval. Only the fifth page receives the offer arguments.
        final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this);
        adapter.addPage(OnboardSlide1Fragment.class);
        adapter.addPage(OnboardSlide2.class);
        adapter.addPage(OnboardSlide3.class);
        adapter.addPage(OnboardSlide4.class);
        adapter.addPage(OnboardSlide5.class, OnboardSlide5.createArguments(offer), null);

        viewPager.setAdapter(adapter);

        pageIndicator.setViewPager(viewPager);

        // onPageScrolled reports the leftmost visible page plus the fraction scrolled toward the
        // next one. Their sum, for example 2 + 0.25 = 2.25, is the total position every transform
        // method branches on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                OnboardSlidesFragment.this.onPageTransformed(position, positionOffset, positionOffsetPixels, position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                currentPositionSubject.onNext(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs for every attached page on each scroll, independently of the listener above.
        // Passing false keeps the normal drawing order.
        viewPager.setPageTransformer(false, this::applyChildTransform);
    }

    /**
     * Maps page indices 0 to 4 to one tracking label each; any other value tracks nothing. The
     * switch unboxes the Integer, so a null value would throw.
     */
    private void showTutorialAnalytics(final Integer i) {
        switch (i) {
            case 0:
                analyticsSink.trackEvent(TrackingLabel.ONBOARDING_TUTORIAL_NO_COSTS);
                break;
            case 1:
                analyticsSink.trackEvent(TrackingLabel.ONBOARDING_TUTORIAL_TRAFFIC);
                break;
            case 2:
                analyticsSink.trackEvent(TrackingLabel.ONBOARDING_TUTORIAL_CAMERAS);
                break;
            case 3:
                analyticsSink.trackEvent(TrackingLabel.ONBOARDING_TUTORIAL_SUGGESTIONS);
                break;
            case 4:
                analyticsSink.trackEvent(TrackingLabel.ONBOARDING_TUTORIAL_DOWNLOADING);
                break;
        }
    }

    /**
     * The transformer's position is relative to the centered page, with negative values to the
     * left. Negating it means a page sliding out to the left passes a positive offset to
     * applyOffset.
     */
    private void applyChildTransform(View view, float position) {
        final NFragment fragment = findChildFragment(view);
        if (fragment instanceof OnSlideOffsetListener) {
            final OnSlideOffsetListener offsetFragment = ((OnSlideOffsetListener) fragment);
            offsetFragment.applyOffset(-position);
        }
    }

    /**
     * Matches the page view against child fragments by identity and returns null when none match.
     * The cast assumes the matching fragment is an NFragment; anything else throws
     * ClassCastException.
     */
    private NFragment findChildFragment(View view) {
        if (view == null) {
            return null;
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment.getView() == view) {
                return (NFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public boolean handleBackPressed() {
        // The activity is not closed here; the task is moved to the background instead.
        getActivity().moveTaskToBack(true);
        return false;
    }

    @Override
    public void onDestroyView() {
        // Both the listener and the transformer are detached before super.onDestroyView, so no
        // later scroll callback can reach the transforms, which use the bound views.
        viewPager.clearOnPageChangeListeners();
        // To remove this PageTransformer, just set it to null.
        viewPager.setPageTransformer(false, null);
        super.onDestroyView();
    }

    /**
     * The five transforms each set properties on their own set of views, with no view shared
     * between them, so their order here does not affect the result.
     */
    private void onPageTransformed(final int page, final float offset, final int offsetPixels, final float position) {
        Log.d(LOG_TAG, String.format("transform - page: %d, slidePosition: %f, slideOffsetPixels %d, totalPosition %f", page, offset, offsetPixels, position));

        transformBubbles(position, offset);

        transformCityBackground(position, offset);

        transformCar(position, offset);

        transformRadar(position, offset);

        updateArrows(position, offset);
    }

    /**
     * Bubbles appear only while scrolling from page 2 to page 4. They grow and fade in across the
     * 2 to 3 scroll, then shrink, rotate and slide left across the 3 to 4 scroll. Outside those
     * intervals only the container alpha is reset to 0, so each bubble keeps its last scale and
     * rotation.
     */
    private void transformBubbles(final float position, final float offset) {
        // The strict lower bound means that when the pager rests exactly on page 2 (position 2.0),
        // the else branch hides the container.
        if (2 < position && position < 3) {
            // Staggered fractionOfFloat windows of 0.5–0.7, 0.6–0.8, 0.7–0.9 and 0.8–1 make the
            // bubbles pop in the order 0, 3, 1, 2.
            AnimationHelper.setScale(bubbles.get(0), lerpFloat(0, 1, fractionOfFloat(0.5f, 0.7f, offset)));
            AnimationHelper.setScale(bubbles.get(3), lerpFloat(0, 1, fractionOfFloat(0.6f, 0.8f, offset)));
            AnimationHelper.setScale(bubbles.get(1), lerpFloat(0, 1, fractionOfFloat(0.7f, 0.9f, offset)));
            AnimationHelper.setScale(bubbles.get(2), lerpFloat(0, 1, fractionOfFloat(0.8f, 1f, offset)));

            for (final View bubble: bubbles) {
                // Rotation is reset here because scrolling back from the 3 to 4 interval leaves
                // the bubbles rotated.
                bubble.setRotation(0);
            }

            // The container starts two-thirds of its width to the right and 15% of its height
            // down, and reaches its layout place at offset 1. For example, width 300 at offset 0.5
            // gives lerp(198, 0, 0.5) = 99 px.
            bubbleContainer.setTranslationX(lerpFloat(bubbleContainer.getWidth() * 0.66f, 0, offset));
            bubbleContainer.setTranslationY(lerpFloat(bubbleContainer.getHeight() * 0.15f, 0, offset));
            bubbleContainer.setAlpha(lerpFloat(0, 1, fractionOfFloat(0.33f, 1, offset)));
            AnimationHelper.setScale(bubbleContainer, 1);
        } else if (3 <= position && position < 4) {
            // Only the first two-thirds of the offset drive this exit. The same pos value controls
            // scale, rotation, slide and fade.
            final float pos = fractionOfFloat(0, 0.66f, offset);

            final float scale = AnimationHelper.lerpFloat(1f, 0.66f, pos);
            for (final View bubble : bubbles) {
                AnimationHelper.setScale(bubble, scale);
            }

            bubbles.get(0).setRotation(lerpFloat(0, 45, pos));
            bubbles.get(1).setRotation(lerpFloat(0, 50, pos));
            bubbles.get(2).setRotation(lerpFloat(0, -60, pos));
            bubbles.get(3).setRotation(lerpFloat(0, -50, pos));

            bubbleContainer.setTranslationX(lerpFloat(0, -bubbleContainer.getWidth() * .5f, pos));
            bubbleContainer.setTranslationY(0);
            bubbleContainer.setAlpha(lerpFloat(1, 0, pos));
            AnimationHelper.setScale(bubbleContainer, AnimationHelper.lerpFloat(1f, 0.66f, pos));
        } else {
            bubbleContainer.setAlpha(0);
        }
    }

    /**
     * The city layer shows only between total positions 0.5 and 2.5. It fades in over the second
     * half of the 0 to 1 scroll, stays opaque from 1 to 2, and fades out over the first half of
     * the 2 to 3 scroll.
     */
    private void transformCityBackground(final float position, final float offset) {
        if (position < 0.5f || position > 2.5f) { // over the interpolation range, transform to nothing
            backgroundCityContainer.setAlpha(0);
            carsInTraffic.setAlpha(0);
            carsInTrafficLine.setAlpha(0);
        } else {
            if (position < 1) {
                backgroundCityContainer.setAlpha(lerpFloat(0, 1, fractionOfFloat(0.5f, 1f, offset)));
            } else if (1 <= position && position < 2) {
                backgroundCityContainer.setAlpha(1);
            } else if (2 <= position && position < 3) {
                backgroundCityContainer.setAlpha(lerpFloat(1, 0, fractionOfFloat(0, 0.5f, offset)));
            } else { // over the interpolation range, transform to nothing
                backgroundCityContainer.setAlpha(0);
            }

            // Buildings and shadows use the same parallax formula, each with its own width. Only
            // the buildings' result is passed on to position the traffic cars.
            final float parallaxPos1 = transformCityParallax(position, offset, backgroundCityContainer, backgroundCityBuildings);
            transformCityParallax(position, offset, backgroundCityContainer, backgroundCityShadows);

            transformCarsInTraffic(position, offset, parallaxPos1);
        }
    }

    /**
     * Slides an image wider than its container across that extra width, and returns the shift
     * measured from rightDragX. With a container of 1000 and an image of 1400: overflow is 400,
     * rightDragX 100, centerX -100, leftDragX -300 and endX -400. At position 1.5 with offset 0.5
     * the image sits at -200, and the method returns -300.
     */
    private float transformCityParallax(final float position, final float offset, final View container, final View parallax) {

        final float containerWidth = container.getWidth();
        final float overflow = parallax.getWidth() - containerWidth;
        final float halfOverflow = overflow / 2;

        final float rightDragX = halfOverflow / 2;
        final float centerX = -rightDragX;
        final float leftDragX = centerX - halfOverflow;
        final float endX = -overflow;

        float parallaxDist;

        if (position < 1) {
            parallaxDist = AnimationHelper.lerpFloat(rightDragX, centerX, fractionOfFloat(0.5f, 1f, offset));
        } else if (1 <= position && position < 2) {
            parallaxDist = AnimationHelper.lerpFloat(centerX, leftDragX, offset);
        } else if (2 <= position && position < 3) {
            parallaxDist = AnimationHelper.lerpFloat(leftDragX, endX, fractionOfFloat(0, 0.5f, offset));
        } else {
            parallaxDist = 0;
        }

        parallax.setTranslationX(parallaxDist);

        // Subtracting rightDragX makes the result 0 at the start of the slide and negative as the
        // image moves left.
        return parallaxDist - rightDragX;
    }

    /**
     * Shows the traffic images only between 0.5 and 1.5. They fade in with the city while
     * scrolling onto page 1, the line starting later at offset 0.87, and fade out over the first
     * half of the 1 to 2 scroll. Their horizontal position follows the buildings' parallax shift.
     */
    private void transformCarsInTraffic(final float position, final float offset, final float cityParallaxPos) {
        if (0.5 <= position && position < 1.5) {
            if (position < 1) {
                carsInTraffic.setAlpha(lerpFloat(0, 1, fractionOfFloat(0.5f, 1f, offset)));
                carsInTrafficLine.setAlpha(lerpFloat(0, 1, fractionOfFloat(0.87f, 1f, offset)));
            } else {
                lerpFloat(1, 0, fractionOfFloat(0, 0.5f, offset));
                carsInTraffic.setAlpha(lerpFloat(1, 0, fractionOfFloat(0, 0.5f, offset)));
                carsInTrafficLine.setAlpha(lerpFloat(1, 0, fractionOfFloat(0, 0.5f, offset)));
            }

            final float ANIMATION_OFFSET = 40;

            // Both images use carsInTraffic's width, halved with integer division, plus the city
            // shift. The line sits a further 40 dp to the left, converted to pixels.
            carsInTraffic.setTranslationX(carsInTraffic.getWidth() / 2 + cityParallaxPos);
            carsInTrafficLine.setTranslationX(carsInTraffic.getWidth() / 2 + cityParallaxPos - DimensionUtils.dpToPixels(ANIMATION_OFFSET, getContext()));
        } else { // hide in over 1.5 or negative position
            carsInTraffic.setAlpha(0);
            carsInTrafficLine.setAlpha(0);
        }
    }

    /**
     * The car's alpha and horizontal motion depend on the offset within each interval. Its scale
     * and vertical position use fractionOfFloat(2, 3, position) on the total position, taking it
     * from 0.7717391 scale near the bottom of carsContainer to full size at its layout place.
     */
    private void transformCar(final float position, final float offset) {
        if (position < 1) {
            car.setAlpha(lerpFloat(0, 1, offset));
        } else if (1 <= position && position < 3) {
            car.setAlpha(1);
        } else if (3 <= position && position < 4) {
            car.setAlpha(lerpFloat(1, 0, fractionOfFloat(0f, 0.66f, offset)));
        } else {
            car.setAlpha(0);
        }

        // For example, position 2.5 gives a scale halfway from 0.7717391 to 1, about 0.886.
        final float scale = AnimationHelper.lerpFloat(0.7717391f, 1, fractionOfFloat(2, 3, position));
        setScale(car, scale);

        // Half the height the car loses at 0.7717391 scale. For a height of 100 this is (100 -
        // 77.17) / 2, about 11.4 px.
        final float carPaddingY = (car.getHeight() - (car.getHeight() * 0.7717391f)) / 2;
        // The translation that moves the car's bottom edge to carPaddingY below the bottom of
        // carsContainer, measured from the car's current top.
        final float carMarginStart = carsContainer.getHeight() + carPaddingY - car.getHeight() - car.getTop();
        car.setTranslationY(lerpFloat(carMarginStart, 0, fractionOfFloat(2, 3, position)));

        // Three horizontal targets: fully past the left edge, left edge adjusted for the scaled
        // width, and shifted right by car.getRight().
        final float carMarginLeft = -car.getLeft() - car.getWidth();
        final float carMarginLeftScaled = -car.getLeft() - (car.getWidth() - (car.getWidth() * 0.7717391f)) / 2;
        final float carMarginRight = car.getRight();

        // The car enters from off-screen left during the scroll to page 1 (starting at offset
        // 0.33), slides to its layout place from 1 to 2, holds from 2 to 3, and moves right from 3
        // onward.
        if (position < 1) {
            car.setTranslationX(lerpFloat(carMarginLeft, carMarginLeftScaled, fractionOfFloat(0.33f, 1f, offset)));
        } else if (1 <= position && position < 2) {
            car.setTranslationX(lerpFloat(carMarginLeftScaled, 0, offset));
        } else if (2 <= position && position < 3) {
            car.setTranslationX(0);
        } else if (3 <= position) {
            car.setTranslationX(lerpFloat(0, carMarginRight, offset));
        }
    }

    /**
     * The radar bubble pops in with overshoot late in the 1 to 2 scroll, from offset 0.66. It
     * shrinks away early in the 2 to 3 scroll, up to offset 0.33. Elsewhere, including exactly at
     * position 1, its scale is 0.
     */
    private void transformRadar(final float position, final float offset) {
        if (1 < position && position < 2) {
            setScale(radarBubble, interpolateWith(0, 1, fractionOfFloat(0.66f, 1f, offset), overshootInterpolator));
        } else if (2 <= position && position < 3) {
            // The overshoot can push the interpolated value below 0, so Math.max keeps the scale
            // from going negative.
            setScale(radarBubble, Math.max(0, interpolateWith(1, 0, fractionOfFloat(0f, 0.33f, offset), overshootInterpolator)));
        } else {
            setScale(radarBubble, 0);
        }
    }

    /**
     * Visibility follows the total position: the previous arrow is hidden only at 0 and the next
     * arrow only at 4. Alpha fades the previous arrow in between 0.33 and 1 and the next arrow out
     * between 3.33 and 4.
     */
    private void updateArrows(final float position, final float offset) {
        arrowPrev.setVisibility(position > 0 ? View.VISIBLE:View.GONE);
        arrowNext.setVisibility(position < 4 ? View.VISIBLE:View.GONE);

        arrowPrev.setAlpha(lerpFloat(0, 1, fractionOfFloat(0.33f, 1, position)));
        arrowNext.setAlpha(lerpFloat(1, 0, fractionOfFloat(3.33f, 4f, position)));
    }

    /**
     * Page bounds match the five pages, indices 0 to 4.
     */
    @OnClick(R.id.arrow_prev) void onArrowPrevClicked() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @OnClick(R.id.arrow_next) void onArrowNextClicked() {
        if (viewPager.getCurrentItem() < 4) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Implemented by slides that want the page transformer's negated relative position; see
     * applyChildTransform.
     */
    public interface OnSlideOffsetListener {
        void applyOffset(float offset);
    }
}
