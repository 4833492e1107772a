/*
 * Implements the account contract on top of persistent string preferences and an ApiService that
 * supplies request strings, which are then sent through a freshly built RxClientV2. Activation
 * signs in, POSTs the device-info JSON and stores the returned session as the activation code.
 * activateAndRegister then PUTs the device info whenever its JSON text differs from the copy saved
 * in deviceInfoStore. getDeviceInfo assembles that JSON on each call from identifiers, Build
 * fields, stored credentials and two awaited reactive values, so every request path depends on
 * those values being available. Changing credentials runs that sequence in the background.
 */
package com.sysator.common.services.account;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.AuthenticatedJsonApi;
import com.sysator.common.services.client.AuthenticatedJsonClient;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.client.ResponseCodeHolder;
import com.sysator.common.services.client.RxClientV1;
import com.sysator.common.services.client.RxClientV2;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.push.PushTokenProvider;
import com.sysator.common.services.store.item.ProductKey;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.preference.StringPreference;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.app.App2;
import com.sysator.support.JsonUtils;
import com.sysator.support.NullSafeEquals;
import com.sysator.support.SerializablePair;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;

import static com.sysator.common.services.client.HttpClient.HttpMethod.GET;
import static com.sysator.common.services.client.HttpClient.HttpMethod.POST;
import static com.sysator.common.services.client.HttpClient.HttpMethod.PUT;
import static com.sysator.common.services.client.HttpRequestParams.of;
import static com.sysator.reactive.rxutils.RxUtils.filterNonNull;
import static com.sysator.reactive.rxutils.RxUtils.toVoidOperator;
import static com.sysator.reactive.rxutils.RxUtils.toVoidSingleOperator;

public class DefaultAccountManager implements AccountManager2 {

    private final LocaleProvider localeProvider;
    private final FontService fileVersionRepository;
    private final DeviceIdSource deviceIdentifier;
    private final ClientFactory apiConfig;
    private final String uid;
    private final PushTokenProvider networkConfig;
    /**
     * Holds the JSON text last PUT or stored at activation; syncDeviceInfo compares against it to
     * skip sending unchanged device info.
     */
    private final StringPreference deviceInfoStore;
    /**
     * Read by postActivation only when activationRequired is true; getDeviceInfo also tolerates it
     * being null and adds "serial" only when it holds text.
     */
    private final StringPreference serialStore;
    private final StringPreference userNameStore, userEmailStore;
    private final ApiService apiClient;
    /**
     * A non-empty value means activated, and activateIfNeeded then skips sign-in.
     */
    private final StringPreference activationCodeStore;
    /**
     * Filled by the constructor's subscription to observeFontName; getGpuExtension and
     * hasPushToken both read it.
     */
    private final StringPreference pushTokenStore;
    /**
     * When true, activation fails before any request if serialStore is empty.
     */
    private final boolean activationRequired;

    public DefaultAccountManager(
            final String uid,
            FontService fileVersionRepository,
            ClientFactory apiConfig,
            ApiService apiClient,
            DeviceIdSource deviceIdentifier,
            LocaleProvider localeProvider,
            PushTokenProvider networkConfig,
            boolean activationRequired,

            StringPreference deviceInfoStore,
            StringPreference activationCodeStore,
            StringPreference userNameStore,
            StringPreference userEmailStore,
            StringPreference pushTokenStore,
            StringPreference serialStore) {
        this.uid = uid;
        this.apiConfig = apiConfig;

        this.fileVersionRepository = fileVersionRepository;
        this.activationRequired = activationRequired;
        this.deviceInfoStore = deviceInfoStore;

        this.activationCodeStore = activationCodeStore;
        this.userNameStore = userNameStore;
        this.userEmailStore = userEmailStore;
        this.pushTokenStore = pushTokenStore;
        this.apiClient = apiClient;
        this.deviceIdentifier = deviceIdentifier;
        this.localeProvider = localeProvider;
        this.networkConfig = networkConfig;
        this.serialStore = serialStore;

        // Mirrors each value observeFontName emits into pushTokenStore, which getGpuExtension
        // later waits on; without this subscription device info could not be built.
        fileVersionRepository.observeFontName().subscribe(pushTokenStore::set);
    }

