// Stand-in for nucleus5.presenter.RxPresenter (nucleus5 7.0.0: no registry serves it), on RxJava 2.
package nucleus5.presenter;

import android.support.annotation.CallSuper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import nucleus5.presenter.delivery.Delivery;
import nucleus5.view.OptionalView;

/** A presenter that publishes its view as a stream and pairs stream values with the current view. */
public class RxPresenter<View> extends Presenter<View> {

    private final BehaviorSubject<OptionalView<View>> views = BehaviorSubject.create();
    private final Map<Integer, Factory<Disposable>> restartables = new HashMap<>();
    private final Map<Integer, Disposable> running = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Registers a task under an id; {@link #start(int)} runs it, replacing a run of the same id. */
    public void restartable(int restartableId, Factory<Disposable> factory) {
        restartables.put(restartableId, factory);
    }

    /** A task whose latest value or error is delivered to each view taken (see {@link #deliverLatestCache()}). */
    public <T> void restartableLatestCache(int restartableId, Factory<Observable<T>> observableFactory,
                                           BiConsumer<View, T> onNext) {
        restartableLatestCache(restartableId, observableFactory, onNext, null);
    }

    public <T> void restartableLatestCache(int restartableId, Factory<Observable<T>> observableFactory,
                                           BiConsumer<View, T> onNext, BiConsumer<View, Throwable> onError) {
        restartable(restartableId, () -> observableFactory.create()
                .compose(this.<T>deliverLatestCache())
                .subscribe(delivery -> delivery.split(onNext, onError)));
    }

    /** Runs the task registered under the id, disposing of its previous run. */
    public void start(int restartableId) {
        stop(restartableId);
        Disposable run = restartables.get(restartableId).create();
        running.put(restartableId, run);
        disposables.add(run);
    }

    public void stop(int restartableId) {
        Disposable run = running.remove(restartableId);
        if (run != null) {
            disposables.remove(run);
        }
    }

    /** Keeps a subscription until the presenter is destroyed, when it is disposed of. */
    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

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
        disposables.dispose();
    }
}
