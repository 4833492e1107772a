/*
 * Tracks the device location and publishes it as Rx streams. The constructor picks a provider and
 * seeds the latest snapshot from that provider, from saved preferences or from a fixed fallback.
 * start() then wires broadcasts, connectivity changes and permission checks into a pipeline that
 * combines permission, requested mode and resumed state into an active mode. Each change of active
 * mode reaches applyMode, which replaces the single live provider subscription and feeds snapshots
 * into locationDataSubject on the main thread. applyMode does nothing until start() has run, so
 * start() must follow construction.
 */
package com.sysator.common.services.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.SystemClock;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.location2.LocationProvider2;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.preference.NullableFloatPreference;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.reactive.rxutils.RxExtensionsKt2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.functions.Action1;

public final class LocationControllerImpl implements LocationController {
	/**
	 * Holds the last accuracy value published by publishTimeout; it is empty until the first
	 * publish, so subscribers get nothing before start() or a mode change.
	 */
	private final BehaviorProcessor<Integer> timeoutSubject;
	private final ReadOnlyProperty modeProperty$delegate;
	/**
	 * Holds the mode requested by callers, starting at NONE; this is not the active mode, which
	 * also depends on permission and the resumed state.
	 */
	private final BehaviorProcessor<LocationController.Mode> modeSubject;
	private final ReadOnlyProperty resumedProperty$delegate;
	/**
	 * Starts at false, so the active mode stays NONE until setResumed(true) is called.
	 */
	private final BehaviorProcessor<Boolean> resumedSubject;
	/**
	 * Holds the latest snapshot, seeded in the constructor when a position is known and then fed
	 * from the provider by applyMode; getLastKnownLocation reads it unfiltered.
	 */
	private final BehaviorProcessor<LocationSnapshot> locationDataSubject;
	/**
	 * Either the location log or the provider passed in, chosen once in the constructor.
	 */
	private final LocationProvider2 locationProvider;
	/**
	 * Plain signal fired on provider broadcasts, on network type changes and when a permission
	 * request is granted; it keeps no value, so a late subscriber misses earlier signals.
	 */
	private final PublishProcessor<Unit> providersUpdate;
	/**
	 * Set by start(); until then applyMode ignores every mode.
	 */
	private boolean started;
	/**
	 * Holds only the subscriptions of the current active mode; applyMode clears it before
	 * subscribing again.
	 */
	private final CompositeDisposable disposables;
	/**
	 * Signalled once in start() and replayed to later subscribers; getUsableUpdates combines it
	 * with provider updates.
	 */
	private final BehaviorProcessor<Unit> permissionsUpdate;
	private final Context appContext;
	private final Logger2 logger;
	private final LocationLog locationLog;
	private final ConnectivityMonitor connectivityService;
	private final IntentLauncher intentManager;
	/**
	 * Saved coordinates of the latest snapshot, written for every new snapshot and read back in
	 * the constructor.
	 */
	private final NullableFloatPreference settingLastLon;
	private final NullableFloatPreference settingLastLat;
	/**
	 * Fixed position used to seed the latest snapshot when neither the provider nor the saved
	 * preferences give one; may be null.
	 */
	private final GeoPoint fallbackLocation;

