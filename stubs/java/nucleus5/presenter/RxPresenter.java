// Stand-in for nucleus5.presenter.RxPresenter (nucleus5 7.0.0: no registry serves it), on RxJava 2.
package nucleus5.presenter;

import android.support.annotation.CallSuper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import nucleus5.presenter.delivery.Delivery;
import nucleus5.view.OptionalView;

/** A presenter that publishes its view as a stream and pairs stream values with the current view. */
public class RxPresenter<View> extends Presenter<View> {

    private final BehaviorSubject<OptionalView<View>> views = BehaviorSubject.create();

    /** The view as it is taken and dropped; an empty OptionalView while there is none. Completes on destroy. */
    public final Observable<OptionalView<View>> view() {
        return views;
    }

    /**
     * Keeps the latest value or error of the source and delivers it with every view taken, now and
     * later, until a newer one replaces it; nothing is delivered while there is no view.
     */
    public <T> ObservableTransformer<T, Delivery<View, T>> deliverLatestCache() {
        return source -> source.materialize()
                .filter(notification -> !notification.isOnComplete())
                .switchMap(notification -> views
                        .filter(view -> view.view != null)
                        .map(view -> new Delivery<>(view.view, notification)));
    }

    /** Hands each delivery's value to onNext; errors are dropped. */
    public <T> Consumer<Delivery<View, T>> split(BiConsumer<View, T> onNext) {
        return delivery -> delivery.split(onNext, null);
    }

    @CallSuper
    @Override
    protected void onTakeView(View view) {
        views.onNext(new OptionalView<>(view));
    }

    @CallSuper
    @Override
    protected void onDropView() {
        views.onNext(new OptionalView<>(null));
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        views.onComplete();
    }
}
