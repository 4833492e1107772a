/*
 * Runs every call into the tracking engine on one private HandlerThread, so engine state is only
 * ever touched from that thread. The constructor first posts a setup task that builds the
 * components and injects the engine and the other fields. Every later task is queued behind it, so
 * those fields are set before any of them runs. Void calls are posted and return at once. Calls
 * that return a value go through postAndWait, which blocks the caller until the worker has run
 * them. Failures go to the crash reporter instead of the caller.
 */
package com.fenronor.jedai.core.api;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.internal.AppComponent;
import com.fenronor.jedai.core.internal.ComponentImpl;
import com.fenronor.jedai.core.internal.CrashReporter;
import com.fenronor.jedai.core.internal.DecoderState;
import com.fenronor.jedai.core.internal.DiagnosticsLogger;
import com.fenronor.jedai.core.internal.EventListenerRegistry;
import com.fenronor.jedai.core.internal.JedAIInternalApi;
import com.fenronor.jedai.core.internal.JedAIManager;
import com.fenronor.jedai.core.internal.JedAIComponentImpl;
import com.fenronor.jedai.core.internal.LoggerRegistry;
import com.fenronor.jedai.core.internal.StringDecryptor;
import com.fenronor.jedai.core.internal.TaggedLogger;
import com.fenronor.jedai.core.internal.LocationUpdateListener;

import dagger.Lazy;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;

/**
 * This wrapper takes care of any thread safety issues, for now this is done by always running
 * calls in a single thread.
 * Another function of the wrapper is to catch any exceptions thrown by the core-api and perform
 * error-reporting.
 */
public class JedAIApiWrapperThreadSafe implements JedAIInternalApi {

    /**
     * Created once in the static block and used by refreshPoiDB for its INFO messages.
     */
    private static final TaggedLogger logger;
    @SuppressLint("StaticFieldLeak")
    private static JedAIApiWrapperThreadSafe instance;
    /**
     * Written by init and read by getInstance on the first call, so init must run before the first
     * getInstance or the setup task gets a null context.
     */
    private static Context appContext;
    /**
     * Set by init; the setup task passes it to DiagnosticsLogger and stores it in
     * sessionInfo.first.
     */
    private static String appKey;
    private static Notification notification;
    /**
     * Passed to the component builder as its module; eventConfigs is changed only in tasks posted
     * to the worker thread.
     */
    private final EventListenerRegistry listenerRegistry;
    private final HandlerThread workerThread;
    /**
     * Every posted task runs on workerThread one at a time, in posting order.
     */
    public final Handler handler;
    /**
     * Injected on the worker thread by the setup task; get() is only called inside later tasks,
     * which run after that injection.
     */
    @Inject
    public Lazy<JedAIManager> engineProvider;

    @Inject
    public StringDecryptor sessionInfo;
    /**
     * Null until the setup task assigns it, and it stays null if building the component throws.
     */
    CrashReporter errorReporter;
    public AppComponent serviceController;

    /**
     * Subtracted from every char in decodeString; set by initDecodeKey before the first decode.
     */
    private static int decodeKey;

    static {
        // Must come before decodeString, which subtracts decodeKey; until this runs, decodeKey
        // still holds 0.
        initDecodeKey();
        String tag = decodeString(5, 4, 138, false, "").intern();
        // Creates the shared registry on first use so the logger lookup below never sees null.
        if (LoggerRegistry.instance == null) {
            LoggerRegistry.instance = new LoggerRegistry();
        }
        logger = LoggerRegistry.instance.getLogger(tag);
    }

    //thread safe_instance getter
    public static synchronized JedAIApiWrapperThreadSafe getInstance() {
        // The synchronized check-then-create ensures only one wrapper, and so only one worker
        // thread, is made.
        if (instance == null) {
            instance = new JedAIApiWrapperThreadSafe(appContext);
        }
        return instance;
    }