    @Override
    public void setCredentials(UserCredentials credentials) {

        // Credentials equal to the stored ones return here with no writes and no sync;
        // getCredentials yields null when name and email are both empty.
        if (NullSafeEquals.equalsNullSafe(credentials, getCredentials())) {
            return;
        }

        // Null fields are stored as empty strings, the same value getCredentials treats as absent.
        if (credentials != null && credentials.getName() != null) {
            userNameStore.set(credentials.getName());
        } else {
            userNameStore.set("");
        }
        if (credentials != null && credentials.getEmail() != null) {
            userEmailStore.set(credentials.getEmail());
        } else {
            userEmailStore.set("");
        }
        // Runs the sync on the io scheduler without waiting; ignoreError turns any failure into a
        // null result, so the bare subscribe() receives no error.
        activateAndRegister()
                .onErrorReturn(DefaultAccountManager::ignoreError)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * If only one field is empty the other is still returned with an empty counterpart, e.g. name
     * "" and email "x" gives UserCredentials("", "x").
     */
    private UserCredentials getCredentials() {
        String name = userNameStore.get();
        String email = userEmailStore.get();
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(email) ? null : new UserCredentials(name, email);
    }


    @Override
    public Single<Void> activate() {
        // defer moves the activation-code check to subscription time, so a Single created before
        // clearActivationCode still activates again when subscribed later.
        return Single.defer(this::activateIfNeeded);
    }

    private Single activateIfNeeded() throws Exception {

        // A stored activation code short-circuits to a null value; otherwise sign-in and
        // activation run.
        if (hasActivationCode()) {
            return Single.just(null);
        } else {
            return requestActivation();
        }
    }


    @Override
    public Single<Void> activateAndRegister() {
        // The sync starts only after activate emits, so an activation failure skips it and reaches
        // the subscriber as the error.
        return activate().flatMap(this::syncDeviceInfo);
    }


    private Single syncDeviceInfo(Void activation) {

        // Compares serialised JSON text, so a change in any field (push token, credentials,
        // locale, file versions) triggers a PUT, while identical text sends nothing.
        if (TextUtils.equals(getDeviceInfo().toString(), deviceInfoStore.get())) {
            return Single.just(null);
        }

        // updateSession supplies the request string; after a successful PUT the device info that
        // was sent, not the server response, is saved as the new baseline.
        return apiClient.updateSession()
                .flatMap(this::putDeviceInfo)
                .toObservable()
                .doOnNext(this::saveDeviceInfo)
                .toSingle()
                .compose(toVoidSingleOperator());
    }

    @SuppressWarnings("unused")
    private Single<JSONObject> putDeviceInfo(String request) {

        // firstObject discards the response and passes this same body on, which is what
        // saveDeviceInfo stores.
        JSONObject deviceInfo = getDeviceInfo();
        return createService()
                .getJsonRx(of(request)
                        .setJsonBody(deviceInfo)
                        .setMethod(PUT))
                .map(response -> firstObject(deviceInfo, response));
    }

    @SuppressWarnings("unused")
    private void saveDeviceInfo(JSONObject deviceInfo) {
        deviceInfoStore.set(deviceInfo.toString());
    }


    @Override
    public Single<JSONObject> fetchUserInfo(long accountId) {
        // getPurchases turns the account id into a request string, which is sent as an
        // authenticated GET; the response JSON is emitted unchanged.
        return apiClient.getPurchases(accountId).flatMap(this::getUserInfoRequest);
    }

    @SuppressWarnings("unused")
    private Single getUserInfoRequest(String request) {
        return createService().getJsonRx(of(request)
                .setMethod(GET));
    }

    private Single<Void> requestActivation() {
        // signIn supplies the request string that postActivation POSTs.
        return apiClient.signIn().flatMap(this::postActivation);
    }

    private Single postActivation(String request) {
        // Thrown inside flatMap, so it reaches subscribers as an error rather than escaping to the
        // caller, and no request is sent.
        if (activationRequired && TextUtils.isEmpty(serialStore.get())) {
            throw new RuntimeException("No activation code found");
        }

        final JSONObject deviceInfo = getDeviceInfo();

        ResponseCodeHolder responseCodeHolder = new ResponseCodeHolder();
        final HttpRequestParams params = of(request)
                .setJsonBody(deviceInfo)
                .setMethod(POST)
                .setRetryPolicy(responseCodeHolder);
        // A response without a session is filtered out, leaving the stream empty so toSingle fails
        // and nothing is stored; with a session, device info and session are saved before the
        // value is converted to Void.
        return createService()
                .getJsonRx(params)
                .map(DefaultAccountManager::extractSession)
                .toObservable()
                .compose(filterNonNull())
                .doOnNext(session -> storeActivation(deviceInfo, session))
                .compose(toVoidOperator())
                .toSingle();
    }

    @SuppressWarnings("unused")
    private static String extractSession(JSONObject root) {

        if (root.has("error")) {
            return null;
        }

        final JSONObject user = root.optJSONObject("user");
        if (user == null) {
            return null;
        }

        // Example: {"user":{}, "session":"s"} yields "s"; an "error" key or a missing "user"
        // object yields null. The session is read from the root, not from inside user.
        return root.optString("session", null);
    }

    private void storeActivation(JSONObject deviceInfo, String session) {
        // Drops a "credentials" key before saving the baseline; the session becomes the activation
        // code that hasActivationCode checks.
        deviceInfo.remove("credentials");
        deviceInfoStore.set(deviceInfo.toString());
        activationCodeStore.set(session);
    }

    @Override
    public String getActivationCode() {
        return activationCodeStore.get();
    }

    @Override
    public void clearActivationCode() {
        // Empty string rather than null, so hasActivationCode turns false and the next activate()
        // signs in again.
        activationCodeStore.set("");
    }

    public boolean hasActivationCode() {
        return !TextUtils.isEmpty(activationCodeStore.get());
    }

    @Override
    public Single<ProductKey> getCountry() {
        // The country request is sent anonymously; a response parseCountry can't read leaves the
        // stream empty, so the Single ends in an error instead of emitting null.
        return apiClient.getCountryByIp()
                .flatMap(this::getCountryRequest)
                .map(DefaultAccountManager::parseCountry)
                .toObservable()
                .compose(RxUtils.filterNonNull())
                .toSingle();
    }

    @SuppressWarnings("unused")
    private Single<JSONObject> getCountryRequest(String request) {
        return createService()
                .getJsonRx(of(request)
                        .setMethod(GET)
                        .setAnonymous(true));
    }

    @SuppressWarnings("unused")
    private static ProductKey parseCountry(JSONObject response) {

        // Walks data.country; e.g. {"data":{"country":{"name":"N","alpha3":"A"}}} gives
        // ProductKey("N","A"), while a missing level or an empty name gives null.
        if (response == null) {
            return null;
        }

        final JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return null;
        }

        final JSONObject country = data.optJSONObject("country");
        if (country == null) {
            return null;
        }

        final String name = country.optString("name");
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        final String alpha3 = country.optString("alpha3");
        if (alpha3 == null) {
            return null;
        }

        return new ProductKey(name, alpha3);
    }

