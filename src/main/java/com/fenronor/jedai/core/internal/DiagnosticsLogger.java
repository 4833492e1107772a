package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DiagnosticsLogger {

    private static final Logger logger;

    //
    // handlers
    //

    private static FileHandler internalFileHandler;
    private static FileHandler externalFileHandler;
    private static LogcatHandler logcatHandler;

    private static DeviceInfo deviceInfo;
    private static String logHeader;

    private static volatile boolean initialized;

    static {

        initDecodeTable();

        logger = Logger
                .getLogger(decodeString('\u531d', 382, 10).intern());

        //
        // handlers
        //

        internalFileHandler = null;
        externalFileHandler = null;
        logcatHandler = null;

        deviceInfo = new DeviceInfo2();

        initialized = false;
    }

    public static void initialize(Context context, String applicationId,
            String versionName) {

        synchronized (logger) {

            if (initialized) {

                return;
            }

            final Context applicationContext = context.getApplicationContext();

            StringBuilder sb = new StringBuilder();

            String header = decodeString('\u0000', 145, 65).intern();
            String footer = header;
            String format = decodeString('\u66d4', 210, 8).intern();

            sb.append(header);
            sb.append(String.format(format,
                    decodeString('\u0000', 218, 10).intern(),
                    deviceInfo.getDeviceModel()));
            sb.append(String.format(format,
                    decodeString('\u0000', 228, 11).intern(),
                    deviceInfo.getAppVersion(applicationContext)));
            sb.append(String.format(format,
                    decodeString('\u5a3b', 239, 11).intern(),
                    deviceInfo.getOsVersion()));
            sb.append(String.format(format,
                    decodeString('\u0000', 250, 18).intern(),
                    deviceInfo.getManufacturer()));
            sb.append(String.format(format,
                    decodeString('\u8872', 268, 15).intern(),
                    deviceInfo.getSdkVersion()));
            sb.append(String.format(format,
                    decodeString('\u0000', 283, 13).intern(),
                    deviceInfo.getLocale(applicationContext)));
            sb.append(String.format(format,
                    decodeString('\u7fcb', 296, 6).intern(),
                    decodeString('\u0000', 302, 7).intern()));
            sb.append(String.format(format,
                    decodeString('\u0000', 309, 7).intern(),
                    deviceInfo.getAppVersion(applicationContext)));
            sb.append(String.format(format,
                    decodeString('\u923d', 316, 12).intern(), applicationId));
            for (String appId : deviceInfo
                    .getAccounts(applicationContext)) {
                sb.append(String.format(format, appId,
                        deviceInfo.hasPermission(
                                applicationContext, appId)));
            }
            sb.append(String.format(format,
                    decodeString('\u0000', 328, 20).intern(),
                    decodeString('\u0000', 348, 21).intern()));
            sb.append(String.format(format,
                    decodeString('\u0000', 369, 13).intern(), versionName));
            sb.append(footer);

            logHeader = sb.toString();

            logger.setUseParentHandlers(false);
            logger.setLevel(Level.ALL);

            //
            // set handlers
            //

            DecoderState state = DecoderState.getInstance();
            updateLogcatHandler(
                    state.flagA && state.stamp == 7469474534568041410L);

            DecoderState state1 = DecoderState.getInstance();
            updateInternalFileHandler(applicationContext,
                    state1.flagB && state1.stamp == 7469474534568041410L);

            DecoderState state2 = DecoderState.getInstance();
            updateExternalFileHandler(applicationContext, state2
                    .flagB && state2.stamp == 7469474534568041410L);

            initialized = true;
        }
    }

    public static void setLogcatEnabled(boolean isEnabled) {

        synchronized (logger) {

            if (initialized) {

                updateLogcatHandler(isEnabled);
            }
        }
    }

    public static void setFileLoggingEnabled(Context context, boolean isEnabled) {

        synchronized (logger) {

            if (initialized) {

                final Context applicationContext = context.getApplicationContext();

                updateInternalFileHandler(applicationContext, isEnabled);
                updateExternalFileHandler(applicationContext, isEnabled);
            }
        }
    }

    private static void updateLogcatHandler(boolean isEnabled) {

        if (isEnabled) {
            if (logcatHandler == null) {

                logcatHandler = new LogcatHandler();
                logcatHandler.setLevel(Level.ALL);
            }

            if (logcatHandler != null) {
                logger.addHandler(logcatHandler);
            }
        } else if (logcatHandler != null) {
            logger.removeHandler(logcatHandler);
        }
    }

    private static void updateInternalFileHandler(Context context, boolean isEnabled) {

        if (!isEnabled) {
            if (internalFileHandler != null) {
                logger.removeHandler(internalFileHandler);
            }
        } else {
            if (internalFileHandler == null) {
                internalFileHandler = createInternalFileHandler(context);
            }

            if (internalFileHandler != null) {
                logger.addHandler(internalFileHandler);
            }
        }
    }

    private static void updateExternalFileHandler(Context context, boolean isEnabled) {
        if (!isEnabled) {
            if (externalFileHandler != null) {
                logger.removeHandler(externalFileHandler);
            }
        } else {
            if (externalFileHandler == null) {
                externalFileHandler = createExternalFileHandler(context);
            }

            if (externalFileHandler != null) {
                logger.addHandler(externalFileHandler);
            }
        }
    }

    private static FileHandler createInternalFileHandler(Context context) {
        FileHandler fileHandler = null;
        boolean mkdirs = true;

        try {
            File internalStorageDir = context.getFileStreamPath(decodeString('\u0000', 0, 4).intern());
            if (!internalStorageDir.exists()) {
                mkdirs = internalStorageDir.mkdirs();
            }

            if (mkdirs) {
                fileHandler = createFileHandler(internalStorageDir);
            }
        } catch (IOException e) {
            Log.e(decodeString('\u4819', 4, 5).intern(),
                    decodeString('\ueb5d', 9, 42).intern(), e);
        }

        return fileHandler;
    }

    private static FileHandler createExternalFileHandler(Context context) {
        FileHandler fileHandler = null;

        try {
            if (!deviceInfo.hasPermission(context, decodeString('\u0a3a', 51,
                    41).intern())) {
                return fileHandler;
            } else {
                File file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + decodeString('\u4819', 4,
                        5).intern()
                        + File.separator + context.getPackageName());
                if (!file.exists()) {
                    boolean mkdirs = file.mkdirs();

                    if (!mkdirs) {
                        return fileHandler;
                    }
                }

                fileHandler = createFileHandler(file);
            }
        } catch (IOException e) {
            Log.e(decodeString('\u4819', 4, 5).intern(),
                    decodeString('\ub5f9', 92, 36).intern(), e);
        }

        return fileHandler;
    }

    private static FileHandler createFileHandler(File fileDirectory) throws IOException {
        FileHandler fileHandler = new FileHandler(
                fileDirectory.getAbsolutePath() + File.separator + decodeString('\u0000', 128, 17).intern(),
                5 * 1024 * 1024, 5, true);

        fileHandler.setLevel(Level.ALL);
        fileHandler.setFormatter(new LogFormatter(logHeader));

        return fileHandler;
    }


    private static char[] decodeChars;
    private static long decodeSeed;

    // Decodes an obfuscated string from the static character table.
    private static String decodeString(char key, int offset, int length) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (int) (decodeChars[offset + i] ^ i * decodeSeed ^ key);
        }

        return new String(buf);
    }

    static void initDecodeTable() {
        decodeChars = new char[]{};
        decodeSeed = 5554426669031350802L;
    }
}
