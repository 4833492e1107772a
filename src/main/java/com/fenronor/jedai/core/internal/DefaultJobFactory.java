/*
 * Maps a job name to a new Job. createJob switches on the string's hash code, confirms an exact
 * match against a name built by decode, and reduces the match to a selector from 0 to 2. A second
 * switch then builds a ScheduledJob or CheckJob from the CrashReportStore, or a ConditionJob from
 * the ConfigProvider, and returns null for any other name. createJob and decode both step the two
 * static counters modulo 128, so every call changes state shared by all instances.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

import javax.inject.Inject;

public final class DefaultJobFactory implements JobFactory {
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private static char[] charTable = {};
    private static long multiplier = -4960487445507238244L;
    /**
     * Passed to both ScheduledJob and CheckJob; unlike the other two fields it is not final.
     */
    private CrashReportStore config;
    /**
     * Passed only to ConditionJob.
     */
    private final ConfigProvider queue;
    private final SessionHolder logger;

    @Inject
    DefaultJobFactory(CrashReportStore jediaiConfig, ConfigProvider jobQueue, SessionHolder locDataLogger) {
        this.config = jediaiConfig;
        this.queue = jobQueue;
        this.logger = locDataLogger;
    }

    @Override
    public final Job createJob(String str) {
        int step = primaryCounter + 5;
        secondaryCounter = step % 128;
        char c;
        // Switching on hashCode narrows the name to one candidate per case. The equals check in
        // each case keeps a different string with the same hash from picking that job. A null str
        // throws NullPointerException here.
        switch (str.hashCode()) {
            case (-1859049732):
                if (str.equals(decode('\u1b1e', 13, 10).intern())) {
                    c = 1;
                    break;
                }
                // 65535 is char -1 and stands for no match; it falls to the default branch of the
                // second switch.
                c = 65535;
                break;
            case (-649755003):
                if (str.equals(decode('\ued01', 23, 12).intern())) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case (-154884861):
                if (str.equals(decode('\ufa9a', 0, 13).intern())) {
                    int next = secondaryCounter + 37;
                    primaryCounter = next % 128;
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Selector 0 builds ScheduledJob, 1 builds CheckJob and 2 builds ConditionJob, each a
        // fresh instance per call.
        switch (c) {
            case 0:
                return new ScheduledJob(this.config);
            case 1:
                return new CheckJob(this.config);
            case 2:
                return new ConditionJob(this.queue);
            // Unknown names return null, so callers must check the result before using it.
            default:
                return null;
        }
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decode(char key, int offset, int length) {
        int step = secondaryCounter + 1;
        primaryCounter = step % 128;
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            // The parity of the stepped counter picks the branch for each character.
            int next = primaryCounter + 77;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                chars[index] = (char) (int) ((charTable[offset * index] + (index | multiplier)) % key);
                index += 6;
            } else {
                // Each output char is the table char at offset+index, XORed with index*multiplier
                // and with key, then truncated to 16 bits.
                chars[index] = (char) (int) (charTable[offset + index] ^ index * multiplier ^ key);
                index++;
            }
            int after = primaryCounter + 115;
            secondaryCounter = after % 128;
        }
        return new String(chars);
    }
}
