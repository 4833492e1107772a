/*
 * Builds a card dialog in two layers: onCreateView inflates the shared dialog_fragment frame, puts
 * the subclass layout from getLayoutId into its container view, and only then binds, so
 * ButterKnife sees ids from both layouts. Subclasses fill it through the setImage, setTitle,
 * setCancelText and setConfirmText methods, where a resource id of 0 or an empty text hides the
 * matching view. An optional blurred backdrop is added as a child fragment in onCreate, controlled
 * by hasBlurBackground and getBlurRadius.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.blur.BlurOverlayFragment;
import com.sysator.support.DimensionUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Base for card-style dialogs: a common frame with image, title and two buttons, into which the
 * layout from getLayoutId() is inflated. Tapping the root or cancel dismisses. Confirm does nothing
 * unless overridden.
 */
public abstract class NDialogFragment extends NFragment implements NFragment.Marker {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.confirm_button)
    TextView confirmButton;

    /**
     * Set in onCreateView and returned from it; NDialogMessage returns this same field from its
     * own onCreateView after calling super.
     */
    protected View rootView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the child manager brings back the blur fragment
        // itself, and adding it again would stack a second one.
        if (hasBlurBackground() && savedInstanceState == null) {
            final android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            final NFragment blurFragment = new BlurOverlayFragment();
            blurFragment.setArguments(BlurOverlayFragment.createArguments(getBlurRadius()));
            transaction.add(R.id.blur_place_holder, blurFragment);
            transaction.commit();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.dialog_fragment, container, false);
        final int layoutId = getLayoutId();
        final ViewGroup vg = (ViewGroup) rootView.findViewById(R.id.container);
        // Inflating with vg as root and no attach flag attaches the subclass layout inside the
        // frame's container.
        LayoutInflater.from(getContext()).inflate(layoutId, vg);
        ButterKnife.bind(this, rootView);
        if (!hasTitleBar()) {
            title.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * False hides the title row, for dialogs whose own layout carries their heading.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    protected void setImage(int resourceId) {
        final int radius = DimensionUtils.dpToPxRounded(2.0f, getContext());
        // The radius is 2 dp converted to pixels for this context; margin 0 and CornerType.TOP
        // round only the image's top corners.
        final RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(radius, 0,
                RoundedCornersTransformation.CornerType.TOP);
        final com.bumptech.glide.load.resource.bitmap.CenterCrop options = new com.bumptech.glide.load.resource.bitmap.CenterCrop();

        // A resource id of 0 means no image, and landscape hides the image whatever the id.
        if (resourceId == 0 || isLandscape()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // Glide's transforms applies them in the order given, so the bitmap is center-cropped
            // first and then rounded.
            imageLoader.getLoader(getContext()).asBitmap().load(resourceId).apply(new com.bumptech.glide.request.RequestOptions().transforms(options, cornersTransformation)).into(image);
        }
    }

    protected void setTitle(int resId) {
        // 0 stands for no title: it becomes null text, which the CharSequence overload treats as
        // empty and hides the row.
        if (resId != 0) {
            setTitle(getString(resId));
        } else {
            setTitle((CharSequence) null);
        }
    }

    protected void setTitle(final CharSequence charSequence) {
        // This method never sets VISIBLE, so once an empty text hides the title, later text is set
        // on a view that stays gone; the cancel and confirm setters below behave the same way.
        if (TextUtils.isEmpty(charSequence)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(charSequence);
        }
    }

    protected void setCancelText(int resId) {
        if (resId != 0) {
            setCancelText(getString(resId));
        } else {
            setCancelText((CharSequence) null);
        }
    }

    protected void setCancelText(final CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(charSequence);
        }
    }

    protected void setConfirmText(int resId) {
        if (resId != 0) {
            setConfirmText(getString(resId));
        } else {
            setConfirmText((CharSequence) null);
        }
    }

    protected void setConfirmText(final CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(charSequence);
        }
    }

    @OnClick(R.id.dialog_root)
    protected void onDialogRootClick() {
        dismissDialog();
    }

    @OnClick(R.id.cancel_button)
    protected void onCancel() {
        dismissDialog();
    }

    @OnClick(R.id.confirm_button)
    protected void onConfirm() {

    }

    protected abstract int getLayoutId();

    protected boolean hasBlurBackground() {
        return false;
    }

    /**
     * Root tap and cancel both come here, and NDialogMessage's confirm does too, so an override
     * changes all of them together.
     */
    protected void dismissDialog() {
        requestDismiss();
    }

    /**
     * Read only when hasBlurBackground returns true, and then passed to
     * BlurOverlayFragment.createArguments.
     */
    protected int getBlurRadius() {
        return 0;
    }
}
