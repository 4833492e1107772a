/*
 * Runs an Android service that puts itself in the foreground with a notification. Static helpers
 * build an Intent with a fixed action and start the service, using startForegroundService from
 * Android O on and startService before. onStartCommand then checks the action, fetches a
 * notification from JedAIApiWrapperThreadSafe and calls startForeground, or stops the service when
 * the intent, action or notification is missing. Log texts and action names come from decode,
 * which needs the key chars that the static initializer sets through init. Binding is not
 * supported.
 */
package com.fenronor.jedai.core.internal;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.logger.JedAILogger;

public class JedAIForegroundService extends Service {

    // Counters driving the opaque branch checks.
    private static int branchSalt = 1;
    private static int branchState = 0;
    private static final JedAILogger logger;

    // Decodes an obfuscated string literal.
    private static String decode(String str) {
        int i = branchState + 101;
        branchSalt = i % 128;
        int i2 = i % 2;
        // Reads the input in pairs of chars and runs each pair through TeaDecipher.decipher with
        // the four key chars, so the input length must be even. The first output char is the
        // length of the result, which starts at output index 1. For example, a 6-char input gives
        // three deciphered pairs, and if the first output char is 3 the result is output chars 1
        // to 3.
        char[] charArray = str != null ? str.toCharArray() : null;
        int length = charArray.length;
        char[] cArr = new char[length];
        char[] cArr2 = new char[2];
        int i3 = 0;
        while (true) {
            int i4 = 13;
            if (i3 < length) {
                int i5 = branchSalt + 13;
                branchState = i5 % 128;
                int i6 = i5 % 2;
                cArr2[0] = (char) charArray[i3];
                cArr2[1] = (char) charArray[i3 + 1];
                TeaDecipher.decipher(cArr2, cipherKeyFour, cipherKeyOne, cipherKeyThree, cipherKeyTwo);
                cArr[i3] = (char) cArr2[0];
                cArr[i3 + 1] = (char) cArr2[1];
                i3 += 2;
                i4 = branchSalt + 119;
                branchState = i4 % 128;
            } else {
                char c = cArr[0];
                return new String(cArr, 1, c);
            }
        }
    }

    static {
        // init comes first because decode reads the key chars. The key fields at the end of the
        // class have no initializers, so field initialization does not overwrite what init stores.
        init();
        logger = JedAILogger.getLogger(JedAIForegroundService.class);
        int i = branchSalt + 37;
        branchState = i % 128;
        int i2 = i % 2;
    }

    public static void startForegroundCompat(Context context) {
        Intent intent = new Intent(context, JedAIForegroundService.class);
        // This action must match the one onStartCommand accepts, or the started service stops
        // itself at once.
        intent.setAction(decode("").intern());
        // From Android O on, startForegroundService is required, and the service must then call
        // startForeground soon. onStartCommand does this once it has a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? false : true) {
            context.startService(intent);
            int i = branchState + 67;
            branchSalt = i % 128;
            if (i % 2 == 0) {
                try {
                    ((JedAIForegroundService) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            int i2 = branchState + 27;
            branchSalt = i2 % 128;
            if (i2 % 2 == 0) {
                context.startForegroundService(intent);
                Object obj = null;
                try {
                    int length = ((Object[]) obj).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                context.startForegroundService(intent);
            }
        }
    }

    public static void startServiceCompat(Context context) {
        Intent intent = new Intent(context, JedAIForegroundService.class);
        // Builds the same Intent as startForegroundCompat and uses the same version split.
        intent.setAction(decode("").intern());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? false : true) {
            context.startService(intent);
            int i = branchSalt + 7;
            branchState = i % 128;
            if (i % 2 != 0) {
                Object obj = null;
                try {
                    int hashCode = obj.hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            context.startForegroundService(intent);
            int i2 = branchState + 55;
            branchSalt = i2 % 128;
            if (!(i2 % 2 != 0)) {
                Object obj2 = null;
                try {
                    int hashCode2 = obj2.hashCode();
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // The counters are stepped mod 128, and their parity picks between branches that both call
        // super.onCreate and log the same way.
        int i = branchSalt + 109;
        branchState = i % 128;
        int i2 = i % 2;
        Object obj = null;
        if (!(i2 != 0)) {
            super.onCreate();
            logger.info(decode("").intern());
        } else {
            super.onCreate();
            logger.info(decode("").intern());
            try {
                int length = ((Object[]) obj).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = branchSalt + 115;
        branchState = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return;
        }
        try {
            int hashCode = obj.hashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public void onDestroy() {
        int i = branchSalt + 61;
        branchState = i % 128;
        if (i % 2 == 0) {
            logger.info(decode("").intern());
            super.onDestroy();
        } else {
            logger.info(decode("").intern());
            super.onDestroy();
            Object obj = null;
            try {
                int hashCode = obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = branchSalt + 59;
        branchState = i2 % 128;
        if (!(i2 % 2 != 0)) {
            return;
        }
        try {
            ((JedAIForegroundService) null).superHashCode();
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int i2 = branchState + 33;
        branchSalt = i2 % 128;
        int i3 = i2 % 2;
        logger.info(decode("").intern(), Integer.valueOf(startId));
        // Android passes a null intent when it restarts a sticky service after its process was
        // killed. The service then stops and returns START_NOT_STICKY (2) so it is not restarted
        // again.
        if (intent == null) {
            int i4 = branchSalt + 57;
            branchState = i4 % 128;
            int i5 = i4 % 2;
            stopSelf(startId);
            return 2;
        }
        String action = intent.getAction();
        if (!(action == null)) {
            logger.info(decode("").intern(), action, Integer.valueOf(startId));
            // 65535 marks an unknown action. The hash check narrows the match and equals confirms
            // it, giving 0 for the first action and 1 for the second.
            char c = 65535;
            int hashCode = action.hashCode();
            if (hashCode != -1584635947) {
                if (hashCode == -743853521 && action.equals(decode("").intern())) {
                    c = 1;
                }
            } else if (action.equals(decode("").intern())) {
                c = 0;
            }
            // Only action 0 goes on to the foreground. Action 1 and unknown actions call
            // stopSelf(), which, unlike stopSelf(startId), stops the service even if newer start
            // requests are pending.
            if (c != 0) {
                stopSelf();
                return 2;
            }
            Notification notification = JedAIApiWrapperThreadSafe.getNotification();
            // startForeground cannot be called without a notification, so the service stops for
            // this startId instead.
            if (notification == null) {
                logger.info(decode("").intern());
                stopSelf(startId);
                return 2;
            }
            logger.info(decode("").intern());
            // Returns START_STICKY (1) so Android recreates the service if its process is killed.
            // The notification id must be nonzero for startForeground.
            startForeground(261210366, notification);
            return 1;
        }
        int i6 = branchState + 57;
        branchSalt = i6 % 128;
        int i7 = i6 % 2;
        // A start with no action is not handled, so the service stops for this startId.
        stopSelf(startId);
        return 2;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is driven only through start requests, so any bind attempt fails with this
        // exception.
        throw new UnsupportedOperationException(decode("").intern());
    }

    /**
     * Sets the four key chars that decode passes to TeaDecipher. Any decode call made before this
     * runs uses unset keys.
     */
    static void init() {
        cipherKeyTwo = '\u2739';
        cipherKeyOne = '\ue331';
        cipherKeyThree = '\uc8a7';
        cipherKeyFour = '\u4d2e';
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static char cipherKeyOne;
    private static char cipherKeyTwo;
    private static char cipherKeyThree;
    private static char cipherKeyFour;
}
