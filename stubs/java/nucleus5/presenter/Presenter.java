// Stand-in for nucleus5.presenter.Presenter (nucleus5 7.0.0: no registry serves it).
package nucleus5.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Lives longer than its view: created once, handed the view while the view is resumed, saved into
 * the view's state and destroyed when the view goes for good. PresenterLifecycleDelegate drives it.
 */
public class Presenter<View> {

    @Nullable private View view;

    protected void onCreate(@Nullable Bundle savedState) {
    }

    protected void onDestroy() {
    }

    protected void onSave(Bundle state) {
    }

    protected void onTakeView(View view) {
    }

    protected void onDropView() {
    }

    /** The view between takeView and dropView, else null. */
    @Nullable
    public View getView() {
        return view;
    }

    public void create(@Nullable Bundle savedState) {
        onCreate(savedState);
    }

    public void destroy() {
        onDestroy();
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public void takeView(View view) {
        this.view = view;
        onTakeView(view);
    }

    public void dropView() {
        onDropView();
        this.view = null;
    }
}
