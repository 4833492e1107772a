package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.JsonWriter;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.sensors.SensorType;

import java.io.IOException;
import java.io.StringWriter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationReportSerializer implements LocationDataSource {
    private static long stringKey;
    private static char[] stringTable;
    private static final JedAILogger LOGGER;

    private final DeviceInfoJsonWriter appInfo;
    private final SensorRegistry sensorRegistry;
    private final TimestampSource deviceInfo;
    private final PlatformSettings configuration;
    private final StringDecryptor baseUrl;

    @Inject
    public LocationReportSerializer(StringDecryptor baseUrl, TimestampSource deviceInfo, DeviceInfoJsonWriter appInfo,
                                    SensorRegistry sensorRegistry, PlatformSettings configuration) {
        this.baseUrl = baseUrl;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.sensorRegistry = sensorRegistry;
        this.configuration = configuration;
    }

    @Override
    public final String getName() {
        return decode('\0', 0, 19).intern();
    }

    @Override
    public final AbstractNamedProvider getConfig() {
        StringWriter body = new StringWriter();
        JsonWriter report = new JsonWriter(body);
        try {
            report.beginObject();

            report.name(decode('\0', 19, 8).intern());
            report.beginObject();
            report.name(decode('\0', 27, 7).intern()).value(decode('\0', 34, 16).intern());
            report.name(decode('\u5033', 50, 5).intern()).value(configuration.config.session.id);
            report.endObject();

            appInfo.write(report);

            report.name(decode('\0', 55, 14).intern()).value(deviceInfo.getCount());
            report.name(decode('\0', 69, 15).intern()).value(deviceInfo.getTimestamp());

            LocationHolder locationHolder = (LocationHolder) sensorRegistry.sensors.get(SensorType.LOCATION);
            if (locationHolder != null) {
                Location location = locationHolder.location;
                if (location != null) {
                    report.name(decode('\ua895', 84, 8).intern()).value(location.getLatitude());
                    report.name(decode('\ub858', 92, 9).intern()).value(location.getLongitude());
                }
            }

            report.endObject();
        } catch (IOException e) {
            LOGGER.error(e, decode('\0', 101, 32).intern());
            return null;
        }

        UrlEndpoint urlEndpoint = new UrlEndpoint(baseUrl.third + decode('\u8254', 133, 19).intern());
        urlEndpoint.body = body.toString();
        return urlEndpoint;
    }

    // Decodes a slice of the obfuscated string table, xor-ing each char with the key and the mask.
    private static String decode(char mask, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ mask);
        }
        return new String(chars);
    }

    static void loadStringTable() {
        stringTable = new char[]{};
        stringKey = 2076072154273093640L;
    }

    static {
        loadStringTable();
        LOGGER = JedAILogger.getLogger(LocationReportSerializer.class);
    }

}
