/*
 * Shows or hides the reroute panel when ArrivalPresenter calls showArrival. It also forwards the
 * cancel button to the parent fragment through CancelListener.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.PresenterFragment;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = ArrivalPresenter.class)
public class ReRouteFragment extends PresenterFragment<ArrivalPresenter> implements ArrivalPresenter.ArrivalView {

    @BindView(R.id.reroute_container)
    View reRouteContainer;

    /**
     * Set in onCreate from the parent fragment, which must implement CancelListener or the cast
     * throws.
     */
    CancelListener listener;

    @State
    boolean isVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (CancelListener) getParentFragment();
    }

    @OnClick(R.id.reroute_cancel_btn)
    void onCancelClicked() {
        listener.onCancel();
    }

    @Override
    public void showArrival(boolean visible) {
        isVisible = visible;
        reRouteContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.reroute_fragment;
    }

    public interface CancelListener {
        void onCancel();
    }
}
