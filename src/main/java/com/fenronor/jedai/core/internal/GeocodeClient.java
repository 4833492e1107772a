package com.fenronor.jedai.core.internal;

import android.net.Uri;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Future;

public class GeocodeClient {
    private static int charShift;
    private static int flowState;
    private static char[] table;
    private static boolean charMode;
    private static boolean byteMode;
    private static final JedAILogger logger;
    private static int flowCounter;
    private final ExecutorProvider session;
    private final String baseUrl;
    private final String deviceId;

    static {
        flowCounter = 1;
        initTable();
        logger = JedAILogger.getLogger(GeocodeClient.class);
        int step = flowState + 23;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            try {
                int trap = 51 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public GeocodeClient(ExecutorProvider session, String deviceId, String baseUrl) {
        this.session = session;
        this.baseUrl = baseUrl;
        this.deviceId = deviceId;
    }

    public final String reportLocation(double latitude, double longitude, double accuracy) throws UnsupportedEncodingException {
        Uri uri = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter(decode(null, 127, null, "").intern(), String.valueOf(latitude))
                .appendQueryParameter(decode(null, 127, null, "").intern(), String.valueOf(longitude))
                .appendQueryParameter(decode(null, 127, null, "").intern(), String.valueOf(accuracy))
                .appendQueryParameter(decode(null, 127, null, "").intern(), deviceId).build();
        DecodedStringValue url = new DecodedStringValue(uri.toString());
        ExecutorProvider session = this.session;
        HttpSender sender = new HttpSender(url, session.executor);
        sender.future = sender.executor.submit(new RequestCallable(sender, null));
        Future future = sender.future;
        String response;
        try {
            response = ((TextLoader) future.get()).content;
        } catch (Exception e) {
            logger.error(e,
                    decode(null, 127, null,
                    "")
                    .intern());
            return null;
        }
        int step = flowCounter + 71;
        flowState = step % 128;
        int parity = step % 2;
        return response;
    }

    // Rebuilds a string from the character table, reading the input indices in reverse.
    private static String decode(String charInput, int offset, int[] codes, String byteInput) throws UnsupportedEncodingException {
        Object byteSource = byteInput;
        Object charSource = charInput;
        if (byteInput != null) {
            int step = flowCounter + 97;
            flowState = step % 128;
            int parity = step % 2;
            byteSource = byteInput.getBytes("");
        }
        byte[] bytes = (byte[]) byteSource;
        int index = 0;
        if (charInput != null) {
            int step = flowState + 45;
            flowCounter = step % 128;
            int parity = step % 2;
            charSource = charInput.toCharArray();
            int nextStep = flowCounter + 25;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {}
        }
        char[] chars = (char[]) charSource;
        char[] alphabet = table;
        int shift = charShift;
        if ((byteMode ? 0 : 1) != 1) {
            int step = flowState + 63;
            flowCounter = step % 128;
            int parity = step % 2;
            int length = bytes.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (alphabet[bytes[length - 1 - index] + offset] - shift);
            }
            return new String(result);
        }
        if ((charMode ? 73 : 88) != 88) {
            int length = chars.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (alphabet[chars[length - 1 - index] - offset] - shift);
            }
            return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (int position = 0; (position < length ? 0 : 1) != 1; position++) {
            result[position] = (char) (alphabet[codes[length - 1 - position] - offset] - shift);
        }
        return new String(result);
    }

    static void initTable() {
        charShift = 65;
        table = new char[]{};
        charMode = true;
        byteMode = true;
    }
}