    @Override
    public Single<StoreItem> getRegions(ProductKey productKey) {
        // Each object of the fetched array goes through StoreItem.parse; null results are skipped
        // and only the first parsed item is emitted, so an empty or wholly unparseable array makes
        // first() fail with an error.
        return apiClient
                .getFirstProductOffers(productKey)
                .flatMap(this::fetchRegions)
                .flatMapObservable(DefaultAccountManager::parseRegions)
                .map(StoreItem::parse)
                .compose(RxUtils.filterNonNull())
                .first()
                .toSingle();
    }

    @SuppressWarnings("unused")
    private Single<JSONArray> fetchRegions(String request) {
        return createService()
                .getJsonArrayRx(of(request)
                        .setMethod(GET));
    }

    @SuppressWarnings("unused")
    private static rx.Observable<JSONObject> parseRegions(JSONArray errorResp) {
        return rx.Observable.from(JsonUtils.iterateObjects(errorResp));
    }

    @Override
    public String getUid() {
        return uid;
    }

    private static Boolean isNonEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Takes the first non-empty value of pushTokenStore, awaited through
     * RxUtils.awaitSingleOrNull, so it depends on the constructor's subscription having stored
     * one; a null outcome becomes a RuntimeException that aborts getDeviceInfo.
     */
    private String getGpuExtension() {
        String v = RxUtils.awaitSingleOrNull(pushTokenStore
                .observeRxJava1()
                .filter(DefaultAccountManager::isNonEmpty)
                .first().toSingle());
        if (v == null) {
            throw new RuntimeException("Unable to get the current gpu extension");
        }
        return v;
    }

    @Override
    public boolean hasPushToken() {
        // Reads the same preference getGpuExtension waits on.
        return !pushTokenStore.get().isEmpty();
    }