	static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocationControllerImpl.class), "mode", "getMode()Lcom/sysator/common/services/gps/LocationService$Mode;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocationControllerImpl.class), "resumed", "getResumed()Z"))};

	/**
	 * Reads the current requested mode from modeSubject through the delegate built in the
	 * constructor.
	 */
	private LocationController.Mode getMode() {
		return (LocationController.Mode) this.modeProperty$delegate.getValue(this, $$delegatedProperties[0]);
	}

	@Override
	public void setResumed(boolean resumed) {
		// Only a real change is logged, but the value is pushed either way; getResumedUpdates
		// drops the repeats.
		if (resumed != this.isResumed()) {
			this.logger.debug("setResumed " + resumed);
		}

		this.resumedSubject.onNext(resumed);
	}

	@Override
	public void setMode(@NotNull LocationController.Mode listeningMode) {
		Intrinsics.checkParameterIsNotNull(listeningMode, "listeningMode");
		// getModeUpdates drops repeats, so setting the same mode twice triggers nothing.
		this.modeSubject.onNext(listeningMode);
	}

	@Override
	@Nullable
	public GeoPoint getFreshLocation() {
		// Returns the latest snapshot only while isRecent accepts it, so seeded snapshots with
		// provider "mib" and readings ten minutes old or older give null.
		LocationSnapshot snapshot = this.locationDataSubject.getValue();
		GeoPoint coordinate = null;
		if (snapshot != null && this.isRecent(snapshot)) {
			coordinate = snapshot.toLatLng();
		}

		return coordinate;
	}

	@Override
	@Nullable
	public GeoPoint getLastKnownLocation() {
		// Unlike getFreshLocation, this makes no age or provider check, so a seeded fallback
		// position is returned too.
		LocationSnapshot snapshot = this.locationDataSubject.getValue();
		return snapshot != null ? snapshot.toLatLng() : null;
	}

	@Override
	public boolean isAvailable() {
		// True when either GPS or network location is usable; both checks need permission.
		return this.isGpsUsable() || this.isNetworkUsable();
	}

	@Override
	public void start() {
		this.logger.debug("setup");
		// Set first, so any active mode computed while the streams below are wired is applied
		// rather than ignored by applyMode.
		this.started = true;
		IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
		// Turns each system providers-changed broadcast into a providersUpdate signal.
		RxUtils.broadcastsOf(this.appContext, filter).subscribe(new Action1<Intent>() {
			@Override
			public void call(Intent intent) {
				this.handle(intent);
			}

			public final void handle(Intent it) {
				logger.debug("received PROVIDERS_CHANGED_ACTION " + it);
				RxExtensionsKt.emitUnit(LocationControllerImpl.this.providersUpdate);
			}
		});
		// skip(1) drops the network type that is current at subscription, so only later changes
		// count as provider updates.
		final Flowable networkTypeUpdates = RxBridge.converter.toV2FlowableNonNull(this.connectivityService.observeNetworkType()).skip(1L);
		Intrinsics.checkExpressionValueIsNotNull(networkTypeUpdates, "connectivityService.obse\u2026\n                .skip(1)");
		RxExtensionsKt.mapToUnit(networkTypeUpdates).subscribe((FlowableSubscriber<Unit>) this.providersUpdate);
		// Every provider update republishes the timeout value from the provider's current
		// accuracy.
		this.getProvidersUpdates().subscribe(new Consumer<Unit>() {
			@Override
			public void accept(Unit unit) {
				LocationControllerImpl.this.publishTimeout();
			}
		});
		// Starts with one Unit so permission is checked once right away, then again on each
		// provider update; only changes pass on.
		final Flowable<Boolean> hasPermissionFlowable = RxExtensionsKt.startWithUnit(this.getProvidersUpdates()).map(new Function<Unit, Boolean>() {
			@Override
			public Boolean apply(Unit unit) {
				return this.handle(unit);
			}

			public final boolean handle(@NotNull Unit it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return LocationControllerImpl.this.hasPermission();
			}
		}).distinctUntilChanged();
		Intrinsics.checkExpressionValueIsNotNull(hasPermissionFlowable, "hasPermissionFlowable");

		// zipTriple combines the latest value of each stream, so any one stream emitting
		// recomputes the active mode.
		RxExtensionsKt.zipTriple(hasPermissionFlowable, this.getModeUpdates(), this.getResumedUpdates())
				.map(ActiveModeSelector.INSTANCE)
				.distinctUntilChanged()
				.subscribe(new Consumer<LocationController.Mode>() {
					@Override
					public void accept(LocationController.Mode mode) {
						Intrinsics.checkExpressionValueIsNotNull(mode, "mode");
						// Each new active mode first replaces the provider subscription and then
						// republishes the timeout for the current resumed state and requested
						// mode.
						LocationControllerImpl.this.applyMode(mode);
						LocationControllerImpl.this.publishTimeout();
					}
				});

		// Stores a value in permissionsUpdate, which replays it to later subscribers of
		// getUsableUpdates.
		RxExtensionsKt.emitUnit(this.permissionsUpdate);

		// persist every location so it can serve as a fallback after a restart
		this.locationDataSubject.observeOn(Schedulers.io()).subscribe(new Consumer<LocationSnapshot>() {
			@Override
			public void accept(LocationSnapshot it) {
				// The writes run on the io scheduler; because locationDataSubject replays its
				// latest value, a seeded snapshot is written back at once.
				settingLastLon.set(it.longitude);
				settingLastLat.set(it.latitude);
			}
		});
	}

	@Override
	public boolean hasFallbackLocation() {
		// True only when a fixed fallback position was passed to the constructor.
		return fallbackLocation != null;
	}

	@Override
	@NotNull
	public Flowable<Integer> getTimeoutUpdates() {
		// Buffers under backpressure and drops repeats, so a subscriber sees each accuracy change
		// once, starting from the last published value.
		Flowable<Integer> timeoutUpdates = this.timeoutSubject.onBackpressureBuffer().distinctUntilChanged();
		Intrinsics.checkExpressionValueIsNotNull(timeoutUpdates, "timeoutSubject.onBackpre\u2026().distinctUntilChanged()");
		return timeoutUpdates;
	}

	@Override
	@NotNull
	public Flowable<Unit> getProvidersUpdates() {
		// No replay: subscribers see only the signals fired after they subscribe.
		Flowable<Unit> providersUpdates = this.providersUpdate.onBackpressureBuffer();
		Intrinsics.checkExpressionValueIsNotNull(providersUpdates, "providersUpdate.onBackpressureBuffer()");
		return providersUpdates;
	}

	@Override
	@NotNull
	public Flowable<Mode> getModeUpdates() {
		// Replays the current requested mode, NONE at first, and then each change.
		Flowable<Mode> modeUpdates = this.modeSubject.onBackpressureBuffer().distinctUntilChanged();
		Intrinsics.checkExpressionValueIsNotNull(modeUpdates, "modeSubject.onBackpressu\u2026().distinctUntilChanged()");
		return modeUpdates;
	}

	private boolean isResumed() {
		// Current resumed flag, read through the delegate over resumedSubject.
		return ((Boolean)this.resumedProperty$delegate.getValue(this, $$delegatedProperties[1])).booleanValue();
	}

	private Flowable<Boolean> getResumedUpdates() {
		Flowable<Boolean> resumedUpdates = this.resumedSubject.onBackpressureBuffer().distinctUntilChanged();
		Intrinsics.checkExpressionValueIsNotNull(resumedUpdates, "resumedSubject.onBackpre\u2026().distinctUntilChanged()");
		return resumedUpdates;
	}

	@Override
	@NotNull
	public Flowable<LocationSnapshot> getLocationUpdates() {
		// Replays the latest snapshot, then passes each snapshot only while isRecent accepts it,
		// so seeded snapshots never appear here.
		final Flowable<LocationSnapshot> locationUpdates = this.locationDataSubject.onBackpressureBuffer().filter(new Predicate<LocationSnapshot>() {
			@Override
			public boolean test(LocationSnapshot locationSnapshot) throws Exception {
				return this.handle(locationSnapshot);
			}


			public final boolean handle(@NotNull LocationSnapshot it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return LocationControllerImpl.this.isRecent(it);
			}
		});
		Intrinsics.checkExpressionValueIsNotNull(locationUpdates, "locationDataSubject.onBa\u2026).filter { isRecent(it) }");
		return locationUpdates;
	}

	@Override
	public boolean isGpsUsable() {
		// Both checks go to the chosen provider, which may be the location log.
		return this.locationProvider.hasPermission() && this.locationProvider.isGpsEnabled();
	}

	public boolean isNetworkUsable() {
		// Needs permission, an active connection and the network provider enabled; if any one is
		// false, the result is false.
		return this.locationProvider.hasPermission() && this.connectivityService.isConnected() && this.locationProvider.isNetworkEnabled();
	}

	/**
	 * Synchronized so that two mode changes cannot interleave their clear and resubscribe steps.
	 */
	private synchronized void applyMode(final LocationController.Mode mode) {
		if (this.started) {
			this.logger.debug("listen to " + mode);
			// Drops the previous mode's location and event subscriptions before anything new is
			// set up.
			this.disposables.clear();
			// If permission is gone for a mode other than NONE, the provider keeps its previous
			// mode and no stream is subscribed.
			if (mode == Mode.NONE || this.hasPermission()) {
				this.locationProvider.setMode(mode);
				if (mode != Mode.NONE) {
					Observable<LocationSnapshot> updates = this.locationProvider.getLocations();
					Intrinsics.checkExpressionValueIsNotNull(updates, "locationProvider.observeUpdates()");
					// Locations are read on the io scheduler, logged to the location log, then
					// delivered on the main thread, so locationDataSubject is fed from the main
					// thread.
					Flowable<LocationSnapshot> locationFlowable = RxBridge.converter.toV2FlowableNonNull(updates).doOnNext(new Consumer<LocationSnapshot>() {
												  @Override
												  public void accept(LocationSnapshot locationSnapshot) throws Exception {
													  this.handle(locationSnapshot);
												  }

												  public final void handle(LocationSnapshot it) {
													  locationLog.logLocation(it.location);
												  }
											  })
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
					Intrinsics.checkExpressionValueIsNotNull(locationFlowable, "locationProvider.observe\u2026dSchedulers.mainThread())");

					// Pushes each delivered snapshot into locationDataSubject, which feeds every
					// location stream and the preference writes.
					class NextHandler extends Lambda implements Function1 {
						public Object invoke(Object snapshot) {
							this.handle((LocationSnapshot) snapshot);
							return Unit.INSTANCE;
						}

						public final void handle(LocationSnapshot snapshot) {
							locationDataSubject.onNext(snapshot);
						}

						NextHandler() {
							super(1);
						}
					}
					Function1 nextHandler = new NextHandler();
					// An error is only logged; the stream ends, and no location arrives until the
					// next mode change subscribes again.
					class ErrorHandler extends Lambda implements Function1 {
						public Object invoke(Object throwable) {
							this.handle((Throwable) throwable);
							return Unit.INSTANCE;
						}

						public final void handle(@NotNull Throwable throwable) {
							Intrinsics.checkParameterIsNotNull(throwable, "throwable");
							logger.error(throwable, "Error listening to updates");
						}

						ErrorHandler() {
							super(1);
						}
					}
					// Completion only logs a warning; nothing subscribes again until the next mode
					// change.
					class CompleteHandler extends Lambda implements Function0 {
						public Object invoke() {
							this.handle();
							return Unit.INSTANCE;
						}

						public final void handle() {
							logger.warn("Updates observable finished unexpectedly");
						}

						CompleteHandler() {
							super(0);
						}
					}

					// Kept in disposables so the next applyMode call ends this subscription.
					this.disposables.add(SubscribersKt.subscribeBy(locationFlowable, new ErrorHandler(), new CompleteHandler(), nextHandler));

					// Provider events are optional: a null events stream, or a null result from
					// the mapping, leaves no event subscription.
					Observable<Void> events = this.locationProvider.getEvents();
					Observable<Unit> eventUnits;
					Flowable<Unit> eventFlowable;
					if (events != null && (eventUnits = RxExtensionsKt2.mapToUnit(events)) != null) {
						eventFlowable = RxBridge.converter.toV2FlowableNonNull(eventUnits);
					} else {
						eventFlowable = null;
					}

					if (eventFlowable != null) {
						// Delivered on the main thread: a provider's event comes while it holds its own lock
						// (FallbackLocationProvider.fallBack), and this object's lock is held around setMode.
						this.disposables.add(eventFlowable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
							@Override
							public void accept(Unit unit) {
								publishTimeout();
							}
						}));
					}
				}

			}
		}
	}

	private synchronized void publishTimeout() {
		// Publishes the provider's accuracy while resumed with a requested mode other than NONE,
		// and 0 otherwise; for example, paused with FREEROAD requested gives 0.
		this.timeoutSubject.onNext(this.isResumed() && this.getMode() != Mode.NONE ? this.locationProvider.getAccuracy() : 0);
	}

	private boolean isRecent(LocationSnapshot snapshot) {
		// Rejects snapshots whose provider is "mib", as the constructor's seeds are, and any
		// snapshot older than MAX_LOCATION_AGE. For example, a fix taken 9 minutes ago passes, and
		// one taken exactly 10 minutes ago fails because the test is strict.
		return !Intrinsics.areEqual(snapshot.provider, "mib") && SystemClock.elapsedRealtime() - snapshot.elapsedRealtimeMs < MAX_LOCATION_AGE;
	}



	@Override
	@NotNull
	public Flowable<Boolean> getHasLocationUpdates() {
		// Emits whether a fresh location exists at subscription, then true for each recent update;
		// repeats are dropped, so once true has been emitted nothing more follows.
		final Flowable<Boolean> hasLocationUpdates = this.getLocationUpdates()
				.map(TrueMapper.INSTANCE)
				.startWith(Flowable.fromCallable(new Callable<Boolean>() {
					@Override
					public Boolean call() {
						return this.isLocationAvailable();
					}

					public final boolean isLocationAvailable() {
						return LocationControllerImpl.this.getFreshLocation() != null;
					}
				}))
				.distinctUntilChanged();
		Intrinsics.checkExpressionValueIsNotNull(hasLocationUpdates, "observeLocationUpdates()\u2026  .distinctUntilChanged()");
		return hasLocationUpdates;
	}

	@Override
	@NotNull
	public Flowable<Boolean> getUsableUpdates() {
		// Both inputs start with one Unit, so availability is computed at once and again on each
		// provider or permission signal; only changes are emitted.
		final Flowable<Boolean> usableUpdates = RxExtensionsKt.combineLatest(RxExtensionsKt.startWithUnit(getProvidersUpdates()), RxExtensionsKt.startWithUnit((Flowable<Unit>) this.permissionsUpdate))
				.map(new Function<Pair<Unit, Unit>, Boolean>() {
			@Override
			public Boolean apply(Pair<Unit, Unit> pair) {
				return handle(pair);
			}

			public final boolean handle(@NotNull Pair<Unit, Unit> it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return LocationControllerImpl.this.isAvailable();
			}}).distinctUntilChanged();
		Intrinsics.checkExpressionValueIsNotNull(usableUpdates, "combineLatest(\n         \u2026  .distinctUntilChanged()");
		return usableUpdates;
	}

	@Override
	public boolean hasPermission() {
		return this.locationProvider.hasPermission();
	}

	@Override
	@NotNull
	public Single<Boolean> requestPermission() {
		Single<Boolean> result;
		// Already granted: completes with true without asking.
		if (this.hasPermission())
		{
			result = Single.just(true);
			Intrinsics.checkExpressionValueIsNotNull(result, "Single.just(true)");
		} else {

			// Asks for fine and coarse location together; the result is mapped to its granted
			// flag.
			final rx.Single<IntentLauncher.PermissionResult> permissions = this.intentManager.requestPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
			Intrinsics.checkExpressionValueIsNotNull(permissions, "intentManager.requestPer\u2026n.ACCESS_COARSE_LOCATION)");

			result = RxBridge.converter.toV2Single(permissions).map(GrantedMapper.INSTANCE).doOnSuccess(new Consumer<Boolean>() {
				@Override
				public void accept(Boolean granted) {
					this.handle(granted);
				}

				public final void handle(Boolean granted) {
					Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
					// A grant fires providersUpdate, so the permission check in start() and
					// getUsableUpdates are evaluated again.
					if (granted.booleanValue()) {
						RxExtensionsKt.emitUnit(providersUpdate);
					}

				}
			});
			Intrinsics.checkExpressionValueIsNotNull(result, "intentManager.requestPer\u2026  }\n                    }");
		}
		return result;
	}

	/**
	 * Requires every argument except fallbackLocation; it builds the processors with their
	 * starting values, picks the provider and seeds the latest snapshot.
	 */
	public LocationControllerImpl(@NotNull Context appContext, @NotNull LocationProvider2 locationProvider, @NotNull LocationLog locationLog, @NotNull ConnectivityMonitor connectivityService, @NotNull IntentLauncher intentManager, @NotNull NullableFloatPreference settingLastLon, @NotNull NullableFloatPreference settingLastLat, @Nullable GeoPoint fallbackLocation) {
		Intrinsics.checkParameterIsNotNull(appContext, "appContext");
		Intrinsics.checkParameterIsNotNull(locationProvider, "locationProvider");
		Intrinsics.checkParameterIsNotNull(locationLog, "locationLog");
		Intrinsics.checkParameterIsNotNull(connectivityService, "connectivityService");
		Intrinsics.checkParameterIsNotNull(intentManager, "intentManager");
		Intrinsics.checkParameterIsNotNull(settingLastLon, "settingLastLon");
		Intrinsics.checkParameterIsNotNull(settingLastLat, "settingLastLat");
		this.appContext = appContext;
		this.locationLog = locationLog;
		this.connectivityService = connectivityService;
		this.intentManager = intentManager;
		this.settingLastLon = settingLastLon;
		this.settingLastLat = settingLastLat;
		this.fallbackLocation = fallbackLocation;
		Logger2 builtLogger = LoggerFactory.forClass(this).build();
		Intrinsics.checkExpressionValueIsNotNull(builtLogger, "AppLogger.forClass(this).build()");
		this.logger = builtLogger;
		BehaviorProcessor<Integer> timeoutProcessor = BehaviorProcessor.create();
		Intrinsics.checkExpressionValueIsNotNull(timeoutProcessor, "BehaviorProcessor.create<Int>()");
		this.timeoutSubject = timeoutProcessor;
		BehaviorProcessor<LocationController.Mode> modeProcessor = BehaviorProcessor.createDefault(Mode.NONE);
		Intrinsics.checkExpressionValueIsNotNull(modeProcessor, "BehaviorProcessor.createDefault(Mode.NONE)");
		this.modeSubject = modeProcessor;
		this.modeProperty$delegate = RxExtensionsKt.readOnlyProperty(this.modeSubject);
		BehaviorProcessor<Boolean> resumedProcessor = BehaviorProcessor.createDefault(false);
		Intrinsics.checkExpressionValueIsNotNull(resumedProcessor, "BehaviorProcessor.createDefault(false)");
		this.resumedSubject = resumedProcessor;
		this.resumedProperty$delegate = RxExtensionsKt.readOnlyProperty(this.resumedSubject);
		BehaviorProcessor<LocationSnapshot> locationProcessor = BehaviorProcessor.create();
		Intrinsics.checkExpressionValueIsNotNull(locationProcessor, "BehaviorProcessor.create<LocationData>()");
		this.locationDataSubject = locationProcessor;
		PublishProcessor<Unit> providersProcessor = PublishProcessor.create();
		Intrinsics.checkExpressionValueIsNotNull(providersProcessor, "PublishProcessor.create<Unit>()");
		this.providersUpdate = providersProcessor;
		this.disposables = new CompositeDisposable();
		BehaviorProcessor<Unit> permissionsProcessor = BehaviorProcessor.create();
		Intrinsics.checkExpressionValueIsNotNull(permissionsProcessor, "BehaviorProcessor.create<Unit>()");
		this.permissionsUpdate = permissionsProcessor;
		this.logger.info("init");
		LocationProvider2 activeProvider;
		// When locationLog.hasReadLog() is true, the log itself serves as the provider for every
		// later call.
		if (locationLog.hasReadLog())
		{
			activeProvider = (LocationProvider2)locationLog;
		} else {
			activeProvider = locationProvider;
		}

		this.locationProvider = activeProvider;

		// The last location is read from the provider argument, even when the log was chosen
		// above.
		LocationSnapshot snap = locationProvider.getLastLocation();
		// A snapshot at exactly 0,0 counts as missing, the same as null.
		if (snap == null || snap.latitude == 0.0F && snap.longitude == 0.0F)
		{
			// try loading from settings or static fallback location
			Float lat = this.settingLastLat.get();
			Float lon = this.settingLastLon.get();
			 // Both saved coordinates are needed; failing that, the fixed fallback is used, and
			 // with neither, nothing is seeded.
			 if (lat != null && lon != null) {
				 // Seeded snapshots use provider "mib" and accuracy 1000, so isRecent rejects them
				 // and only getLastKnownLocation returns them.
				 Location loc =  new Location("mib");
				 loc.setLatitude(lat.floatValue());
				 loc.setLongitude(lon.floatValue());
				 loc.setAccuracy(1000f);
				 snap = new LocationSnapshot(loc);
			  }
			 else if (fallbackLocation != null) {
				 Location loc = new Location("mib");
				 loc.setLatitude(fallbackLocation.getLatitude());
				 loc.setLongitude(fallbackLocation.getLongitude());
				 loc.setAccuracy(1000f);
				 snap = new LocationSnapshot(loc);
				 }
			 else {
				 snap = null;
			 }
			 }

		// Seeding here lets getLastKnownLocation answer before start(), and the first subscriber
		// gets this snapshot.
		if (snap != null)
			locationDataSubject.onNext(snap);

	}

	/**
	 * Ten minutes in milliseconds, 600000, set in the static block below; isRecent compares each
	 * snapshot's age against it.
	 */
	private static final long MAX_LOCATION_AGE;
	public static final LocationControllerImpl.Companion Companion = new LocationControllerImpl.Companion((DefaultConstructorMarker)null);

	/**
	 * Empty holder with no members; only the Companion field creates it.
	 */
	public static final class Companion {
		private Companion() {
		}


		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}

	static {
		MAX_LOCATION_AGE = TimeUnit.MINUTES.toMillis(10L);
	}


}
