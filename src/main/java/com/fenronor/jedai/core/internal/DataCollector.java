/*
 * Keeps the current Config in PlatformSettings and in step with a stored file. start() reads that
 * file into the shared state and falls back to a new default Config when the file can't be
 * resolved, is missing, can't be read or won't parse. It then passes a ScheduledTask record to the
 * scheduler callback. isEnabled() fetches a raw config string, and when the string is non-empty
 * and differs from a decoded sentinel, it parses the string, writes it to the same file, stores it
 * and notifies listeners on the main looper. getConfig() reads that shared state, and within this
 * class start() is what first fills it.
 */
package com.fenronor.jedai.core.internal;

import android.os.Looper;

import com.fenronor.jedai.core.config.Config;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataCollector implements ConfigProvider {
    /**
     * Set by initKey() in the static initializer. decode() mixes it into every character, so
     * initKey() must run before any decode call.
     */
    private static long DECODE_KEY;
    // Counters updated throughout; their parity keeps the guarded failure branches unreachable.
    static int sequence;
    static int sequenceIndex;
    /**
     * Iterated on the main looper when a new config is applied. Because it is a set, registering
     * the same listener twice keeps only one entry.
     */
    public Set<ConfigProvider.ConfigListener> listeners;
    /**
     * Supplies the main-thread handler that config updates are posted to.
     */
    private final MainHandlerHolder handlerHolder;
    private static final JedAILogger LOGGER;
    /**
     * Source of the raw config string that isEnabled() reads.
     */
    private final ValueFetcher preferences;
    /**
     * Receives the task record built at the end of start().
     */
    private final ResultCallback scheduler;
    /**
     * Shared settings whose config field is what getConfig() returns and what loads and updates
     * replace.
     */
    final PlatformSettings state;

    static {
        sequenceIndex = 1;
        // Runs before the logger is created, so the key is in place for any later decode call.
        initKey();
        LOGGER = JedAILogger.getLogger(DataCollector.class);
        int next = sequence + 113;
        sequenceIndex = next % 128;
        int parity = next % 2;
    }

    @Inject
    public DataCollector(ValueFetcher preferences, ResultCallback jobScheduler, PlatformSettings config, MainHandlerHolder mainHandlerHolder) {
        this.listeners = new HashSet();
        this.preferences = preferences;
        this.scheduler = jobScheduler;
        this.state = config;
        this.handlerHolder = mainHandlerHolder;
    }

    /**
     * Returns false only when the fetcher yields null. Every non-null string returns true, whether
     * it is applied, empty or equal to the sentinel.
     */
    @Override // com.fenronor.jedai.core.internal.ConfigProvider
    public final boolean isEnabled() {
        String config = this.preferences.fetchValue();
        if (config != null) {
            boolean notEmpty = false;
            // An empty string counts the same as the sentinel: it is logged and not applied.
            if (!config.equals("")) {
                notEmpty = true;
            }
            if (notEmpty && !config.equals(decode("").intern())) {
                MainHandlerHolder holder = this.handlerHolder;
                // The whole update runs as one unit: parse, persist to file, store in state, then
                // notify listeners.
                Runnable runnable = new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        PlatformSettings platformSettings = DataCollector.this.state;
                        Config parsedConfig = ConfigParser.parse(config);
                        // If the string fails to parse, state.config keeps its old value, but the
                        // listeners below are still notified.
                        if (parsedConfig != null) {
                            File file = AppFileResolver.resolveFile(platformSettings.context, PlatformSettings.decode('\u048b', 0, 6).intern());
                            if (file == null) {
                                PlatformSettings.logger.warning(PlatformSettings.decode('\ue35f', 6, 61).intern());
                            } else {
                                Writer fileWriter = null;
                                try {
                                    // The raw string is persisted rather than a re-serialized
                                    // Config, so the next start() parses exactly what was
                                    // received.
                                    fileWriter = new FileWriter(file);
                                    fileWriter.write(config);
                                    // state.config is replaced only after the write call returns.
                                    // An IOException from opening or writing the file leaves the
                                    // previous config in place.
                                    platformSettings.config = parsedConfig;
                                    PlatformSettings.logger.info(PlatformSettings.decode('\0', 67, 22).intern(), platformSettings.config);
                                } catch (IOException e) {
                                    PlatformSettings.logger.error(e, PlatformSettings.decode('\ua8fe', 113, 40).intern());
                                } finally {
                                    if (fileWriter != null) {
                                        try {
                                            fileWriter.close();
                                        } catch (IOException e) {
                                            PlatformSettings.logger.error(e, PlatformSettings.decode('\0', 89, 24).intern());
                                        }
                                    }
                                }
                            }
                        }
                        // Listeners always receive state.config, which may be the unchanged
                        // previous value if parsing failed or the file couldn't be resolved.
                        for (ConfigProvider.ConfigListener configListener : DataCollector.this.listeners) {
                            configListener.onConfigChanged(DataCollector.this.state.config);
                        }
                    }
                };
                // When called off the main thread, the update is posted and isEnabled() returns
                // before it is applied. On the main thread it runs synchronously before the method
                // returns.
                if (Looper.myLooper() != holder.mainHandler.getLooper()) {
                    holder.mainHandler.post(runnable);
                } else {
                    int next = sequence + 83;
                    sequenceIndex = next % 128;
                    runnable.run();
                    if (next % 2 == 0) {
                        int unreachable = 55 / 0;
                    }
                }
                return true;
            }
            LOGGER.info(decode("").intern());
            int next = sequenceIndex + 73;
            sequence = next % 128;
            int parity = next % 2;
            return true;
        }
        // A null from the fetcher is the only path that returns false.
        LOGGER.warning(decode("").intern());
        return false;
    }

    @Override // com.fenronor.jedai.core.internal.ConfigProvider
    public final Config getConfig() {
        int next = sequence + 23;
        sequenceIndex = next % 128;
        // Reads the shared state directly, so a value set by start() or by an applied update shows
        // up here.
        Config config = this.state.config;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        int after = sequence + 73;
        sequenceIndex = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
        }
        return config;
    }

    @Override // com.fenronor.jedai.core.internal.ConfigProvider
    public final void start() {
        PlatformSettings platformSettings = this.state;
        // Uses the same decode arguments as the write in isEnabled(), so it resolves the same
        // file, and a config applied earlier is reloaded here.
        File file = AppFileResolver.resolveFile(platformSettings.context, PlatformSettings.decode('\u048b', 0, 6).intern());
        // Each failure path (unresolved file, missing file, null parse result, read error)
        // installs a fresh default Config, so state.config is set once start() returns normally.
        if (file == null) {
            PlatformSettings.logger.warning(PlatformSettings.decode('\0', 153, 60).intern());
            platformSettings.config = new Config();
        } else if (!file.exists()) {
            PlatformSettings.logger.info(PlatformSettings.decode('\0', 213, 32).intern());
            platformSettings.config = new Config();
        } else {
            // Load the stored configuration, falling back to defaults when it cannot be read.
            InputStream stream = null;
            try {
                stream = new FileInputStream(file);
                // The whole stream is read and parsed in one step, and a null parse result is
                // replaced with a default just below.
                platformSettings.config = ConfigParser.parse(StreamUtils.readFully(stream));
                if (platformSettings.config == null) {
                    PlatformSettings.logger.error(PlatformSettings.decode('\ubfdf', 245, 26).intern());
                    platformSettings.config = new Config();
                }
                PlatformSettings.logger.info(PlatformSettings.decode('\u7441', 271, 21).intern(), platformSettings.config);
            } catch (FileNotFoundException e) {
                PlatformSettings.logger.error(e, PlatformSettings.decode('\ua2ac', 318, 31).intern());
                platformSettings.config = new Config();
            } catch (IOException e) {
                PlatformSettings.logger.error(e, PlatformSettings.decode('\0', 349, 25).intern());
                platformSettings.config = new Config();
            } finally {
                // Runs on every path. A close failure is only logged and doesn't undo the config
                // that was loaded.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        PlatformSettings.logger.error(e, PlatformSettings.decode('\0', 292, 26).intern());
                    }
                }
            }
        }
        // The task record is built and handed on no matter which load path ran above.
        ScheduledTask.RecordBuilder recordBuilder = new ScheduledTask.RecordBuilder(decode("").intern());
        recordBuilder.attempts = 21600000L;
        recordBuilder.enabled = true;
        recordBuilder.active = false;
        recordBuilder.locked = true;
        recordBuilder.deleted = true;
        ScheduledTask record = recordBuilder.build();
        // The record goes to the scheduler through onFailure, which is the only place start()
        // passes it on.
        this.scheduler.onFailure(record);
    }

    @Override // com.fenronor.jedai.core.internal.ConfigProvider
    public final void addListener(ConfigProvider.ConfigListener configListener) {
        int next = sequenceIndex + 111;
        sequence = next % 128;
        int parity = next % 2;
        // Adding a listener that is already registered leaves the set unchanged.
        this.listeners.add(configListener);
        int after = sequenceIndex + 41;
        sequence = after % 128;
        int afterParity = after % 2;
    }

    @Override // com.fenronor.jedai.core.internal.ConfigProvider
    public final void removeListener(ConfigProvider.ConfigListener configListener) {
        int next = sequence + 37;
        sequenceIndex = next % 128;
        int parity = next % 2;
        // Removing a listener that isn't registered has no effect.
        this.listeners.remove(configListener);
        int after = sequence + 121;
        sequenceIndex = after % 128;
        if (after % 2 == 0) {
            int unreachable = 64 / 0;
        }
    }

    // Decodes an obfuscated string with the static key.
    private static String decode(String encoded) {
        // Turns the input into a char array and shuffles it with DECODE_KEY through CharShuffler.
        // It then rewrites positions from index 4 upward and returns only the characters after the
        // first four.
        Object source = encoded;
        int next = sequenceIndex + 71;
        sequence = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            if (encoded != null) {
                source = encoded.toCharArray();
            }
        } else if (encoded != null) {
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        // The first four shuffled chars serve as a mask inside the loop and are dropped from the
        // result.
        char[] decoded = CharShuffler.shuffle(DECODE_KEY, chars);
        int after = sequence + 53;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        int index = 4;
        // At each step the counter parity picks the rewrite. One rewrite XORs the char with
        // decoded[index % 4] and (index - 4) times the key, cut to a char, then moves ahead by
        // one. The other ANDs the char with decoded[index >> 2], subtracts index / 3 times the
        // key, then jumps ahead 57.
        while (index < decoded.length) {
            int step = sequence + 125;
            sequenceIndex = step % 128;
            if (step % 2 != 0) {
                decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * DECODE_KEY);
                index++;
                continue;
            }
            int third = index / 3;
            decoded[index] = (char) (int) ((decoded[index] & decoded[index >> 2]) - third * DECODE_KEY);
            index += 57;
        }
        // The result is always four chars shorter than the shuffled array.
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Called only from the static initializer shown, before the logger field is set.
     */
    static void initKey() {
        DECODE_KEY = -6162947442132549111L;
    }
}