    @Override
    public JSONObject getDeviceInfo() {
        // Rebuilt on every call, so its text reflects current state; a JSONException is wrapped in
        // a RuntimeException, as are the two missing-value cases below.
        try {
            final JSONObject device = new JSONObject();
            final JSONObject root = new JSONObject();

            device.put("identifier", deviceIdentifier.getStableId());

            // old_identifier, serial and push_token are added only when present, so their
            // appearing or vanishing also changes the text syncDeviceInfo compares.
            String oldIdentifier = deviceIdentifier.getHardwareId();
            if (oldIdentifier != null) {
                device.put("old_identifier", oldIdentifier);
            }

            if (serialStore != null && !TextUtils.isEmpty(serialStore.get())) {
                device.put("serial", serialStore.get());
            }

            JSONObject os = new JSONObject();
            os.put("name", "Android");
            os.put("version", Build.VERSION.RELEASE);
            device.put("os", os);

            final JSONObject hardware = new JSONObject();
            hardware.put("manufacturer", Build.MANUFACTURER);
            hardware.put("model", Build.MODEL);
            hardware.put("gpu_extension", getGpuExtension());
            device.put("hardware", hardware);

            String pushToken = networkConfig.getPushToken();
            if (!TextUtils.isEmpty(pushToken)) {
                device.put("push_token", pushToken);
            }

            root.put("device", device);

            final JSONObject application = new JSONObject();
            application.put("uid", getUid());
            application.put("version", App2.getInstance().getVersionName());
            application.put("merchant", "2");

            final JSONObject cor3 = new JSONObject();
            // The pair's two halves become the all_files array under cor3.GetFilesVersions;
            // without the pair no device info can be built.
            final SerializablePair fileHashName =
                    RxUtils.awaitSingleOrNull(fileVersionRepository.getFontMap());

            if (fileHashName == null) {
                throw new RuntimeException("Get Files version null");
            }

            final JSONObject files = new JSONObject();
            final JSONArray allFiles = new JSONArray();
            allFiles.put(fileHashName.first);
            allFiles.put(fileHashName.second);
            files.put("all_files", allFiles);
            cor3.put("GetFilesVersions", files);
            application.put("cor3", cor3);

            root.put("application", application);

            root.put("locale", localeProvider.getLocale());

            // The account block appears only when name or email is non-empty; an empty counterpart
            // is sent as an empty string.
            UserCredentials credentials = getCredentials();
            if (credentials != null) {
                JSONObject cred = new JSONObject();
                cred.put("name", credentials.getName());
                cred.put("email", credentials.getEmail());
                root.put("account", cred);
            }

            return root;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Builds a new client for each request, each wrapping an AuthenticatedJsonClient that is given
     * this manager.
     */
    private RxClientV1 createService() {
        return createLegacyService(apiConfig);
    }


    @Override
    public AuthenticatedJsonApi createRequest(ClientFactory apiConfig) {
        return new AuthenticatedJsonClient(apiConfig.getJsonClient(), this);
    }

    @Override
    public RxClientV1 createLegacyService(ClientFactory apiConfig) {
        return new RxClientV2(createRequest(apiConfig));
    }


    @Override
    public String getImageUrl(String filename) {
        // Expands the {bucket} template variable; e.g. density 2.625 picks "3x", so
        // "img/{bucket}/a.png" becomes "img/3x/a.png".
        final Map<String, Object> variables = new HashMap<>(1);
        variables.put("bucket", getDensityName(getDensity()));
        return com.damnhandy.uri.template.UriTemplate.fromTemplate(filename).set(variables).expand();
    }

    private float getDensity() {
        // setToDefaults fills in the default display density without needing a Context.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics.setToDefaults();
        return displayMetrics.density;
    }

    private String getDensityName(float density) {
        // Returns the first scale at least as large as density, which relies on ascending
        // declaration order; e.g. 1.0 gives "1x" and 1.75 gives "2x".
        for (ScreenDensity screenDensity : ScreenDensity.values()) {
            if (density <= screenDensity.scale) {
                return screenDensity.suffix;
            }
        }
        // Densities above 4 fall back to the largest bucket, "4x".
        return ScreenDensity.values()[ScreenDensity.values().length - 1].suffix;
    }

    /**
     * Maps any failure to a null Void so the background sync in setCredentials delivers no error.
     */
    private static Void ignoreError(Throwable t) {
        return null;
    }

    @SuppressWarnings("unused")
    private static JSONObject firstObject(JSONObject a, JSONObject b) {
        return a;
    }

    private enum ScreenDensity {

        /**
         * Keep these in ascending order of scale, since getDensityName returns the first match.
         */
        X1(1f, "1x"), X1_5(1.5f, "1.5x"),
        X2(2f, "2x"), X3(3f, "3x"), X4(4f, "4x");

        private final float scale;
        private final String suffix;

        ScreenDensity(float scale, String suffix) {
            this.scale = scale;
            this.suffix = suffix;
        }

    }
}
