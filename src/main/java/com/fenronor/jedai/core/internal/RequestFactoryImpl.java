/*
 * Builds a DiagnosticsReporter for one accepted URL string and rejects every other URL with a
 * warning and a null result. The constructor stores seven injected collaborators, and resolve
 * passes them unchanged to each new reporter, so every reporter shares the same instances. Log
 * messages and the accepted URL come from decodeString, which reads tables that the static
 * initializer fills before any call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Named;

public final class RequestFactoryImpl implements StringResolverFactory {

    private static final JedAILogger logger = JedAILogger
            .getLogger(LocalRepository.class);

    private final Context context;
    private final String baseUrl;
    private final StatsRecorder urlResolver;
    private final TimestampSource transport;
    private final InstallationIdStore parser;
    private final DeviceInfo deviceInfo;
    private final DeviceInfoJsonWriter responseHandler;

    @Inject
    public RequestFactoryImpl(Context context, @Named(
            "BaseUrl") String baseUrl, StatsRecorder urlResolver,
            TimestampSource transport, InstallationIdStore parser,
            DeviceInfo deviceInfo, DeviceInfoJsonWriter responseHandler) {

        this.context = context;
        this.baseUrl = baseUrl;
        this.urlResolver = urlResolver;
        this.transport = transport;
        this.parser = parser;
        this.deviceInfo = deviceInfo;
        this.responseHandler = responseHandler;
    }

    /**
     * Returns a new reporter on every matching call rather than caching one. upsUrl must be
     * non-null because equals is called on it, and callers must handle the null returned for any
     * other value.
     */
    @Override
    public final LocationDataSource resolve(String
            upsUrl) {

        logger.finest(decodeString((short) 15, (byte) 0, -26,
                                -872358191, -429145096).intern(), upsUrl);

        boolean shouldRedirect = upsUrl.equals(decodeString((short) 28, (byte) 0, -26,
                -872358193, -429145075).intern());

        if (!shouldRedirect) {

            logger.warning(decodeString((short) 45, (byte) 0, -26,
                            -872358188, -429145053).intern(),
                    upsUrl);

            return null;

        } else {

            return new DiagnosticsReporter(
                    context, baseUrl, urlResolver,
                    transport, parser, deviceInfo,
                    responseHandler);
        }
    }

    private static byte[] byteData;
    private static short[] shortData;
    private static int magicOffset;
    private static int keyShift;
    private static int decodeOffset;

    static {
        initDecodeTables();
    }


    // Decodes an obfuscated string from the static byte or short table.
    private static String decodeString(short key, byte mask,
            int offset, int base, int start) {
        StringBuilder res = new StringBuilder();
        // With the offsets passed in this class, -26 plus keyShift 25 gives -1, which means the
        // length is read from the table instead of being passed in.
        int len = offset + keyShift;
        boolean isM = len == -1;

        if (isM) {
            if (byteData != null) {
                len = (byte) (byteData[decodeOffset + start] + keyShift);
            } else {
                len = (short) (shortData[decodeOffset + start] + keyShift);
            }
        }

        // A stored or computed length of zero or less yields an empty string.
        if (len <= 0) {
            return res.toString();
        }

        // Reading starts at the entry for the last character and moves backward. The extra 1 skips
        // past the stored length entry.
        int index = start + len - 2 + decodeOffset + (isM ? 1 : 0);
        char pre = (char) (base + magicOffset);

        res.append(pre);

        for (int i = 1; i < len; i++) {
            if (byteData != null) {
                // Each character is the previous one plus a table entry adjusted by key and mask,
                // so the table holds differences between characters, not the characters
                // themselves.
                pre += (byte) (byteData[index] + key) ^ mask;
            } else {
                pre += (short) (shortData[index] + key) ^ mask;
            }
            index--;

            res.append(pre);
        }

        return res.toString();
    }


    static void initDecodeTables() {
        byteData = new byte[]{};
        magicOffset = 872358258;
        keyShift = 25;
        decodeOffset = 429145096;
    }
}