    private JedAIApiWrapperThreadSafe(final Context context) {
        listenerRegistry = new EventListenerRegistry();
        workerThread = new HandlerThread(decodeString(10, 2, 153, true, "").intern());
        // The thread is started before getLooper is called, because getLooper only returns a
        // looper for a thread that is running.
        workerThread.start();
        // LocationUpdateListener gets the same looper, so its callbacks run on this worker thread
        // too.
        Looper looper = LocationUpdateListener.looper = workerThread.getLooper();
        handler = new Handler(looper);
        // Being the first message in the queue, this setup runs before any call posted later
        // through the public methods.
        this.handler.post(new Runnable() {
            private char[] table = {};

            @Override
            public void run() {
                try {
                    // The order matters: serviceController must exist before errorReporter is read
                    // from it and before ComponentImpl takes it as the api module to inject
                    // engineProvider and sessionInfo.
                    serviceController = JedAIComponentImpl.newBuilder()
                            .context(context)
                            .mainHandler(handler)
                            .module(listenerRegistry)
                            .build();
                    errorReporter = serviceController.getCrashReporter();
                    ComponentImpl.builder()
                            .setContext(context)
                            .setMainHandler(handler)
                            .setApiModule(serviceController)
                            .build()
                            .inject(JedAIApiWrapperThreadSafe.this);

                    // The installation id is fetched or created first, because
                    // DiagnosticsLogger.initialize needs it together with appKey.
                    String result = serviceController.getInstallationIdStore().getOrCreateId(decodeMasked(new int[]{}, "", true).intern());
                    DiagnosticsLogger.initialize(context, result, appKey);
                    StringDecryptor fdi2 = sessionInfo;
                    String fdi2appkey = appKey;
                    String srses = decodeMasked(new int[]{}, "", true).intern();
                    String ssdkid = decodeMasked(new int[]{}, "", true).intern();
                    // sessionInfo's three fields are filled here and then logged on the next line.
                    fdi2.first = fdi2appkey;
                    fdi2.second = srses;
                    fdi2.third = ssdkid;
                    StringDecryptor.LOGGER.info(StringDecryptor.decrypt(null, 127, null, "").intern(), fdi2.first, fdi2.second, fdi2.third);

                } catch (Throwable t) {
                    // A failure can happen before errorReporter is assigned, hence the null check.
                    if (errorReporter != null) {
                        errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                    }
                }
            }

            // Decodes an obfuscated string taken from the character table.
            private String decodeMasked(int[] params, String mask, boolean reverse) throws UnsupportedEncodingException {
                byte[] bits = mask != null ? mask.getBytes("") : null;
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int shift = params[3];
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                char[] decoded;
                if (bits != null) {
                    decoded = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        if (bits[i] == 1) {
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = decoded[i];
                    }
                } else {
                    decoded = chars;
                }

                if (shift > 0) {
                    char[] aux = new char[length];
                    System.arraycopy(decoded, 0, aux, 0, length);
                    // This rotates left by shift: for length 5 and shift 2, abcde becomes cdeab.
                    System.arraycopy(aux, 0, decoded, length - shift, shift);
                    System.arraycopy(aux, shift, decoded, 0, length - shift);
                }

                char[] result;
                if (reverse) {
                    result = new char[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = decoded[length - i - 1];
                    }
                } else {
                    result = decoded;
                }

                if (offset > 0) {
                    for (int i = 0; i < length; i++) {
                        result[i] -= params[2];
                    }
                }
                return new String(result);
            }
        });
    }

    /**
     * Initialise JedAI.
     */
    public static void init(Context context, String key) {
        // Keeps the application context rather than the caller's, because it is held in a static
        // field.
        appContext = context.getApplicationContext();
        appKey = key;
    }

    /**
     * Get the stored notification.
     */
    public static Notification getNotification() {
        return notification;
    }

    /**
     * Set the stored notification.
     *
     * @param notification Notification
     */
    static void setNotification(Notification notification) {
        // Package-private, so only code in this package can replace the notification that
        // getNotification returns.
        JedAIApiWrapperThreadSafe.notification = notification;
    }

