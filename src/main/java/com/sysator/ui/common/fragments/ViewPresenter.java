/*
 * Base nucleus RxPresenter that adds lifecycle logging, an alive stream, an appear stream,
 * scheduler helpers and subscriptions bound to the view. aliveSubject starts as false, becomes
 * true in onCreate, and becomes false and completes in onDestroy, which is what ends
 * takeUntilDestroyed streams. appearSubject emits on each onTakeView except the one right after
 * skipNextAppear. The injected fields must be set, for example by PresenterFactory, before the
 * scheduler helpers run. subscribeWithView replays the latest value to a re-attached view, while
 * subscribeMaterialized delivers each value and error once, waiting for a view when none is
 * attached.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;

import com.evernote.android.state.StateSaver;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import io.reactivex.Flowable;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

public abstract class ViewPresenter<V> extends nucleus5.presenter.RxPresenter<V> {
  private final Logger2 logger;
  /**
   * The default of false means a subscriber that arrives before onCreate sees false first.
   */
  private final BehaviorSubject<Boolean> aliveSubject;
  /**
   * Has no initial value but replays the last emission, so a late subscriber receives one Unit at
   * once if the presenter has already appeared.
   */
  private final BehaviorSubject<Unit> appearSubject;
  /**
   * Set by skipNextAppear and cleared by the next onTakeView, so it suppresses exactly one
   * appearance.
   */
  private boolean skipNextAppear;

  @Inject @NotNull public AnalyticsSink serviceManager;

  @Inject @NotNull public Scheduler mainScheduler;

  public ViewPresenter() {
    logger = LoggerFactory.forTag("NPresenter " + getClass().getSimpleName()).build();
    BehaviorSubject<Boolean> aSubject = BehaviorSubject.createDefault(false);
    aliveSubject = aSubject;
    BehaviorSubject<Unit> appearSubject = BehaviorSubject.create();
    this.appearSubject = appearSubject;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    logger.debug(".onCreate");
    super.onCreate(savedInstanceState);

    aliveSubject.onNext(true);
    // Restores StateSaver-managed fields from the same bundle that onSave wrote through
    // StateSaver.
    StateSaver.restoreInstanceState(this, savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    logger.debug(".onDestroy");
    // Both subjects complete before super.onDestroy, so streams cut by takeUntilDestroyed see
    // false before the presenter's own subscriptions are disposed.
    appearSubject.onComplete();
    aliveSubject.onNext(false);
    aliveSubject.onComplete();
    super.onDestroy();
  }

  @Override
  protected void onTakeView(@Nullable V view) {
    logger.debug(".onTakeView");
    super.onTakeView(view);

    // A view taken back after skipNextAppear() does not count as a new appearance
    if (skipNextAppear) {
      skipNextAppear = false;
    } else {
      onAppear();
    }
  }

  protected void onAppear() {
    logger.debug(".onAppear");
    appearSubject.onNext(Unit.INSTANCE);
  }

  @Override
  protected void onDropView() {
    logger.debug(".onDropView");
    super.onDropView();
  }

  @Override
  protected void onSave(@NotNull Bundle state) {
    super.onSave(state);
    StateSaver.saveInstanceState(this, state);
  }

  public final void skipNextAppear() {
    skipNextAppear = true;
  }

  @NotNull
  protected final Observable<Unit> appearEvents() {
    return appearSubject;
  }

  @NotNull
  protected final Observable<Boolean> aliveEvents() {
    return aliveSubject;
  }

  @NotNull
  protected final <E> Observable<E> applySchedulers(@NotNull Observable<E> source) {
    // Subscription work runs on the io scheduler and results are delivered on the injected
    // mainScheduler. If mainScheduler has not been injected, observeOn receives null and RxJava
    // throws.
    Observable<E> observable = source.subscribeOn(Schedulers.io());
    Scheduler scheduler = mainScheduler;
    observable = observable.observeOn(scheduler);
    return observable;
  }

  @NotNull
  protected final <E> Flowable<E> applySchedulers(@NotNull Flowable<E> source) {
    Flowable<E> flowable = source.subscribeOn(Schedulers.io());
    Scheduler scheduler = mainScheduler;
    flowable = flowable.observeOn(scheduler);
    return flowable;
  }

  /**
   * The source is cut off when the aliveSubject stream, passed through filterFalse, yields its
   * first item.
   */
  @NotNull
  protected final <E> Flowable<E> takeUntilDestroyed(@NotNull Flowable<E> source) {
    return source.takeUntil((Publisher) RxExtensionsKt.filterFalse(aliveSubject).firstOrError().toFlowable());
  }

  @NotNull
  protected final <E> Flowable<E> applySchedulersUntilDestroyed(@NotNull Flowable<E> source) {
    // The scheduler switch is applied first and the cut-off outside it, so a stream can end when
    // the presenter is destroyed even while it waits on the io scheduler.
    return takeUntilDestroyed(applySchedulers(source));
  }

  @NotNull
  protected final <E> Flowable<nucleus5.presenter.delivery.Delivery<V, E>> materializeWithView(@NotNull Flowable<E> source) {
    // Each onNext and onError notification waits for the first attached view and is then wrapped
    // with that view into a Delivery, while completion is dropped. concatMap keeps the order, so
    // later notifications wait behind earlier ones. For example, if the source emits A and then an
    // error while no view is attached, both are held; on the next onTakeView the action sees
    // Delivery(view, A) and then Delivery(view, error).
    Flowable flowable = source.materialize().filter((Predicate) NotTerminalPredicate.INSTANCE).concatMap((Function) new Function() {
      @Override
      public Object apply(Object notification) {
        return ViewPresenter.this.view().filter((Predicate) HasValuePredicate.INSTANCE).map((Function) ValueExtractor.INSTANCE).firstElement().toFlowable().map((Function) new NotificationWrapper((Notification) notification));
      }
    });
    return flowable;
  }

  protected final <E> void subscribeWithView(@NotNull Observable<E> source, @NotNull Function2<? super V, ? super E, Unit> action) {
    // deliverLatestCache keeps the latest value and delivers it again each time a view is
    // attached. split calls the action with the view and the value. add registers the subscription
    // so the RxPresenter disposes it when the presenter is destroyed.
    add(source.compose((ObservableTransformer) deliverLatestCache()).subscribe(split((BiConsumer) new SubscribedActionAdapter(action))));
  }

  protected final <E> void subscribeWithView(@NotNull Flowable<E> source, @NotNull Function2<? super V, ? super E, Unit> action) {
    // The Flowable is converted to an Observable so both overloads share the same caching
    // delivery.
    Observable<E> observable = source.toObservable();
    subscribeWithView(observable, action);
  }

  protected final <E> void subscribeMaterialized(@NotNull Flowable<E> source, @NotNull Function2<? super V, ? super E, Unit> action) {
    // Unlike subscribeWithView, nothing is cached, so each value or error reaches the action once,
    // with whichever view was attached when it was delivered.
    add(materializeWithView(source).subscribe(split((BiConsumer) new ObservedActionAdapter(action))));
  }
}
