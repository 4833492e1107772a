/*
 * Turns throwables into crash reports queued in a CrashReportStore. Each report is a
 * CrashReportFactory built from the injected Context, InstallationIdStore and DeviceInfo, then
 * given the exception, severity and break flag. reportError also logs the throwable through LOGGER
 * before queueing it with causeBreak set, then calls store.init again. The store is first
 * initialised in the constructor, before any report can be queued.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CrashReporter {

    /**
     * Assigned by initDecodeKey as the first step of the static initialiser, so decode works from
     * class load onward.
     */
    private static long decodeKey;
    private static int branchState = 1;
    public static final JedAILogger LOGGER;
    private static int branchCounter;
    private final CrashReportStore store;
    private final Context context;
    private final InstallationIdStore reportSettings;
    private final DeviceInfo deviceInfo;

    static {
        initDecodeKey();
        LOGGER = JedAILogger.getLogger(CrashReporter.class);
        int i = branchState + 119;
        branchCounter = i % 128;
        int i1 = i % 2;
    }

    @Inject
    public CrashReporter(CrashReportStore store, Context context, InstallationIdStore reportSettings, DeviceInfo deviceInfo) {
        this.store = store;
        this.context = context;
        this.reportSettings = reportSettings;
        this.deviceInfo = deviceInfo;
        // init runs here so the store is ready before the first reportCrash.
        this.store.init();
    }

    public final void reportCrash(Throwable e, CrashReportFactory.Severity severity, boolean causeBreak) {
        // A fresh builder is made on each call, so two reports never share exception, severity or
        // break fields.
        CrashReportFactory factory = new CrashReportFactory(context, reportSettings, deviceInfo);
        factory.exception = e;
        factory.severity = severity;
        factory.causeBreak = causeBreak;
        store.enqueueReport(factory);
        int i = branchCounter + 121;
        branchState = i % 128;
        if ((i % 2 == 0 ? 19 : 65) != 19) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    public final void reportError(Throwable e, CrashReportFactory.Severity severity) {
        int i = branchState + 39;
        branchCounter = i % 128;
        JedAILogger logger;
        String message;
        Object[] args;
        if ((i % 2 != 0 ? 11 : 57) != 57) {
            logger = LOGGER;
            message = decode("").intern();
            args = new Object[1];
            args[1] = severity;
        } else {
            logger = LOGGER;
            message = decode("").intern();
            args = new Object[]{severity};
        }
        logger.error(e, message, args);
        // causeBreak is always true on this path, whereas direct reportCrash callers choose it.
        reportCrash(e, severity, true);
        store.init();
    }

    // Decodes an obfuscated string: the first char is the seed for the rest.
    public static String decode(String s) {
        Object o = s;
        int i = branchState + 105;
        branchCounter = i % 128;
        int i1 = i % 2 != 0 ? 72 : 14;
        int i2 = 1;
        if (i1 != 14) {
            int i3;
            try {
                int i4 = 39 / 0;
                i3 = s != null ? 72 : 30;
            } catch (Throwable e) {
                throw e;
            }
            if (i3 == 72) {
                o = s.toCharArray();
            }
        } else if ((s != null ? 0 : 1) == 0) {
            o = s.toCharArray();
        }
        char[] cs = (char[]) o;
        // Output char i is cs[i+1] XOR (i+1)*c XOR decodeKey, cut to 16 bits. An n-char input
        // yields n - 1 chars.
        char c = cs[0];
        char[] cs1 = new char[cs.length - 1];
        for (; (i2 < cs.length ? 46 : 82) != 82; i2++) {
            int i3 = branchCounter + 125;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            cs1[i2 - 1] = (char) (int) (cs[i2] ^ i2 * c ^ decodeKey);
        }
        String s1 = new String(cs1);
        int i3 = branchCounter + 3;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return s1;
    }

    /**
     * Only assigns a constant, so calling it again leaves decode's results unchanged.
     */
    static void initDecodeKey() {
        decodeKey = -7243811188604764773L;
    }
}
