/*
 * Bridges RxJava 1 streams onto the RxJava 2 based ViewPresenter by turning its appear, alive and
 * view streams into v1 observables and building transformers on them. untilHidden ends a stream at
 * the first false alive event. observeOnUi subscribes on the io scheduler and delivers on the
 * injected uiScheduler. toDeliveries and DeliveryTransformer pair each value or error with a view
 * as a Delivery, and deliveryAction turns a Delivery back into calls on next and error actions.
 * loadAndDeliver hands a v1 fetcher to the presenter's restartable cache.
 */
package com.sysator.ui.common.fragments;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Scheduler;

import com.sysator.common.base.optional.Optional;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

@Deprecated
public abstract class BaseRxFragment<View> extends ViewPresenter<View> {

    /**
     * Version 1 scheduler set by BaseRxFragment_MembersInjector; observeOnUi reads it each time
     * the transformer is applied.
     */
    @Inject
    protected Scheduler uiScheduler;

    /**
     * Appear events as a v1 observable, without values.
     */
    protected rx.Observable<Void> observeTask() {
        // toVoidOperator drops the boolean values, so subscribers only learn that an appear event
        // happened.
        return RxBridge.toV1ObservableFromObservable(appearEvents()).compose(RxUtils.<Boolean>toVoidOperator());
    }

    /**
     * @return booleans when fragment views are shown or hidden
     */
    protected rx.Observable<Boolean> observeBoolean() {
        return RxBridge.toV1ObservableFromObservable(aliveEvents());
    }

    /**
     * Default, shared error handler, logs the exception.
     */
    private void reportError(Throwable throwable) {

        // Needs serviceManager to be injected first; every Action1 built by errorAction ends in
        // this call.
        serviceManager.logException(throwable, false);
    }

