package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.JsonWriter;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.IOException;
import java.io.StringWriter;

public final class DiagnosticsReporter implements LocationDataSource {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(LocalRepository.class);

    private final TimestampSource clock;

    private final Context context;

    private final InstallationIdStore settings;

    private final DeviceInfo systemInfo;

    private final StatsRecorder counters;

    private final DeviceInfoJsonWriter jsonContributor;

    private String reportName;

    /**
     * Sets up the key table used by {@link #decode(char, int, int)}.
     */
    static void initKeys() {
        DiagnosticsReporter.keyChars = new char[]{};
        DiagnosticsReporter.keyMask = 3203934419874874170L;
    }

    public DiagnosticsReporter(
            final Context context,
            final String name,
            final StatsRecorder counters,
            final TimestampSource clock,
            final InstallationIdStore settings,
            final DeviceInfo systemInfo,
            final DeviceInfoJsonWriter jsonContributor) {
        reportName = name + decode((char) 0x0000, 13, 0).intern();
        this.context = context;
        this.counters = counters;
        this.clock = clock;
        this.settings = settings;
        this.systemInfo = systemInfo;
        this.jsonContributor = jsonContributor;
    }

    /**
     * Builds a JSON report of counters, install times and device state; returns null if the
     * package info cannot be read.
     */
    @Override
    public AbstractNamedProvider getConfig() {
        StringWriter writer = new StringWriter();
        JsonWriter json = new JsonWriter(writer);
        try {
            json.beginObject();

            json.name(decode((char) 0x0000, 11, 35).intern()).value(3L);
            this.jsonContributor.write(json);

            json.name(decode((char) 0x0000, 12, 46).intern()).value(settings.getOrCreateId(decode('\u344b', 22, 13).intern()));

            long now = this.clock.getTimestamp();
            long lastRequest = counters.getCounter(decode('\ud10d', 19, 58).intern(), now);
            long deltaT = now - lastRequest;
            json.name(decode('\u7750', 10, 77).intern()).value(now);
            json.name(decode((char) 0x0000, 14, 87).intern()).value(this.clock.getCount());
            json.name(decode('\ud10d', 19, 58).intern()).value(deltaT);

            PackageInfo pi = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            json.name(decode((char) 0x0000, 16, 101).intern()).value((now - pi.firstInstallTime) / 1000);
            json.name(decode((char) 0x0000, 15, 117).intern()).value((now - pi.lastUpdateTime) / 1000);
            json.name(decode((char) 0x0000, 12, 132).intern()).value(counters.getCounter(decode((char) 0x0000, 12, 132).intern(), 0));
            json.name(decode((char) 0x0000, 16, 144).intern()).value(counters.getCounter(decode((char) 0x0000, 16, 144).intern(), 0));
            json.name(decode('\ubf98', 9, 160).intern()).value(counters.getCounter(decode('\ubf98', 9, 160).intern(), 0));
            json.name(decode((char) 0x0000, 18, 169).intern()).value(systemInfo.isServiceRunning(context, decode((char) 0x0000, 3, 187).intern()));
            json.name(decode('\uaedc', 22, 190).intern()).value(systemInfo.isServiceRunning(context, decode((char) 0x0000, 7, 212).intern()));
            json.name(decode('\uab21', 18, 219).intern()).value(systemInfo.isPackageEnabled(context, decode((char) 0x0000, 3, 187).intern()));
            json.name(decode((char) 0x0000, 22, 237).intern()).value(systemInfo.isPackageEnabled(context, decode((char) 0x0000, 7, 212).intern()));

            String[] accounts = systemInfo.getAccounts(this.context);
            json.name(decode((char) 0x0000, 11, 259).intern());
            json.beginArray();
            for (String account : accounts) {
                json.beginObject();
                json.name(decode((char) 0x0000, 16, 270).intern()).value(account);
                json.name(decode('\u5ef4', 21, 286).intern()).value(systemInfo.hasPermission(context, account));
                json.endObject();
            }
            json.endArray();

            json.name(decode('\u5d60', 14, 307).intern()).value(counters.getCounter(decode('\u5d60', 14, 307).intern(), 0));
            json.name(decode('\u8bc0', 11, 321).intern()).value(counters.getCounter(decode('\u8bc0', 11, 321).intern(), 0));
            json.name(decode((char) 0x0000, 23, 332).intern()).value(counters.getCounter(decode((char) 0x0000, 23, 332).intern(), 0));
            json.name(decode((char) 0x0000, 25, 355).intern()).value(counters.getCounter(decode((char) 0x0000, 25, 355).intern(), 0));
            json.endObject();
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.warning(decode('\u4901', 30, 380).intern(), e);
            return null;
        } catch (IOException e) {
            LOGGER.warning(decode((char) 0x0000, 38, 410).intern(), e);
        }

        UrlEndpoint c = new UrlEndpoint(reportName);
        c.body = writer.toString();
        return c;
    }

    @Override
    public String getName() {
        return decode('\u344b', 22, 13).intern();
    }

    /**
     * Decodes an obfuscated string from the key table.
     */
    private static String decode(char c1, int len, int pos) {
        char[] a = new char[len];
        for (int i = 0; i < len; i++) {
            a[i] = (char) (DiagnosticsReporter.keyChars[pos + i] ^ (i * DiagnosticsReporter.keyMask) ^ c1);
        }
        return new String(a);
    }

    private static long keyMask;
    private static char[] keyChars;

    static {
        initKeys();
    }
}
