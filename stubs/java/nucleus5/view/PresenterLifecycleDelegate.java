// Stand-in for nucleus5.view.PresenterLifecycleDelegate (nucleus5 7.0.0: no registry serves it).
package nucleus5.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

/**
 * Runs a presenter along a view's lifecycle: created on first use, given the view on resume, saved
 * with the view's state, destroyed on a final destroy. A presenter whose view is destroyed but not for
 * good is kept here under the id saved in the view's state and found again when the view is re-created.
 */
@SuppressWarnings("unchecked")
public final class PresenterLifecycleDelegate<P extends Presenter> {

    private static final String PRESENTER_KEY = "presenter";
    private static final String PRESENTER_ID_KEY = "presenter_id";
    private static final Map<String, Presenter> kept = new HashMap<>();

    @Nullable private PresenterFactory<P> presenterFactory;
    @Nullable private P presenter;
    @Nullable private String presenterId;
    @Nullable private Bundle bundle;
    private boolean presenterHasView;

    public PresenterLifecycleDelegate(@Nullable PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    @Nullable
    public PresenterFactory<P> getPresenterFactory() {
        return presenterFactory;
    }

    public void setPresenterFactory(@Nullable PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    /** Creates the presenter on first call, or takes back the one kept for the restored state. */
    @Nullable
    public P getPresenter() {
        if (presenter == null && presenterFactory != null) {
            presenterId = bundle == null ? null : bundle.getString(PRESENTER_ID_KEY);
            presenter = presenterId == null ? null : (P) kept.remove(presenterId);
            if (presenter == null) {
                presenter = presenterFactory.createPresenter();
                if (presenter != null) {
                    presenter.create(bundle == null ? null : bundle.getBundle(PRESENTER_KEY));
                }
            }
            bundle = null;
        }
        return presenter;
    }

    public void onRestoreInstanceState(@Nullable Bundle presenterState) {
        bundle = presenterState;
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        getPresenter();
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            presenter.save(presenterState);
            if (presenterId == null) {
                presenterId = presenter.getClass().getName() + "/" + UUID.randomUUID();
            }
            bundle.putBundle(PRESENTER_KEY, presenterState);
            bundle.putString(PRESENTER_ID_KEY, presenterId);
        }
        return bundle;
    }

    public void onResume(Object view) {
        getPresenter();
        if (presenter != null && !presenterHasView) {
            presenter.takeView(view);
            presenterHasView = true;
        }
    }

    public void onDropView() {
        if (presenter != null && presenterHasView) {
            presenter.dropView();
            presenterHasView = false;
        }
    }

    /** A final destroy ends the presenter; otherwise it is kept if its id went into saved state. */
    public void onDestroy(boolean isFinal) {
        if (presenter == null) {
            return;
        }
        if (isFinal) {
            presenter.destroy();
        } else if (presenterId != null) {
            kept.put(presenterId, presenter);
        }
        presenter = null;
    }
}