    /**
     * Default error action.
     */
    protected rx.functions.Action1<Throwable> errorAction() {
        return new rx.functions.Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                reportError(throwable);
            }
        };
    }

    /**
     * Stops the stream once the view is reported as no longer shown.
     */
    protected <E> rx.Observable.Transformer<E, E> untilHidden() {
        return new rx.Observable.Transformer<E, E>() {
            @Override public  rx.Observable<E> call(rx.Observable<E> input) {
                return applySchedulersUntilDestroyed(input);
            }
        };
    }

    private <E> rx.Observable applySchedulersUntilDestroyed (rx.Observable<E> input) {
        // first(predicate) completes at the first false alive value, so takeUntil cuts the input
        // there; true values are ignored. If aliveEvents never emits false, the input runs to its
        // own end.
        return input.takeUntil(observeBoolean().first(aBoolean -> !aBoolean));
    }

    /**
     * Subscribes on a background scheduler and observes on the UI scheduler.
     */
    protected <E> rx.Observable.Transformer<E, E> observeOnUi() {
        return new rx.Observable.Transformer<E, E>() {
            @Override public rx.Observable<E> call(rx.Observable<E> input) {
                return takeUntilDestroyed(input);
            }
        };
    }

    private <E> rx.Observable takeUntilDestroyed(rx.Observable<E> input) {
        // Subscription work starts on the io scheduler and every emission is re-posted to
        // uiScheduler, so downstream operators and subscribers run there.
        return input.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(uiScheduler);
    }

    /**
     * A combination of untilHidden() and observeOnUi().
     */
    @Deprecated
    protected <E> rx.Observable.Transformer<E, E> defaultTransformer() {
        // Both transformers apply to the same stream, combining the false-alive cutoff with the
        // io/ui scheduler switch.
        return RxUtils.composeList(Arrays.asList(this.<E>untilHidden(), this.<E>observeOnUi()));
    }

    /**
     * The views emitted by the view events, unwrapped.
     */
    protected rx.Observable<View> valueStream() {
        // Each wrapper is unwrapped to its view field, which can be null; the delivery code below
        // filters those nulls out.
        return RxBridge.toV1ObservableFromObservable(view()).map(optionalView -> optionalView.view);
    }

    /**
     * Pairs every value or error notification with the next non-null view.
     */
    protected <E> rx.Observable.Transformer<E, Delivery<View, E>> toDeliveries() {
        return new rx.Observable.Transformer<E, Delivery<View, E>>() {
            @Override public rx.Observable<Delivery<View, E>> call(rx.Observable<E> In) {
                return applySchedulers(In);
            }
        };
    }

    private <E> rx.Observable applySchedulers(rx.Observable<E> In) {
        // Completion is dropped, so only OnNext and OnError become deliveries. Each remaining
        // notification waits for its own view lookup, and flatMap does not keep input order if
        // lookups finish at different times.
        return In.materialize()
                .filter(in -> !in.isOnCompleted())
                .flatMap(in -> toCompletable(in));
    }

    private <E> rx.Observable toCompletable(rx.Notification<E> in) {
        // Takes the first non-null view. firstOrDefault(null) avoids an error when valueStream
        // completes without one, and the second filter then drops that null, so the notification
        // yields nothing. Example: views null then V give one Delivery(V, notification).
        return valueStream().compose(RxUtils.filterNonNull()).firstOrDefault(null).compose(RxUtils.filterNonNull()).map(view -> newDelivery(in, view));
    }

    private <E> Delivery<View, E> newDelivery(rx.Notification<E> notification, View value) {
        return new Delivery<View, E>(value, notification);
    }

    /**
     * Combines the latest view with each value or error notification.
     */
    @Deprecated
    protected <E> rx.Observable.Transformer<E, Delivery<View, E>> deliveryTransformer() {
        // Unlike toDeliveries, combineLatest keeps both latest values, so a new view re-delivers
        // the last notification, and a notification waits until some view has arrived.
        return new DeliveryTransformer<View, E>(this.<View>valueStream());
    }

    /**
     * A view together with a notification, routed to the matching action.
     * @param <View>
     * @param <T>
     */
    @Deprecated
    public final class Delivery<View, T> {

        private final View view;

        private final rx.Notification<T> notification;

        public Delivery(View view, rx.Notification<T> notification) {
            this.view = view;
            this.notification = notification;
        }

        /**
         * OnNext goes to next and OnError to error when error is non-null; an OnError with a null
         * error action, and any other kind, is dropped.
         */
        public void dispatch(rx.functions.Action2<View, T> next, rx.functions.Action2<View, Throwable> error) {
            if (notification.getKind() == rx.Notification.Kind.OnNext)
                next.call(view, notification.getValue());
            else if (error != null && notification.getKind() == rx.Notification.Kind.OnError) {
                error.call(view, notification.getThrowable());
            }
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Delivery<?, ?> delivery = (Delivery<?, ?>) o;

            // Equal when both views and both notifications are equal, with null matching only
            // null; hashCode uses the same two fields.
            if (view != null ? !view.equals(delivery.view) : delivery.view != null)
                return false;
            return !(notification != null ? !notification.equals(delivery.notification) : delivery.notification != null);
        }

        @Override public int hashCode() {
            int result = view != null ? view.hashCode() : 0;
            result = 31 * result + (notification != null ? notification.hashCode() : 0);
            return result;
        }

        @Override public String toString() {
            return "Delivery{" +
                    "view=" + view +
                    ", notification=" + notification +
                    '}';
        }
    }


    /**
     * Routes events from the Rx pipe to the latest non-null view, using the
     * {@link Delivery} class.
     * @param <View> a view for events.
     * @param <T> each event's type.
     */
    public class DeliveryTransformer<View, T> implements rx.Observable.Transformer<T, Delivery<View, T>> {

        private final rx.Observable<View> source;

        public DeliveryTransformer(rx.Observable<View> source) {
            this.source = source;
        }

        @Override public rx.Observable<Delivery<View, T>> call(rx.Observable<T> In) {
            return deliver(In);
        }

        public rx.Observable <Delivery<View, T>> deliver(rx.Observable<T> In) {
            // Emits only after both sides have emitted, then again on every new view or
            // notification. A null view gives a null from newDelivery, which hasValue filters out.
            return rx.Observable.combineLatest(source,
                    In.materialize().filter(in -> !in.isOnCompleted()),
                    (view, in) -> newDelivery(view, in)).filter(delivery -> hasValue(delivery));
        }

        private <V> Delivery<V, T> newDelivery(V view, rx.Notification<T> in) {
            return view == null ? null : new Delivery<V, T>(view, in);
        }

        private <D> Boolean hasValue(D delivery) {
            return delivery != null;
        }
    }

    public <T>  rx.functions.Action1<Delivery<View, T>> deliveryAction(final rx.functions.Action2<View, T> next, final rx.functions.Action2<View, Throwable> error) {
        return new rx.functions.Action1<Delivery<View, T>>() {
            @Override public void call(Delivery<View, T> delivery) {
                delivery.dispatch(next, error);
            }
        };
    }

    /**
     * Same as deliveryAction(next, error), with an error action that does not take the view.
     */
    public <T>  rx.functions.Action1<Delivery<View, T>> deliveryAction(final rx.functions.Action2<View, T> next,
                                                                      final rx.functions.Action1<Throwable> error) {
        // Adapts the one-argument error action by ignoring the view.
        return deliveryAction(next, (view, throwable) -> error.call(throwable));
    }

    /**
     * Same as deliveryAction(next, error), without an error action.
     */
    public <T>  rx.functions.Action1<Delivery<View, T>> deliveryAction(
            final rx.functions.Action2<View, T> next) {
        // The cast selects the Action2 overload; with a null error action, dispatch drops OnError
        // notifications.
        return deliveryAction(next, (rx.functions.Action2<View, Throwable>) null);
    }


    public <T> void loadAndDeliver(int id, rx.functions.Func0<rx.Observable<T>> fetcher,
                                                final rx.functions.Action2<View, T> next,
                                                final rx.functions.Action2<View, Throwable> error) {
        // Without an error action, only a value consumer is registered; otherwise an error
        // consumer forwarding to error is added too. Either way, the fetcher is called each time
        // the factory runs, and each value arrives wrapped in Optional and is unwrapped with
        // getValue before next sees it.
        if (error == null)
            restartableLatestCache(id, (nucleus5.presenter.Factory) () -> supplyObservable(fetcher),
                    (io.reactivex.functions.BiConsumer<View, Optional>) (view, optional) -> next.call(view, (T) optional.getValue()));
        else {
            restartableLatestCache(id, (nucleus5.presenter.Factory) () -> supplyObservableChecked(fetcher),
                    (io.reactivex.functions.BiConsumer<View, Optional>) (view, optional) -> next.call(view, (T) optional.getValue()),
                    (io.reactivex.functions.BiConsumer<View, Throwable>) (view, throwable) -> error.call(view, throwable));
        }
        // Passes the same id to start that was just registered.
        start(id);
    }

    private <T> io.reactivex.Observable supplyObservable(rx.functions.Func0<rx.Observable<T>> fetcher) {
        // Turns the v1 observable into a v2 Flowable of Optional values, then into the v2
        // Observable the factory must return.
        return RxBridge.toOptionalV2Flowable(fetcher.call()).toObservable();
    }

    private <T> io.reactivex.Observable supplyObservableChecked(rx.functions.Func0<rx.Observable<T>> fetcher) {
        return RxBridge.toOptionalV2Flowable(fetcher.call()).toObservable();
    }

    public <T> void loadAndDeliver(int id, rx.functions.Func0<rx.Observable<T>> fetcher, final rx.functions.Action2<View, T> next) {
        // A null error action selects the single-consumer branch above.
        loadAndDeliver(id, fetcher, next, null);
    }
}
