/*
 * Formats java.util.logging records as one separator-delimited line. Each line holds the timestamp
 * in milliseconds, a formatted date, the logger name, the thread ID and name, the level and the
 * message, followed by a terminator and any stack trace. The date pattern, terminator and fallback
 * log text come from decodeString. That method splits each int into two 16-bit chars and passes
 * each group of four chars through BlowfishCipher.processBlock with a copy of values. One Date and
 * one SimpleDateFormat are shared by all calls.
 */
package com.fenronor.jedai.core.internal;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

final class LogFormatter extends Formatter {
    private static int primaryState = 1;
    private static int secondaryState;
    /**
     * The key for every decodeString call. Each call copies it before use.
     */
    private static int[] values = {};
    /**
     * It is reused and reset for each record, and it is shared together with dateFormat.
     * SimpleDateFormat is not thread-safe, which is why format() is synchronized.
     */
    private Date date;
    private DateFormat dateFormat;
    private char separator;
    private String head;

    /**
     * The separator is set to a tab and then overwritten with a space, so this formatter separates
     * fields with spaces and has no head.
     */
    LogFormatter() {
        this.date = new Date();
        // Only the first 19 decoded chars become the date pattern. Locale.ENGLISH keeps month and
        // day names the same on every device.
        this.dateFormat = new SimpleDateFormat(decodeString(new int[]{}, 19).intern(), Locale.ENGLISH);
        this.separator = '\t';
        this.separator = ' ';
    }

    /**
     * This keeps the tab separator and stores the head that getHead() returns.
     */
    LogFormatter(String head) {
        this.date = new Date();
        this.dateFormat = new SimpleDateFormat(decodeString(new int[]{}, 19).intern(), Locale.ENGLISH);
        this.separator = '\t';
        this.head = head;
    }

    @Override
    public final synchronized String format(LogRecord record) {
        // Fields are appended in a fixed order, each followed by the separator. For millis 1500
        // and the space separator, a line starts with "1500 " and then the formatted date.
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(record.getMillis());
        logBuilder.append(this.separator);
        this.date.setTime(record.getMillis());
        logBuilder.append(this.dateFormat.format(this.date));
        logBuilder.append(this.separator);
        logBuilder.append(record.getLoggerName());
        logBuilder.append(this.separator);
        logBuilder.append(record.getThreadID());
        logBuilder.append(this.separator);
        logBuilder.append(Thread.currentThread().getName());
        logBuilder.append(this.separator);
        logBuilder.append(record.getLevel().getLocalizedName());
        logBuilder.append(this.separator);
        logBuilder.append(formatMessage(record));
        // The one-char terminator ends the message part. Any stack trace follows it.
        logBuilder.append(decodeString(new int[]{}, 1).intern());
        // The stack trace is printed into a StringWriter, so the trace is appended as text to the
        // same line buffer.
        if (record.getThrown() != null) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                record.getThrown().printStackTrace(pw);
                pw.close();
                logBuilder.append(sw.toString());
            } catch (Exception ex) {
                Log.e(decodeString(new int[]{}, 5).intern(),
                        decodeString(new int[]{}, 30).intern(), ex);
            }
        }
        String formatted = logBuilder.toString();
        int state = secondaryState + 25;
        primaryState = state % 128;
        int parity = state % 2;
        return formatted;
    }

    @Override
    public final String getHead(Handler h) {
        int state = secondaryState + 65;
        primaryState = state % 128;
        int parity = state % 2;
        String str = this.head;
        int nextState = secondaryState + 23;
        primaryState = nextState % 128;
        if ((nextState % 2 == 0 ? 64 : 75) != 64) {
            return str;
        }
        try {
            int quotient = 75 / 0;
            return str;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string: each pair of ints holds four chars, deciphered with the key in values.
    private static String decodeString(int[] data, int length) {
        int state = secondaryState + 115;
        primaryState = state % 128;
        int parity = state % 2;
        // One four-char block is reused for every pair of ints.
        char[] block = new char[4];
        // Two chars come from each int, so 4 ints give 8 chars. The data array must have an even
        // length, or data[nextIndex] goes out of bounds.
        char[] result = new char[data.length << 1];
        // The key is copied, so any change processBlock makes to the key cannot reach values or
        // later calls.
        int[] key = values.clone();
        int index = 0;
        while ((index < data.length ? 1 : 0) == 1) {
            // The high 16 bits of an int become the first char and the low 16 bits the second.
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            int nextIndex = index + 1;
            block[2] = (char) (data[nextIndex] >> 16);
            block[3] = (char) data[nextIndex];
            BlowfishCipher.processBlock(block, key, false);
            // Output position is twice the int index, so ints 2 and 3 fill chars 4 to 7.
            int offset = index << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
            index += 2;
            int loopState = secondaryState + 37;
            primaryState = loopState % 128;
            int loopParity = loopState % 2;
        }
        // The length argument trims the result and must not exceed twice the data length.
        return new String(result, 0, length);
    }
}