    @Override
    public void start() {
        // Returns before the engine has started; a failure is reported, not thrown to the caller.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    engineProvider.get().start();
                } catch (Throwable t) {
                    errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void stop() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    engineProvider.get().stop();
                } catch (Throwable t) {
                    errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void registerEvents(final JedAIEventListener eventListener, final EventConfig eventConfig) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Done on the worker thread so the change is ordered with the engine's other
                    // work.
                    listenerRegistry.eventConfigs.put(eventListener, eventConfig);
                } catch (Throwable t) {
                    errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void unregisterEvents(final JedAIEventListener eventListener) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listenerRegistry.eventConfigs.remove(eventListener);

                } catch (Throwable t) {
                    errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public DevTools getDevTools() {
        // Blocks the caller until the worker has answered; returns null if the engine call failed.
        return postAndWait(new ResultSupplier<DevTools>() {
            @Override
            public DevTools supply() {
                return engineProvider.get().getDevTools();
            }
        });
    }

    @Override
    public List<Poi> getPoiList() {
        return postAndWait(new ResultSupplier<List<Poi>>() {
            @Override
            public List<Poi> supply() {
                return engineProvider.get().getPoiList();
            }
        });
    }

    @Override
    public boolean refreshPoiDB(final JedAIApi.Callback callback) {
        // Blocks like the other getters. The outcome is logged at INFO on the worker thread before
        // it is returned.
        Boolean result = postAndWait(new ResultSupplier<Boolean>() {
            private char[] table = {};
            // Used by decodeXor: each char is the table entry XOR i times key XOR mask, and the
            // char cast keeps the low 16 bits.
            private long key = -3536136071333345648L;

            @Override
            public Boolean supply() {
                boolean supply = engineProvider.get().refreshPoiDB(callback);
                if (supply == true) {
                    String message = decodeXor('\u51e3', 0, 41).intern();
                    // Prints only when INFO's ordinal is at least the logger's configured level
                    // ordinal.
                    if (JedAILogLevel.INFO.ordinal() >= logger.settings.logLevel.ordinal()) {
                        // Formatted with no arguments, so the message is printed as is apart from
                        // its format escapes.
                        Log.println(Log.INFO, logger.tag, String.format(Locale.ENGLISH, message, new Object[0]));
                    }
                } else {
                    String message = decodeXor('\0', 41, 30).intern();
                    if (JedAILogLevel.INFO.ordinal() >= logger.settings.logLevel.ordinal()) {
                        Log.println(Log.INFO, logger.tag, String.format(Locale.ENGLISH, message, new Object[0]));
                    }
                }

                return supply;
            }

            // Decodes an obfuscated string taken from the character table.
            private String decodeXor(char mask, int start, int length) {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (table[start + i] ^ i * key ^ mask);
                }
                return new String(chars);
            }
        });
        // A null result means the task failed or the wait was interrupted, and is reported as
        // false.
        if (null != result) {
            if (result.booleanValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateAssociatedPoi(final long manullyCorrectedSnaptDateTimeInMillis, final Poi manullyCorrectedPoi) {
        // Fire-and-forget: the correction is applied later on the worker thread, and the caller
        // gets no result.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    engineProvider.get().updateAssociatedPoi(manullyCorrectedSnaptDateTimeInMillis, manullyCorrectedPoi);
                } catch (Throwable t) {
                    errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public String getVersion() {
        return postAndWait(new ResultSupplier<String>() {
            @Override
            public String supply() {
                return engineProvider.get().getVersion();
            }
        });
    }

    @Override
    public SQLiteDatabase getJedAIDb() {
        return postAndWait(new ResultSupplier<SQLiteDatabase>() {
            @Override
            public SQLiteDatabase supply() {
                return engineProvider.get().getJedAIDb();
            }
        });
    }

    @Override
    public void setInternal(final Map<String, Object> values) {
        // Matches each key against three names built by DecoderState. A failing entry is caught
        // and printed on its own, so the remaining entries are still handled. DecoderState is a
        // single shared instance, so values set by earlier calls persist.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DecoderState ds = DecoderState.getInstance();
                    Context context = appContext;
                    for (Map.Entry entry : values.entrySet()) {
                        try {
                            if (DecoderState.buildText((short) 113, (byte) -52, -17, -847500265, -684275034).intern().equals(entry.getKey())) {
                                // The cast needs a boxed Long; any other value type throws
                                // ClassCastException, which is caught per entry.
                                ds.stamp = (long) entry.getValue();
                            } else if (DecoderState.buildText((short) -113, (byte) 98, -17, -847500264, -684275031).intern().equals(entry.getKey())) {
                                // The value must be an Integer; any non-zero value means true.
                                ds.flagA = (int) entry.getValue() != 0;
                            } else if (DecoderState.buildText((short) -78, (byte) 12, -17, -847500264, -684275019).intern().equals(entry.getKey())) {
                                ds.flagB = (int) entry.getValue() != 0;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Both switches need their flag and the exact stamp value; otherwise each is
                    // set off, so a call without the right stamp disables logging.
                    DiagnosticsLogger.setLogcatEnabled(ds.flagA && ds.stamp == 7469474534568041410L);
                    DiagnosticsLogger.setFileLoggingEnabled(context, ds.flagB && ds.stamp == 7469474534568041410L);

                } catch (Throwable t) {
                    errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    /**
     * Must not be called from the worker thread itself: the task would queue behind the caller
     * waiting for it and never run. Errors from the supplier are reported inside the task and
     * turned into null, so get normally returns rather than throwing.
     */
    private <T> T postAndWait(final ResultSupplier<T> supplier) {
        FutureTask<T> task = new FutureTask<>(new Callable<T>() {
            @Override
            public T call() {
                try {
                    return supplier.supply();
                } catch (Throwable t) {
                    errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                    return null;
                }
            }
        });

        handler.post(task);

        try {
            // Waits until the worker has drained every message posted before this task and then
            // run it.
            T result = task.get();
            return result;
        } catch (InterruptedException | ExecutionException e) {
            errorReporter.reportError(e, CrashReportFactory.Severity.ERROR);
            // An interrupted or failed wait yields null, which callers such as refreshPoiDB must
            // handle.
            return null;
        }
    }

    /**
     * Watchdog check (AlarmReceiver, WatchdogJobService): starts the engine again when it is enabled but
     * not running, as after the process was restarted; does nothing otherwise.
     */
    public static final class WatchdogRestart implements Runnable {
        private final JedAIApiWrapperThreadSafe wrapper;

        public WatchdogRestart(JedAIApiWrapperThreadSafe wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void run() {
            try {
                // Called directly on the caller's thread, not posted to the worker handler.
                wrapper.engineProvider.get().initialize();
            } catch (Throwable t) {
                // errorReporter may still be null if setup has not finished or failed.
                if (wrapper.errorReporter != null) {
                    wrapper.errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        }
    }

    /**
     * Watchdog check (AlarmReceiver, WatchdogJobService): runs the scheduled tasks that are due.
     */
    public static final class WatchdogFlush implements Runnable {
        private final JedAIApiWrapperThreadSafe wrapper;

        public WatchdogFlush(JedAIApiWrapperThreadSafe wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void run() {
            try {
                // If setup has not set serviceController, the resulting exception is caught below
                // and reported only when errorReporter exists.
                wrapper.serviceController.getJobScheduler().flush();
            } catch (Throwable t) {
                if (wrapper.errorReporter != null) {
                    wrapper.errorReporter.reportError(t, CrashReportFactory.Severity.ERROR);
                }
            }
        }
    }

    /**
     * The work that postAndWait runs on the worker thread; returning null is passed through to the
     * caller unchanged.
     */
    interface ResultSupplier<T> {
        T supply();
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(int lengthadd, int lshift, int offsetdiv, boolean reverse, String s) {
        char original[] = (char[]) ((s != null) ? (s.toCharArray()) : s);
        char message[] = new char[lengthadd];
        for (int i = 0; i < lengthadd; ++i) {
            message[i] = (char) (original[i] + offsetdiv);
            message[i] = (char) (message[i] - decodeKey);
        }

        if (lshift > 0) {
            char aux[] = new char[lengthadd];
            System.arraycopy(message, 0, aux, 0, lengthadd);
            System.arraycopy(aux, 0, message, lengthadd - lshift, lshift);
            System.arraycopy(aux, lshift, message, 0, lengthadd - lshift);
        }

        if (!reverse)
            return new String(message);

        char mirror[] = new char[lengthadd];
        for (int k = 0; k < lengthadd; ++k) {
            mirror[k] = message[lengthadd - k - 1];
        }

        return new String(mirror);
    }

    static void initDecodeKey() {
        // Fixed value that the static block sets before any string is decoded.
        decodeKey = 56;
    }

}
