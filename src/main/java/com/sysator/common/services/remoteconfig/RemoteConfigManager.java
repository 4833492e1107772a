/*
 * Manages the app's remote configuration. refresh waits for connectivity, fetches and activates
 * Firebase Remote Config, and stores the string values of every known key as one JSON text in
 * persistent preferences. The constructor subscribes to that stored text, parses it and pushes
 * each version into a BehaviorProcessor, so the stream getters pick their key from the latest
 * object. Each key has a production and a staging name, chosen from the remote config settings at
 * read time. getXModeConfig skips the processor and reads the stored text directly.
 */
package com.sysator.common.services.remoteconfig;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.Flowables;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigManager implements RemoteConfigApi {
    private final ConnectivityMonitor connectivityService;
    private final AppConfig appSettings;
    private final AppPreferences persistentSettings;
    /**
     * Holds the latest parsed stored config; as a BehaviorProcessor it replays the most recent
     * object to each new subscriber.
     */
    private final BehaviorProcessor<JSONObject> configProcessor;

    /**
     * refresh stores both names of each section, so reads can select either one by the production
     * flag without a new fetch.
     */
    enum RemoteConfigKey {
        ADS_CONFIG("ads_config_android_production", "ads_config_android_staging"),
        SDKS_CONFIG("sdks_android_production", "sdks_android_staging"),
        SUPPORT_CONFIG("support_config_android_production", "support_config_android_staging"),
        XMODE_CONFIG("sdk_xmode_android_production", "sdk_xmode_android_staging");

        @NotNull
        private final String productionName;
        @NotNull
        private final String stagingName;

        RemoteConfigKey(String productionName, String stagingName) {
            this.productionName = productionName;
            this.stagingName = stagingName;
        }

        @NotNull
        public final String getProductionName() {
            return this.productionName;
        }

        @NotNull
        public final String getStagingName() {
            return this.stagingName;
        }

    }

    private final boolean isRemoteConfigEnabled() {
        return this.appSettings.getFirebaseSettings().isEnabled();
    }

    private final int readFetchIntervalSeconds() {
        return this.appSettings.getFirebaseSettings().getRemoteConfigExpirationTime();
    }

    @Override
    public void refresh() {
        // With Firebase disabled, nothing is fetched and the stored config stays as it was.
        if (!this.isRemoteConfigEnabled()) {
            return;
        }

        final com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Keeps developer mode off, so Firebase applies its normal fetch throttling.
        firebaseRemoteConfig.setConfigSettings((new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()).setDeveloperModeEnabled(false).build());

        // Fetch once connectivity is available, then persist the values of every known key
        RxExtensionsKt.filterTrue(RxBridge.Factory.toFlowable(connectivityService.observeConnected())).flatMap((Function) new Function() {

            @Override
            public Object apply(Object value) {
                return this.fetchConfig((Unit) value);
            }

            public final Flowable fetchConfig(@NotNull Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                RemoteConfigManager manager = RemoteConfigManager.this;
                com.google.firebase.remoteconfig.FirebaseRemoteConfig config = firebaseRemoteConfig;
                Intrinsics.checkExpressionValueIsNotNull((Object) config, "firebaseRemoteConfig");
                // subscribeOn starts the fetch call on the io scheduler. observeOn moves the
                // emitted Unit back to io, so the persisting step runs off the thread that
                // completed the task.
                return RxExtensionsKt.ignoreErrors(manager.fetchRemoteConfig(config, manager.readFetchIntervalSeconds())).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io());
            }
        }).take(1L).subscribe((Consumer) (new Consumer() {

            @Override
            public void accept(Object value) {
                this.storeConfigJson((Unit) value);
            }

            // Runs at most once per refresh, because take(1) stops after the first fetch result.
            // It copies the activated value of both names of every key, so a key that Firebase
            // does not define is stored as an empty string.
            public final void storeConfigJson(Unit result) {
                try {
                    JSONObject jsonResponse = new JSONObject();
                    for (RemoteConfigManager.RemoteConfigKey key : RemoteConfigKey.values()) {
                        jsonResponse.put(key.getProductionName(), firebaseRemoteConfig.getString(key.getProductionName()));
                        jsonResponse.put(key.getStagingName(), firebaseRemoteConfig.getString(key.getStagingName()));
                    }

                    // The whole document is replaced rather than merged, so keys that are not in
                    // RemoteConfigKey drop out.
                    persistentSettings.getRemoteConfig().config().set(jsonResponse.toString());
                } catch (JSONException e) {
                    // A JSON error clears the stored config instead of keeping the previous
                    // values.
                    persistentSettings.getRemoteConfig().config().clear();
                }

            }
        }));
    }

    /**
     * Builds a cold Flowable that fetches on each subscription and activates the fetched values
     * before passing the Unit on. LATEST backpressure only matters if downstream lags, since at
     * most one item is emitted.
     */
    private final Flowable<Unit> fetchRemoteConfig(final com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig, long fetchIntervalSeconds) {
        Flowables emitOn = Flowables.INSTANCE;
        io.reactivex.BackpressureStrategy strategy = io.reactivex.BackpressureStrategy.LATEST;
        Flowable flowable = Flowable.create((FlowableOnSubscribe) (new RemoteConfigFetcher(firebaseRemoteConfig, fetchIntervalSeconds)), strategy);
        if (flowable == null) {
            Intrinsics.throwNpe();
        }

        Flowable activated = flowable.doOnNext((Consumer) (new ActivateOnFetchAction(firebaseRemoteConfig)));
        Intrinsics.checkExpressionValueIsNotNull(activated, "Flowables.create<Unit>(B…onfig.activateFetched() }");
        return activated;
    }

    @Override
    @NotNull
    public Flowable<JSONObject> getAdsConfig() {
        RemoteConfigKey key = RemoteConfigKey.ADS_CONFIG;
        // Each call creates a new empty fallback, so a missing or invalid ads section yields {}
        // and no two callers share the object.
        JSONObject fallback = new JSONObject();
        Flowable<JSONObject> json = this.observeJsonConfig(key, fallback);
        return json;
    }

    @Override
    @NotNull
    public Flowable<JSONObject> getSupportConfig() {
        RemoteConfigKey key = RemoteConfigKey.SUPPORT_CONFIG;
        JSONObject fallback = new JSONObject();
        Flowable<JSONObject> json = this.observeJsonConfig(key, fallback);
        return json;
    }

    @Override
    @NotNull
    public Flowable<JSONObject> getSdksConfig() {
        RemoteConfigKey key = RemoteConfigKey.SDKS_CONFIG;
        JSONObject fallback = new JSONObject();
        Flowable<JSONObject> json = this.observeJsonConfig(key, fallback);
        return json;
    }

    @Override
    @NotNull
    public Flowable<Boolean> observeFenronorEnabled() {
        // A change to another sdks field can produce the same flag again; distinctUntilChanged
        // drops such repeats, so true, true, false emits true, false.
        Flowable flowable = this.getSdksConfig().map(FenronorFlagMapper.INSTANCE).distinctUntilChanged();
        Intrinsics.checkExpressionValueIsNotNull(flowable, "observeSdksConfig()\n    …  .distinctUntilChanged()");
        return flowable;
    }

    @Override
    @NotNull
    public Flowable<XModeConfig> observeXModeConfig() {
        // Empty or invalid XMode JSON becomes {}, which maps to disabled with consent shown.
        Flowable flowable = this.observeJsonConfig(RemoteConfigKey.XMODE_CONFIG, new JSONObject())
                .map(new Function() {
                    @Override
                    public Object apply(Object value) {
                        return this.mapToXModeConfig((JSONObject) value);
                    }

                    @NotNull
                    public final XModeConfig mapToXModeConfig(@NotNull JSONObject it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return RemoteConfigManager.this.toXModeConfig(it);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(flowable, "observeJsonConfig(Settin…eConfig(it)\n            }");
        return flowable;
    }

    @Override
    @NotNull
    public XModeConfig getXModeConfig() {
        JSONObject configJson = this.loadJsonConfig(RemoteConfigKey.XMODE_CONFIG, new JSONObject());
        return this.toXModeConfig(configJson);
    }

    private final XModeConfig toXModeConfig(JSONObject json) {

        // The defaults are enabled false and show_consent true. A value that is not a boolean also
        // takes its default, so {"enabled":"yes"} gives enabled false.
        return new XModeConfig(json.optBoolean("enabled", false), json.optBoolean("show_consent", true));
    }

    private final Flowable<JSONObject> observeJsonConfig(RemoteConfigKey key, JSONObject fallback) {
        // The empty default for a missing key lets JsonStringParser skip parsing and return the
        // fallback.
        Flowable flowable = observeStringConfig(key, "").map((Function) (new JsonStringParser(fallback)));
        Intrinsics.checkExpressionValueIsNotNull(flowable, "observeStringConfig(sett…      }\n                }");
        return flowable;
    }

    private final Flowable<String> observeStringConfig(final RemoteConfigKey key, final String defaultValue) {
        // distinctUntilChanged keeps the stream quiet when another section changes but this key's
        // string stays the same.
        Flowable flowable = configProcessor.map(new Function() {
            @Override
            public Object apply(Object value) {
                return this.extractString((JSONObject) value);
            }

            public final String extractString(@NotNull JSONObject json) {
                Intrinsics.checkParameterIsNotNull(json, "json");
                // The production flag is read on every emission rather than once, so a change in
                // that setting applies to the next stored config.
                return json.optString(appSettings.getRemoteConfigSettings().isProduction() ? key.getProductionName() : key.getStagingName(), defaultValue);
            }
        }).distinctUntilChanged();
        Intrinsics.checkExpressionValueIsNotNull(flowable, "configProcessor\n        …  .distinctUntilChanged()");
        return flowable;
    }

    private final JSONObject loadJsonConfig(RemoteConfigKey key, JSONObject fallback) {
        // A null default separates "no value" from a stored string; null text and empty text both
        // return the fallback unchanged.
        String rawJson = this.readConfigString(key, (String) null);
        if (rawJson != null && !rawJson.isEmpty()) {
            try {
                // A valid parse replaces the fallback by reassigning the parameter; a
                // JSONException leaves the fallback as it was passed.
                fallback = new JSONObject(rawJson);
            } catch (JSONException e) {
                // invalid JSON keeps the fallback
            }

            return fallback;
        } else {
            return fallback;
        }
    }

    private final String readConfigString(RemoteConfigKey key, String defaultValue) {
        JSONObject json = this.getCachedConfigJson();
        // A missing or unparseable stored config gives null here, so the default value is
        // returned.
        if (json != null) {
            String value = json.optString(this.appSettings.getRemoteConfigSettings().isProduction()
                    ? key.getProductionName()
                    : key.getStagingName(), defaultValue);
            if (value != null) {
                return value;
            }
        }

        return defaultValue;
    }

    private final JSONObject getCachedConfigJson() {
        // A parse error gives null rather than an empty object, unlike the JsonOrEmptyParser used
        // for the streams.
        String rawJson = this.persistentSettings.getRemoteConfig().config().get();
        JSONObject json;
        try {
            json = new JSONObject(rawJson);
        } catch (JSONException e) {
            json = null;
        }

        return json;
    }

    public RemoteConfigManager(@NotNull ConnectivityMonitor connectivityService, @NotNull AppConfig appSettings, @NotNull AppPreferences persistentSettings) {
        Intrinsics.checkParameterIsNotNull(connectivityService, "connectivityService");
        Intrinsics.checkParameterIsNotNull(appSettings, "appSettings");
        Intrinsics.checkParameterIsNotNull(persistentSettings, "persistentSettings");
        this.connectivityService = connectivityService;
        this.appSettings = appSettings;
        this.persistentSettings = persistentSettings;
        // The processor is created before the subscription below, so the consumer never finds the
        // field unset if a value arrives during subscribe.
        BehaviorProcessor<JSONObject> processor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(processor, "BehaviorProcessor.create<JSONObject>()");
        this.configProcessor = processor;
        // Each stored text is parsed leniently: invalid text publishes {}, which every key getter
        // then turns into its fallback.
        this.persistentSettings.getRemoteConfig().config().observe().map((Function) JsonOrEmptyParser.INSTANCE).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.publish((JSONObject) value);
            }

            public final void publish(JSONObject json) {
                configProcessor.onNext(json);
            }
        }));
    }

}
