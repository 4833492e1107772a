package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComponentImpl implements ApiWrapperComponent {
    private static char gridKey = '\u0005';
    private static int counter;
    private static int index = 1;
    private static char[] table = {};
    private Provider<Context> contextProvider;
    private Provider<PoiUpdateNotifier> monitorProvider;
    private IdProvider idProvider;
    private Provider<AlarmManager> alarmManagerProvider;
    private CoreComponent coreProvider;
    private UploadProvider uploadProvider;
    private DataProvider dataProvider;
    private SensorProvider sensorHolder;
    private AlarmProvider alarmProvider;
    private Provider<AlarmScheduler> configProvider;
    private Provider<WatchdogAlarmScheduler> storageProvider;
    private AnalyticsProvider analyticsProvider;
    private Provider<CollectionLifecycle> sensorProvider;
    private ServiceFactory3 schedulerProvider;
    private NetworkProvider networkProvider;
    private Provider<RequestFactoryImpl> pipelineProvider;
    private EventProvider eventProvider;
    private StorageProvider channelSource;
    private ReportProvider reportProvider;
    private LocationProvider2 locationProvider;
    private TrackerProvider trackerProvider;
    private DevToolsProvider sensorBridge;
    private WorkerProvider workerProvider;
    private ClockProvider clockProvider;
    private TimerProvider timerProvider;
    private Provider<JedAIManager> componentSet;
    private ChannelProvider channelProvider;
    private AppComponent coreComponent;
    private PrefsProvider prefsProvider;
    private SettingsProvider settingsProvider;
    private ScheduleProvider scheduleProvider;
    private HandlerProvider handlerProvider;
    private ConfigProvider devToolsProvider;

    private ComponentImpl(ComponentBuilderImpl componentBuilderImpl) {
        this.contextProvider = InstanceFactory.create(componentBuilderImpl.status);
        this.idProvider = new IdProvider(componentBuilderImpl.component);
        this.alarmManagerProvider = DoubleCheck.provider(AlarmManagerFactory.create(componentBuilderImpl.holder, this.contextProvider));
        this.configProvider = DoubleCheck.provider(AlarmSchedulerFactory.create(this.contextProvider, this.alarmManagerProvider));
        this.dataProvider = new DataProvider(componentBuilderImpl.component);
        this.storageProvider = DoubleCheck.provider(ComponentFactory3.create(this.configProvider, this.contextProvider, this.dataProvider));
        this.sensorProvider = DoubleCheck.provider(CollectionLifecycleFactory.create(componentBuilderImpl.holder, this.storageProvider));
        this.trackerProvider = new TrackerProvider(componentBuilderImpl.component);
        this.uploadProvider = new UploadProvider(componentBuilderImpl.component);
        this.analyticsProvider = new AnalyticsProvider(componentBuilderImpl.component);
        this.workerProvider = new WorkerProvider(componentBuilderImpl.component);
        this.channelProvider = new ChannelProvider(componentBuilderImpl.component);
        this.schedulerProvider = ServiceFactory3.create(this.analyticsProvider, this.workerProvider, this.channelProvider);
        this.coreProvider = new CoreComponent(componentBuilderImpl.component);
        this.sensorHolder = new SensorProvider(componentBuilderImpl.component);
        this.eventProvider = new EventProvider(componentBuilderImpl.component);
        this.alarmProvider = new AlarmProvider(componentBuilderImpl.component);
        this.handlerProvider = new HandlerProvider(componentBuilderImpl.component);
        this.pipelineProvider = DoubleCheck.provider(MultiDependencyFactory2.create(this.contextProvider, this.coreProvider, this.dataProvider, this.sensorHolder, this.eventProvider, this.alarmProvider, this.handlerProvider));
        this.networkProvider = new NetworkProvider(componentBuilderImpl.component);
        this.channelSource = new StorageProvider(componentBuilderImpl.component);
        this.reportProvider = new ReportProvider(componentBuilderImpl.component);
        this.locationProvider = new LocationProvider2(componentBuilderImpl.component);
        this.scheduleProvider = new ScheduleProvider(componentBuilderImpl.component);
        this.sensorBridge = new DevToolsProvider(componentBuilderImpl.component);
        this.clockProvider = new ClockProvider(componentBuilderImpl.component);
        this.timerProvider = new TimerProvider(componentBuilderImpl.component);
        this.monitorProvider = DoubleCheck.provider(ConfigFactory2.create(this.channelSource));
        this.prefsProvider = new PrefsProvider(componentBuilderImpl.component);
        this.settingsProvider = new SettingsProvider(componentBuilderImpl.component);
        this.devToolsProvider = new ConfigProvider(componentBuilderImpl.component);
        this.componentSet = DoubleCheck.provider(ComponentFactory.create(this.contextProvider, this.idProvider, this.sensorProvider, this.trackerProvider, this.uploadProvider, this.schedulerProvider, this.analyticsProvider, this.pipelineProvider, this.alarmProvider, this.dataProvider, this.networkProvider, this.channelSource, this.reportProvider, this.locationProvider, this.scheduleProvider, this.sensorHolder, this.sensorBridge, this.clockProvider, this.timerProvider, this.monitorProvider, this.workerProvider, this.prefsProvider, this.channelProvider, this.settingsProvider, this.devToolsProvider));
        this.coreComponent = componentBuilderImpl.component;
    }

    public static Builder builder() {
        ComponentBuilderImpl builder = new ComponentBuilderImpl();
        int next = counter + 25;
        index = next % 128;
        if ((next % 2 == 0 ? 30 : 84) != 84) {
            try {
                int size = ((Object[]) null).length;
                return builder;
            } catch (Throwable e) {
                throw e;
            }
        }
        return builder;
    }

    @Override
    public final void inject(JedAIApiWrapperThreadSafe jedAIApiWrapperThreadSafe) {
        int next = index + 91;
        counter = next % 128;
        int parity = next % 2;
        JedAIApiWrapperThreadSafe_MembersInjector.injectWorkerProvider(jedAIApiWrapperThreadSafe, DoubleCheck.lazy(this.componentSet));
        JedAIApiWrapperThreadSafe_MembersInjector.injectConfig(jedAIApiWrapperThreadSafe, Preconditions.checkNotNull(this.coreComponent.getStringDecryptor(), decodeString((byte) 125, 56, "").intern()));
        int last = counter + 69;
        index = last % 128;
        if ((last % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int unreachable = 37 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a string literal by substituting character pairs through a lookup grid.
    private static String decodeString(byte offset, int length, String source) {
        Object chars = source;
        int enabled = 1;
        int position = 0;
        if ((source != null ? 1 : 0) != 0) {
            int next = counter + 99;
            index = next % 128;
            if (next % 2 == 0) {
                chars = source.toCharArray();
                try {
                    int unreachable = 84 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                chars = source.toCharArray();
            }
        }
        char[] input = (char[]) chars;
        char[] lookup = table;
        char key = gridKey;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - offset);
            int next = counter + 53;
            index = next % 128;
            int parity = next % 2;
        }
        if ((length <= 1 ? 0 : enabled) != 0) {
            for (; position < length; position += 2) {
                char first = input[position];
                int pair = position + 1;
                char second = input[pair];
                if ((first == second ? 51 : 5) != 51) {
                    int firstRow = IndexUtil.divide(first, key);
                    int firstColumn = IndexUtil.remainder(first, key);
                    int secondRow = IndexUtil.divide(second, key);
                    int secondColumn = IndexUtil.remainder(second, key);
                    if ((firstColumn == secondColumn ? 53 : 32) != 53) {
                        if (firstRow == secondRow) {
                            int firstShifted = IndexUtil.wrapDecrement(firstColumn, key);
                            int secondShifted = IndexUtil.wrapDecrement(secondColumn, key);
                            int firstIndex = IndexUtil.linearIndex(firstRow, firstShifted, key);
                            int secondIndex = IndexUtil.linearIndex(secondRow, secondShifted, key);
                            output[position] = lookup[firstIndex];
                            output[pair] = lookup[secondIndex];
                        } else {
                            int firstIndex = IndexUtil.linearIndex(firstRow, secondColumn, key);
                            int secondIndex = IndexUtil.linearIndex(secondRow, firstColumn, key);
                            output[position] = lookup[firstIndex];
                            output[pair] = lookup[secondIndex];
                        }
                    } else {
                        int next = counter + 93;
                        index = next % 128;
                        int parity = next % 2;
                        int firstShifted = IndexUtil.wrapDecrement(firstRow, key);
                        int secondShifted = IndexUtil.wrapDecrement(secondRow, key);
                        int firstIndex = IndexUtil.linearIndex(firstShifted, firstColumn, key);
                        int secondIndex = IndexUtil.linearIndex(secondShifted, secondColumn, key);
                        output[position] = lookup[firstIndex];
                        output[pair] = lookup[secondIndex];
                    }
                } else {
                    output[position] = (char) (first - offset);
                    output[pair] = (char) (second - offset);
                }
            }
        }
        return new String(output);
    }

    static final class ChannelProvider implements Provider {
        private static short[] tag;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        ChannelProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int i = buildCounter + 7;
            buildIndex = i % 128;
            int parity = i % 2;
            SessionHolder a = Preconditions.checkNotNull(this.clock.getSettingsProvider(), vita(-626384262, 1442303694, 33, (short) 0, (byte) 111).intern());
            int last = buildIndex + 117;
            buildCounter = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal from a running sum over a byte or short table.
        private static String vita(int first, int start, int length, short delta, byte mask) {
            StringBuilder sb = new StringBuilder();
            int seedB = length + buildSeedB;
            int extra = 0;
            int position = 1;
            int lookup;
            if ((seedB == -1 ? 1 : 0) != 1) {
                lookup = 0;
            } else {
                int step = buildCounter + 113;
                buildIndex = step % 128;
                int stepParity = step % 2;
                lookup = 1;
            }
            if (lookup != 0) {
                int step = buildIndex + 107;
                buildCounter = step % 128;
                int stepParity = step % 2;
                if ((buildBytes != null ? 1 : 0) != 1) {
                    seedB = (short) (tag[buildSeedC + start] + buildSeedB);
                } else {
                    int inner = buildIndex + 19;
                    buildCounter = inner % 128;
                    int innerParity = inner % 2;
                    seedB = (byte) (buildBytes[buildSeedC + start] + buildSeedB);
                }
            }
            if ((seedB > 0 ? 1 : 0) == 1) {
                int seedC = start + seedB - 2 + buildSeedC + (lookup != 0 ? 1 : extra);
                char c = (char) (first + buildSeedA);
                sb.append(c);
                for (; position < seedB; position++) {
                    int step = buildCounter + 9;
                    buildIndex = step % 128;
                    int stepParity = step % 2;
                    byte[] bytes = buildBytes;
                    if (bytes != null) {
                        c += (byte) (bytes[seedC] + delta) ^ mask;
                        seedC--;
                    } else {
                        c += (short) (tag[seedC] + delta) ^ mask;
                        seedC--;
                    }
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        private static int buildCounter;
        private static int buildIndex = 1;
        private static int buildSeedB = 23;
        private static byte[] buildBytes = {};
        private static int buildSeedA = 626384329;
        private static int buildSeedC = -1442303694;
    }

    static final class WorkerProvider implements Provider {
        private static short[] tag;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        WorkerProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int i = buildCounter + 91;
            buildIndex = i % 128;
            com.fenronor.jedai.core.internal.ConfigProvider handle;
            int length;
            if ((i % 2 == 0 ? 71 : 79) != 71) {
                handle = this.clock.getServiceHandle();
                length = -15;
            } else {
                handle = this.clock.getServiceHandle();
                length = 120;
            }
            return Preconditions.checkNotNull(handle, trekker(1880002731, 1005407012, length, (short) 0, (byte) 0).intern());
        }

        // Decodes a string literal from a running sum over a byte or short table.
        private static String trekker(int first, int start, int length, short delta, byte mask) {
            StringBuilder sb = new StringBuilder();
            int seedB = length + buildSeedB;
            int lookup;
            if ((seedB == -1 ? 93 : 72) != 72) {
                int step = buildIndex + 107;
                buildCounter = step % 128;
                if (step % 2 != 0) {
                    lookup = 0;
                } else {
                    lookup = 1;
                }
            } else {
                lookup = 0;
            }
            if (lookup != 0) {
                byte[] bytes = buildBytes;
                if (bytes != null) {
                    seedB = (byte) (bytes[buildSeedC + start] + buildSeedB);
                } else {
                    seedB = (short) (tag[buildSeedC + start] + buildSeedB);
                }
            }
            if (seedB > 0) {
                int step = buildIndex + 85;
                buildCounter = step % 128;
                int seedC;
                int extra;
                computeExtra: {
                    if ((step % 2 != 0 ? 1 : 0) != 0) {
                        seedC = start + seedB >> 5 >>> buildSeedC;
                        if ((lookup != 0 ? 24 : 4) == 4) {
                            extra = 0;
                            break computeExtra;
                        }
                    } else {
                        seedC = start + seedB - 2 + buildSeedC;
                        if (lookup == 0) {
                            extra = 0;
                            break computeExtra;
                        }
                    }
                    int inner = buildCounter + 67;
                    buildIndex = inner % 128;
                    if (inner % 2 == 0) {}
                    extra = 1;
                }
                int cursor = seedC + extra;
                char c = (char) (first + buildSeedA);
                sb.append(c);
                for (int position = 1; (position < seedB ? 43 : 30) == 43; position++) {
                    if ((buildBytes != null ? 1 : 0) != 1) {
                        c += (short) (tag[cursor] + delta) ^ mask;
                        cursor--;
                    } else {
                        int loopStep = buildIndex + 95;
                        buildCounter = loopStep % 128;
                        int nextCursor;
                        int value;
                        if (loopStep % 2 != 0) {
                            byte[] bytes = buildBytes;
                            nextCursor = cursor + 45;
                            value = c % ((byte) (bytes[cursor] % delta) ^ mask);
                        } else {
                            byte[] bytes = buildBytes;
                            nextCursor = cursor - 1;
                            value = c + ((byte) (bytes[cursor] + delta) ^ mask);
                        }
                        c = (char) value;
                        cursor = nextCursor;
                    }
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        private static int buildSeedB = 14;
        private static byte[] buildBytes = {};
        private static int buildCounter;
        private static int buildSeedC = -1005407012;
        private static int buildIndex = 1;
        private static int buildSeedA = -1880002664;
    }

    static final class ClockProvider implements Provider {
        private static int offset = 137;
        private static int counter;
        private static int index = 1;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        ClockProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 29;
            counter = next % 128;
            int parity = next % 2;
            LocationRecorder a = Preconditions.checkNotNull(this.clock.getLocationRecorder(), window(56, 24, 232, true, "").intern());
            int last = index + 95;
            counter = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal by shifting, rotating and optionally reversing its characters.
        private static String window(int length, int rotation, int delta, boolean reverse, String source) {
            int position = 0;
            char[] input = (char[]) ((source != null ? 1 : 0) != 0 ? source.toCharArray() : source);
            char[] shifted = new char[length];
            for (int i = 0; i < length; i++) {
                int step = index + 23;
                counter = step % 128;
                int stepParity = step % 2;
                shifted[i] = (char) (input[i] + delta);
                shifted[i] -= offset;
            }
            if (rotation > 0) {
                int step = counter + 119;
                index = step % 128;
                int stepParity = step % 2;
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
                int after = index + 95;
                counter = after % 128;
                if (after % 2 != 0) {}
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (; position < length; position++) {
                    result[position] = shifted[length - position - 1];
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }
    }

    static final class ReportProvider implements Provider {
        private static int index = 1;
        private static int counter;
        private static char[] table = {};
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        ReportProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 79;
            counter = next % 128;
            VisitReporter reporter;
            int[] params;
            boolean reverse;
            if ((next % 2 != 0 ? 43 : 27) != 43) {
                reporter = this.clock.getVisitReporter();
                params = new int[]{};
                reverse = true;
            } else {
                reporter = this.clock.getVisitReporter();
                params = new int[]{};
                reverse = false;
            }
            return Preconditions.checkNotNull(reporter, pulse(params, "", reverse).intern());
        }

        // Decodes a string literal from a slice of the character table.
        private static String pulse(int[] params, String source, boolean reverse) {
            try {
                Object raw = source;
                int next = index + 29;
                counter = next % 128;
                int parity = next % 2;
                int position = 0;
                if ((parity != 0 ? 1 : 0) != 1) {
                    if ((source != null ? 4 : 83) == 4) {
                        raw = source.getBytes("");
                    }
                } else {
                    int marker;
                    try {
                        int unreachable = 19 / 0;
                        marker = source != null ? 21 : 7;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker != 7) {
                        raw = source.getBytes("");
                    }
                }
                byte[] bits = (byte[]) raw;
                int start = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] chars = table;
                char[] slice = new char[length];
                System.arraycopy(chars, start, slice, 0, length);
                char[] decoded;
                if ((bits != null ? 1 : 0) != 0) {
                    decoded = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        if (bits[i] == 1) {
                            int step = index + 49;
                            counter = step % 128;
                            int stepParity = step % 2;
                            decoded[i] = (char) ((slice[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((slice[i] << 1) - previous);
                        }
                        previous = decoded[i];
                    }
                } else {
                    decoded = slice;
                }
                if (rotation > 0) {
                    int step = index + 53;
                    counter = step % 128;
                    char[] copy;
                    int split;
                    if (step % 2 != 0) {
                        copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 1, decoded, length + rotation, rotation);
                        split = length - rotation;
                    } else {
                        copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        split = length - rotation;
                        System.arraycopy(copy, 0, decoded, split, rotation);
                    }
                    System.arraycopy(copy, rotation, decoded, 0, split);
                }
                char[] result;
                if (reverse) {
                    result = new char[length];
                    int i = 0;
                    while (i < length) {
                        int step = index + 37;
                        counter = step % 128;
                        int stepParity = step % 2;
                        result[i] = decoded[length - i - 1];
                        i++;
                        int after = index + 27;
                        counter = after % 128;
                        int afterParity = after % 2;
                    }
                } else {
                    result = decoded;
                }
                if ((delta > 0 ? 89 : 22) == 89) {
                    int step = index + 35;
                    counter = step % 128;
                    int stepParity = step % 2;
                    for (; position < length; position++) {
                        result[position] -= params[2];
                    }
                }
                return new String(result);
            } catch (Throwable error) {
                throw rethrow(error);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static final class ScheduleProvider implements Provider {
        private static int index = 1;
        private static int counter;
        private static int offset = 118;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        ScheduleProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 97;
            index = next % 128;
            int parity = next % 2;
            LocationEventSink a = Preconditions.checkNotNull(this.clock.getLocationEventSink(), refill(56, 9, 213, true, "").intern());
            int last = counter + 95;
            index = last % 128;
            if ((last % 2 == 0 ? 28 : 3) != 28) {
                return a;
            }
            try {
                ((ScheduleProvider) null).hashCode();
                return a;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes a string literal by shifting, rotating and optionally reversing its characters.
        private static String refill(int length, int rotation, int delta, boolean reverse, String source) {
            Object raw = source;
            int next = counter + 109;
            index = next % 128;
            int parity = next % 2;
            int position = 0;
            if ((parity == 0 ? 0 : 1) != 1) {
                try {
                    ((ScheduleProvider) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (source != null) {
                    raw = source.toCharArray();
                }
            } else if (source != null) {
                raw = source.toCharArray();
            }
            char[] input = (char[]) raw;
            char[] shifted = new char[length];
            for (int i = 0; (i < length ? 41 : 44) != 44; i++) {
                shifted[i] = (char) (input[i] + delta);
                shifted[i] -= offset;
            }
            if (rotation > 0) {
                int step = counter + 9;
                index = step % 128;
                int stepParity = step % 2;
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            if (reverse) {
                int step = counter + 19;
                index = step % 128;
                if (step % 2 == 0) {
                    result = new char[length];
                    position = 1;
                } else {
                    result = new char[length];
                }
                for (; position < length; position++) {
                    result[position] = shifted[length - position - 1];
                }
            } else {
                result = shifted;
            }
            String decoded = new String(result);
            int last = counter + 7;
            index = last % 128;
            int lastParity = last % 2;
            return decoded;
        }
    }

    static final class StorageProvider implements Provider {
        private static int counter;
        private static int index = 1;
        private static short[] shortTable;
        private static byte[] byteTable = {};
        private static int charOffset = 277678899;
        private static int lengthOffset = 64;
        private static int tableOffset = -2139181590;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        StorageProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 87;
            index = next % 128;
            int parity = next % 2;
            PoiTracker a = Preconditions.checkNotNull(this.clock.getPoiTracker(), blocks((short) 0, (byte) 0, -8, -277678832, 2139181590).intern());
            int last = index + 7;
            counter = last % 128;
            if ((last % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int unreachable = 87 / 0;
                    return a;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return a;
        }

        // Decodes a string literal from a running sum over a byte or short table.
        private static String blocks(short delta, byte mask, int length, int first, int start) {
            StringBuilder builder = new StringBuilder();
            int count = length + lengthOffset;
            int extra = 0;
            int position = 1;
            int lookup;
            if ((count == -1 ? 62 : 72) != 62) {
                lookup = 0;
            } else {
                lookup = 1;
            }
            if (lookup != 0) {
                if ((byteTable != null ? 1 : 0) != 1) {
                    count = (short) (shortTable[tableOffset + start] + lengthOffset);
                } else {
                    count = (byte) (byteTable[tableOffset + start] + lengthOffset);
                }
            }
            if ((count > 0 ? 45 : 63) == 45) {
                int next = index + 101;
                counter = next % 128;
                int parity = next % 2;
                int cursorBase = start + count - 2 + tableOffset;
                if (lookup != 0) {
                    int step = counter + 107;
                    index = step % 128;
                    extra = step % 2 == 0 ? 1 : 1;
                }
                int cursor = cursorBase + extra;
                char c = (char) (first + charOffset);
                builder.append(c);
                for (; position < count; position++) {
                    int step = counter + 89;
                    index = step % 128;
                    int stepParity = step % 2;
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        c += (byte) (bytes[cursor] + delta) ^ mask;
                        cursor--;
                    } else {
                        c += (short) (shortTable[cursor] + delta) ^ mask;
                        cursor--;
                    }
                    builder.append(c);
                }
            }
            return builder.toString();
        }
    }

    static final class TimerProvider implements Provider {
        private static short[] shortTable;
        private static int index = 1;
        private static int counter;
        private static byte[] byteTable = {};
        private static int charOffset = 592455853;
        private static int lengthOffset = 97;
        private static int tableOffset = 1739355391;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        TimerProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 37;
            index = next % 128;
            int parity = next % 2;
            SchemaMigrator a = Preconditions.checkNotNull(this.clock.getSchemaMigrator(), maximal((short) 0, (byte) 0, -41, -592455786, -1739355391).intern());
            int last = counter + 7;
            index = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal from a running sum over a byte or short table.
        private static String maximal(short delta, byte mask, int length, int first, int start) {
            StringBuilder builder = new StringBuilder();
            int count = length + lengthOffset;
            int extra = 0;
            int position = 1;
            int lookup;
            if ((count == -1 ? 1 : 0) != 1) {
                lookup = 0;
            } else {
                int next = counter + 101;
                index = next % 128;
                int parity = next % 2;
                lookup = 1;
            }
            if ((lookup != 0 ? 1 : 0) == 1) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[tableOffset + start] + lengthOffset);
                } else {
                    count = (short) (shortTable[tableOffset + start] + lengthOffset);
                }
            }
            if (count > 0) {
                int next = counter + 41;
                index = next % 128;
                int cursorBase;
                int jump;
                if (next % 2 == 0) {
                    cursorBase = (start - count) * 5 >> tableOffset;
                    if ((lookup != 0 ? 0 : 1) == 1) {
                        jump = counter + 103;
                        index = jump % 128;
                        int jumpParity = jump % 2;
                    } else {
                        extra = 1;
                    }
                } else {
                    cursorBase = start + count - 2 + tableOffset;
                    if (lookup == 0) {
                        jump = counter + 103;
                        index = jump % 128;
                        int jumpParity = jump % 2;
                    } else {
                        extra = 1;
                    }
                }
                int cursor = cursorBase + extra;
                char c = (char) (first + charOffset);
                builder.append(c);
                for (; (position < count ? 34 : 66) != 66; position++) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int step = index + 79;
                        counter = step % 128;
                        int nextCursor;
                        int value;
                        if (step % 2 != 0) {
                            nextCursor = cursor + 35;
                            value = c % ((byte) (bytes[cursor] >> delta) & mask);
                        } else {
                            nextCursor = cursor - 1;
                            value = c + ((byte) (bytes[cursor] + delta) ^ mask);
                        }
                        c = (char) value;
                        cursor = nextCursor;
                    } else {
                        c += (short) (shortTable[cursor] + delta) ^ mask;
                        cursor--;
                    }
                    builder.append(c);
                }
            }
            String result = builder.toString();
            int last = index + 109;
            counter = last % 128;
            int lastParity = last % 2;
            return result;
        }
    }

    static final class DevToolsProvider implements Provider {
        private static int counter;
        private static int index = 1;
        private static char[] table = {};
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        DevToolsProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 91;
            index = next % 128;
            if (next % 2 == 0) {}
            DevTools a = Preconditions.checkNotNull(this.clock.getDevTools(), transform(new int[]{}, true, "").intern());
            int last = counter + 111;
            index = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal from a slice of the character table.
        private static String transform(int[] params, boolean reverse, String source) {
            try {
                Object raw = source;
                if (source != null) {
                    int step = counter + 65;
                    index = step % 128;
                    int stepParity = step % 2;
                    raw = source.getBytes("");
                }
                byte[] bits = (byte[]) raw;
                int start = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] chars = table;
                char[] slice = new char[length];
                System.arraycopy(chars, start, slice, 0, length);
                char[] decoded;
                if (bits != null) {
                    decoded = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        if (bits[i] == 1) {
                            decoded[i] = (char) ((slice[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((slice[i] << 1) - previous);
                        }
                        previous = decoded[i];
                    }
                    int step = index + 67;
                    counter = step % 128;
                    int stepParity = step % 2;
                } else {
                    decoded = slice;
                }
                if ((rotation > 0 ? 12 : 51) == 12) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, decoded, split, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, split);
                    int step = index + 113;
                    counter = step % 128;
                    int stepParity = step % 2;
                }
                char[] result;
                if (reverse) {
                    result = new char[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = decoded[length - i - 1];
                    }
                } else {
                    result = decoded;
                }
                if ((delta > 0 ? 1 : 0) == 1) {
                    int step = counter + 105;
                    index = step % 128;
                    int stepParity = step % 2;
                    for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                        result[i] -= params[2];
                    }
                }
                return new String(result);
            } catch (Throwable error) {
                throw rethrow(error);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static final class TrackerProvider implements Provider {
        private static int counter;
        private static char thirdKey = '\u261e';
        private static char fourthKey = '\ub8d1';
        private static char secondKey = '\u027b';
        private static char firstKey = '\u2dcf';
        private static int index = 1;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        TrackerProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 89;
            counter = next % 128;
            PreferenceStore2 a;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                a = Preconditions.checkNotNull(this.clock.getPreferenceStore(), populate("").intern());
                try {
                    ((TrackerProvider) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                a = Preconditions.checkNotNull(this.clock.getPreferenceStore(), populate("").intern());
            }
            int last = index + 15;
            counter = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal two characters at a time; the first decoded character is the length.
        private static String populate(String source) {
            Object raw = source;
            int next = counter + 19;
            index = next % 128;
            if (next % 2 == 0) {
                int marker;
                try {
                    int size = ((Object[]) null).length;
                    marker = source != null ? 99 : 67;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker != 67) {
                    raw = source.toCharArray();
                }
            } else if (source != null) {
                raw = source.toCharArray();
            }
            char[] input = (char[]) raw;
            char[] output = new char[input.length];
            char[] block = new char[2];
            for (int i = 0; (i < input.length ? 87 : 36) != 36; i += 2) {
                int step = counter + 123;
                index = step % 128;
                int stepParity = step % 2;
                block[0] = input[i];
                int following = i + 1;
                block[1] = input[following];
                TeaDecipher.decipher(block, firstKey, secondKey, thirdKey, fourthKey);
                output[i] = block[0];
                output[following] = block[1];
            }
            char length = output[0];
            return new String(output, 1, length);
        }
    }

    static final class DataProvider implements Provider {
        private static int index = 1;
        private static int counter;
        private static char[] table = {};
        private static long mask = 1996079570514348037L;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        DataProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 39;
            index = next % 128;
            StatsRecorder recorder;
            int length;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                recorder = this.clock.getStatsRecorder();
                length = 102;
            } else {
                recorder = this.clock.getStatsRecorder();
                length = 56;
            }
            return Preconditions.checkNotNull(recorder, ditAnyDiskCollection(0, length, '\ufddf').intern());
        }

        // Decodes a string literal by XOR-ing the character table with a position-dependent mask.
        private static String ditAnyDiskCollection(int start, int length, char key) {
            int next = index + 15;
            counter = next % 128;
            int parity = next % 2;
            char[] result = new char[length];
            for (int i = 0; (i < length ? 46 : 29) != 29; i++) {
                int step = index + 89;
                counter = step % 128;
                int stepParity = step % 2;
                result[i] = (char) (int) (table[start + i] ^ i * mask ^ key);
            }
            return new String(result);
        }
    }

    static final class IdProvider implements Provider {
        private static long seed = 7651979658077637149L;
        private static int index = 1;
        private static int counter;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        IdProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 111;
            index = next % 128;
            int parity = next % 2;
            JobScheduler3 a = Preconditions.checkNotNull(this.clock.getJobScheduler(), debug("").intern());
            int last = counter + 113;
            index = last % 128;
            if ((last % 2 == 0 ? 0 : 1) != 1) {
                try {
                    ((IdProvider) null).hashCode();
                    return a;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return a;
        }

        // Decodes a string literal whose first character is the XOR key.
        private static String debug(String source) {
            char[] input = (char[]) ((source != null ? 22 : 94) != 94 ? source.toCharArray() : source);
            char key = input[0];
            int length = input.length;
            int position = 1;
            char[] output = new char[length - 1];
            int next = counter + 33;
            index = next % 128;
            int parity = next % 2;
            for (; (position < input.length ? 11 : 64) != 64; position++) {
                int step = index + 37;
                counter = step % 128;
                int stepParity = step % 2;
                output[position - 1] = (char) (int) (input[position] ^ position * key ^ seed);
            }
            String result = new String(output);
            int last = counter + 53;
            index = last % 128;
            int lastParity = last % 2;
            return result;
        }
    }

    static final class EventProvider implements Provider {
        private static char charKey;
        private static int intKey;
        private static long mask = -5218502540001672807L;
        private static int counter;
        private static int index = 1;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        EventProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 11;
            index = next % 128;
            InstallationIdStore service;
            String key;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                service = this.clock.getInstallationIdStore();
                key = fade('\u9471', 1, "", "", "");
            } else {
                service = this.clock.getInstallationIdStore();
                key = fade('\u9471', 0, "", "", "");
            }
            return Preconditions.checkNotNull(service, key.intern());
        }

        // Decodes a string literal with a key stream updated for every character.
        private static String fade(char seedChar, int increment, String state, String keyState, String data) {
            Object dataChars = data;
            Object keyChars = keyState;
            Object stateChars = state;
            int next = index + 63;
            counter = next % 128;
            if ((next % 2 != 0 ? 7 : 74) != 74) {
                try {
                    ((EventProvider) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (data != null) {
                    dataChars = data.toCharArray();
                }
            } else if ((data != null ? 1 : 0) == 1) {
                dataChars = data.toCharArray();
            }
            char[] input = (char[]) dataChars;
            char[] keyArray = (char[]) (keyState != null ? keyState.toCharArray() : keyChars);
            if (state != null) {
                int step = counter + 49;
                index = step % 128;
                int stepParity = step % 2;
                stateChars = state.toCharArray();
            }
            char[] stateArray = (char[]) ((char[]) stateChars).clone();
            char[] keyCopy = (char[]) keyArray.clone();
            stateArray[0] = (char) (seedChar ^ stateArray[0]);
            keyCopy[2] += (char) increment;
            int length = input.length;
            char[] output = new char[length];
            for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                BlockMixer.mix(stateArray, keyCopy, i);
                output[i] = (char) (int) (input[i] ^ stateArray[(i + 3) % 4] ^ mask ^ intKey ^ charKey);
            }
            return new String(output);
        }
    }

    static final class UploadProvider implements Provider {
        private static int index = 1;
        private static int offset = 135;
        private static int counter;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        UploadProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 103;
            index = next % 128;
            int parity = next % 2;
            ResultCallback a = Preconditions.checkNotNull(this.clock.getResultCallback(), monitor(56, 24, 230, false, "").intern());
            int last = counter + 35;
            index = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal by shifting, rotating and optionally reversing its characters.
        private static String monitor(int length, int rotation, int delta, boolean reverse, String source) {
            char[] input = (char[]) (source != null ? source.toCharArray() : source);
            char[] shifted = new char[length];
            int next = index + 115;
            counter = next % 128;
            int parity = next % 2;
            int position = 0;
            for (int i = 0; i < length; i++) {
                int step = counter + 77;
                index = step % 128;
                int stepParity = step % 2;
                shifted[i] = (char) (input[i] + delta);
                shifted[i] -= offset;
            }
            if ((rotation > 0 ? 4 : 8) != 8) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                while ((position < length ? 71 : 77) == 71) {
                    int step = index + 47;
                    counter = step % 128;
                    if (step % 2 != 0) {
                        result[position] = shifted[length + position + 1];
                        position += 84;
                        continue;
                    }
                    result[position] = shifted[length - position - 1];
                    position++;
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }
    }

    static final class NetworkProvider implements Provider {
        private static int index = 1;
        private static int charShift = 235;
        private static int counter;
        private static char[] table = {};
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        NetworkProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 73;
            counter = next % 128;
            int parity = next % 2;
            CrashHandler a = Preconditions.checkNotNull(this.clock.getCrashHandler(), position(null, null, 127, "").intern());
            int last = counter + 75;
            index = last % 128;
            if ((last % 2 == 0 ? 28 : 40) != 40) {
                try {
                    int size = ((Object[]) null).length;
                    return a;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return a;
        }

        // Decodes a string literal by looking up reversed codes in the character table.
        private static String position(int[] codes, String chars, int base, String bytesSource) {
            try {
                int position = 0;
                byte[] bytes = (byte[]) ((bytesSource != null ? 1 : 0) == 1 ? bytesSource.getBytes("") : bytesSource);
                char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
                char[] lookupTable = table;
                int shift = charShift;
                if ((useBytes ? 50 : 88) != 50) {
                    if ((useChars ? 26 : 95) != 26) {
                        int length = codes.length;
                        char[] result = new char[length];
                        while (position < length) {
                            int step = counter + 41;
                            index = step % 128;
                            if (step % 2 == 0) {
                                result[position] = (char) (lookupTable[codes[(length >>> 0) - position] - base] / shift);
                                position += 34;
                                continue;
                            }
                            result[position] = (char) (lookupTable[codes[length - 1 - position] - base] - shift);
                            position++;
                        }
                        return new String(result);
                    }
                    int step = index + 81;
                    counter = step % 128;
                    int stepParity = step % 2;
                    int length = charCodes.length;
                    char[] result = new char[length];
                    for (; (position < length ? 77 : 57) == 77; position++) {
                        int loopStep = index + 123;
                        counter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        result[position] = (char) (lookupTable[charCodes[length - 1 - position] - base] - shift);
                    }
                    return new String(result);
                }
                int step = index + 119;
                counter = step % 128;
                int stepParity = step % 2;
                int length = bytes.length;
                char[] result = new char[length];
                while (position < length) {
                    int loopStep = index + 75;
                    counter = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        result[position] = (char) (lookupTable[bytes[length * 1 << position] >>> base] % shift);
                        position += 104;
                        continue;
                    }
                    result[position] = (char) (lookupTable[bytes[length - 1 - position] + base] - shift);
                    position++;
                }
                return new String(result);
            } catch (Throwable error) {
                throw rethrow(error);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static final class CoreComponent implements Provider {
        private static int index = 1;
        private static int counter;
        private static int[] keyTable = {};
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        CoreComponent(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 105;
            index = next % 128;
            String value;
            int[] data;
            int count;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                value = this.clock.getBaseUrl();
                data = new int[]{};
                count = 64;
            } else {
                value = this.clock.getBaseUrl();
                data = new int[]{};
                count = 56;
            }
            String a = Preconditions.checkNotNull(value, crop(data, count).intern());
            int last = counter + 53;
            index = last % 128;
            if ((last % 2 == 0 ? 58 : 68) != 68) {
                try {
                    int size = ((Object[]) null).length;
                    return a;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return a;
        }

        // Decodes a string literal from packed integers, four characters per block.
        private static String crop(int[] data, int length) {
            int next = index + 71;
            counter = next % 128;
            char[] block;
            int size;
            if (next % 2 != 0) {
                block = new char[3];
                size = data.length * 1;
            } else {
                block = new char[4];
                size = data.length << 1;
            }
            char[] result = new char[size];
            int[] key = (int[]) keyTable.clone();
            int position = 0;
            while ((position < data.length ? 0 : 1) != 1) {
                int step = index + 55;
                counter = step % 128;
                int stepParity = step % 2;
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                int following = position + 1;
                block[2] = (char) (data[following] >> 16);
                block[3] = (char) data[following];
                BlowfishCipher.processBlock(block, key, false);
                int target = position << 1;
                result[target] = block[0];
                result[target + 1] = block[1];
                result[target + 2] = block[2];
                result[target + 3] = block[3];
                position += 2;
                int after = index + 17;
                counter = after % 128;
                if (after % 2 != 0) {}
            }
            return new String(result, 0, length);
        }
    }

    static final class ConfigProvider implements Provider {
        private static int offset = 94;
        private static int counter;
        private static int index = 1;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        ConfigProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 111;
            index = next % 128;
            int parity = next % 2;
            CollectionLifecycle a = Preconditions.checkNotNull(this.clock.getCollectionLifecycle(), decode(56, 12, 189, false, "").intern());
            int last = counter + 99;
            index = last % 128;
            if ((last % 2 == 0 ? 1 : 0) != 1) {
                return a;
            }
            try {
                int unreachable = 53 / 0;
                return a;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes a string literal by shifting, rotating and optionally reversing its characters.
        private static String decode(int length, int rotation, int delta, boolean reverse, String source) {
            int next = counter + 57;
            index = next % 128;
            int parity = next % 2;
            char[] input = (char[]) ((source != null ? 1 : 0) != 0 ? source.toCharArray() : source);
            char[] shifted = new char[length];
            int position = 0;
            while (position < length) {
                int step = index + 93;
                counter = step % 128;
                int stepParity = step % 2;
                shifted[position] = (char) (input[position] + delta);
                shifted[position] -= offset;
                position++;
                int after = index + 113;
                counter = after % 128;
                if (after % 2 != 0) {}
            }
            if (rotation > 0) {
                int step = counter + 105;
                index = step % 128;
                int stepParity = step % 2;
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                    int step = index + 53;
                    counter = step % 128;
                    int stepParity = step % 2;
                    result[i] = shifted[length - i - 1];
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }
    }

    static final class SettingsProvider implements Provider {
        private static int counter;
        private static int index = 1;
        private static char[] table = {};
        private static long mask = -1329754231601743417L;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        SettingsProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 9;
            index = next % 128;
            int parity = next % 2;
            JedAiDatabaseHelper a = Preconditions.checkNotNull(this.clock.getDatabaseHelper(), decode('\u8af8', 0, 56).intern());
            int last = index + 13;
            counter = last % 128;
            if ((last % 2 != 0 ? 8 : 44) != 44) {
                try {
                    int unreachable = 71 / 0;
                    return a;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return a;
        }

        // Decodes a string literal by XOR-ing the character table with a position-dependent mask.
        private static String decode(char key, int start, int length) {
            int next = index + 79;
            counter = next % 128;
            if (next % 2 != 0) {}
            char[] result = new char[length];
            for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
                int step = index + 113;
                counter = step % 128;
                int stepParity = step % 2;
                result[i] = (char) (int) (table[start + i] ^ i * mask ^ key);
            }
            return new String(result);
        }
    }

    static final class PrefsProvider implements Provider {
        private static int counter;
        private static int index = 1;
        private static int[] keyTable = {};
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        PrefsProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 57;
            counter = next % 128;
            LocationSensorTracker manager;
            int[] data;
            int length;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                manager = this.clock.getLocationSensorTracker();
                data = new int[]{};
                length = 56;
            } else {
                manager = this.clock.getLocationSensorTracker();
                data = new int[]{};
                length = 84;
            }
            return Preconditions.checkNotNull(manager, decode(data, length).intern());
        }

        // Decodes a string literal from packed integers, four characters per block.
        private static String decode(int[] data, int length) {
            int next = counter + 57;
            index = next % 128;
            char[] block;
            int size;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                block = new char[4];
                size = data.length << 1;
            } else {
                block = new char[5];
                size = data.length >> 0;
            }
            char[] result = new char[size];
            int[] key = (int[]) keyTable.clone();
            int position = 0;
            while ((position < data.length ? 93 : 20) != 20) {
                int step = index + 19;
                counter = step % 128;
                int stepParity = step % 2;
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                int following = position + 1;
                block[2] = (char) (data[following] >> 16);
                block[3] = (char) data[following];
                BlowfishCipher.processBlock(block, key, false);
                int target = position << 1;
                result[target] = block[0];
                result[target + 1] = block[1];
                result[target + 2] = block[2];
                result[target + 3] = block[3];
                position += 2;
                int after = counter + 57;
                index = after % 128;
                int afterParity = after % 2;
            }
            return new String(result, 0, length);
        }
    }

    static final class LocationProvider2 implements Provider {
        private static int counter;
        private static char fourthKey = '\u1f6e';
        private static char secondKey = '\u0aa4';
        private static char firstKey = '\u03c4';
        private static char thirdKey = '\ue803';
        private static int index = 1;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        LocationProvider2(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 91;
            counter = next % 128;
            PoiDao source;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                source = Preconditions.checkNotNull(this.clock.getPoiDao(), decode("").intern());
            } else {
                source = Preconditions.checkNotNull(this.clock.getPoiDao(), decode("").intern());
                try {
                    ((LocationProvider2) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int last = index + 1;
            counter = last % 128;
            if ((last % 2 != 0 ? 96 : 55) != 96) {
                return source;
            }
            try {
                int size = ((Object[]) null).length;
                return source;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes a string literal two characters at a time; the first decoded character is the length.
        private static String decode(String source) {
            char[] input = (char[]) ((source != null ? 1 : 0) != 0 ? source.toCharArray() : source);
            char[] output = new char[input.length];
            char[] block = new char[2];
            int next = counter + 115;
            index = next % 128;
            if (next % 2 == 0) {}
            int position = 0;
            while ((position < input.length ? 50 : 89) == 50) {
                int step = counter + 77;
                index = step % 128;
                int stepParity = step % 2;
                block[0] = input[position];
                int following = position + 1;
                block[1] = input[following];
                TeaDecipher.decipher(block, firstKey, secondKey, thirdKey, fourthKey);
                output[position] = block[0];
                output[following] = block[1];
                position += 2;
                int after = index + 9;
                counter = after % 128;
                int afterParity = after % 2;
            }
            char length = output[0];
            return new String(output, 1, length);
        }
    }

    static final class HandlerProvider implements Provider {
        private static int index = 1;
        private static int counter;
        private static int[] keyTable = {};
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        HandlerProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 107;
            counter = next % 128;
            int parity = next % 2;
            DeviceInfoJsonWriter a = Preconditions.checkNotNull(this.clock.getDeviceInfoJsonWriter(), decode(new int[]{}, 56).intern());
            int last = index + 101;
            counter = last % 128;
            if ((last % 2 != 0 ? 23 : 84) != 23) {
                return a;
            }
            try {
                ((HandlerProvider) null).hashCode();
                return a;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes a string literal from packed integers, four characters per block.
        private static String decode(int[] data, int length) {
            char[] block = new char[4];
            char[] result = new char[data.length << 1];
            int[] key = (int[]) keyTable.clone();
            int position = 0;
            while ((position < data.length ? 0 : 1) != 1) {
                int step = counter + 113;
                index = step % 128;
                int stepParity = step % 2;
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                int following = position + 1;
                block[2] = (char) (data[following] >> 16);
                block[3] = (char) data[following];
                BlowfishCipher.processBlock(block, key, false);
                int target = position << 1;
                result[target] = block[0];
                result[target + 1] = block[1];
                result[target + 2] = block[2];
                result[target + 3] = block[3];
                position += 2;
                int after = index + 81;
                counter = after % 128;
                if (after % 2 != 0) {}
            }
            return new String(result, 0, length);
        }
    }

    static final class AlarmProvider implements Provider {
        private static int index = 1;
        private static int counter;
        private static int charShift = 251;
        private static char[] table = {};
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        AlarmProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 17;
            counter = next % 128;
            DeviceInfo controller;
            int base;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                controller = this.clock.getLocationSource();
                base = 62;
            } else {
                controller = this.clock.getLocationSource();
                base = 127;
            }
            return Preconditions.checkNotNull(controller, decode(null, null, base, "").intern());
        }

        // Decodes a string literal by looking up reversed codes in the character table.
        private static String decode(int[] codes, String chars, int base, String bytesSource) {
            try {
                Object raw = chars;
                byte[] bytes = (byte[]) (bytesSource != null ? bytesSource.getBytes("") : bytesSource);
                if (chars != null) {
                    int step = index + 35;
                    counter = step % 128;
                    int stepParity = step % 2;
                    raw = chars.toCharArray();
                }
                char[] charCodes = (char[]) raw;
                char[] lookupTable = table;
                int shift = charShift;
                int mode = useBytes ? 52 : 27;
                int position = 0;
                if (mode != 27) {
                    int length = bytes.length;
                    char[] result = new char[length];
                    int i = 0;
                    while ((i < length ? 0 : 1) != 1) {
                        result[i] = (char) (lookupTable[bytes[length - 1 - i] + base] - shift);
                        i++;
                        int step = index + 21;
                        counter = step % 128;
                        int stepParity = step % 2;
                    }
                    return new String(result);
                }
                if ((useChars ? 49 : 8) != 8) {
                    int step = index + 91;
                    counter = step % 128;
                    int stepParity = step % 2;
                    int length = charCodes.length;
                    char[] result = new char[length];
                    for (; position < length; position++) {
                        result[position] = (char) (lookupTable[charCodes[length - 1 - position] - base] - shift);
                    }
                    String decoded = new String(result);
                    int last = index + 25;
                    counter = last % 128;
                    int lastParity = last % 2;
                    return decoded;
                }
                int length = codes.length;
                char[] result = new char[length];
                for (; position < length; position++) {
                    result[position] = (char) (lookupTable[codes[length - 1 - position] - base] - shift);
                }
                return new String(result);
            } catch (Throwable error) {
                throw rethrow(error);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static final class SensorProvider implements Provider {
        private static int index = 1;
        private static int offset = 1;
        private static int counter;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        SensorProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = index + 93;
            counter = next % 128;
            int parity = next % 2;
            TimestampSource a = Preconditions.checkNotNull(this.clock.getTimestampSource(), decode(56, 23, 96, false, "").intern());
            int last = index + 101;
            counter = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal by shifting, rotating and optionally reversing its characters.
        private static String decode(int length, int rotation, int delta, boolean reverse, String source) {
            int position = 0;
            char[] input = (char[]) ((source != null ? 1 : 0) == 1 ? source.toCharArray() : source);
            char[] shifted = new char[length];
            for (int i = 0; i < length; i++) {
                int step = counter + 3;
                index = step % 128;
                int stepParity = step % 2;
                shifted[i] = (char) (input[i] + delta);
                shifted[i] -= offset;
            }
            if ((rotation > 0 ? 86 : 34) == 86) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            if ((reverse ? 60 : 70) != 70) {
                int step = index + 55;
                counter = step % 128;
                if ((step % 2 != 0 ? 56 : 22) != 22) {
                    result = new char[length];
                    position = 1;
                } else {
                    result = new char[length];
                }
                while (position < length) {
                    int loopStep = index + 5;
                    counter = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        result[position] = shifted[length % position / 1];
                        position += 93;
                        continue;
                    }
                    result[position] = shifted[length - position - 1];
                    position++;
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }
    }

    static final class AnalyticsProvider implements Provider {
        private static int index = 1;
        private static char fourthKey = '\ud5fb';
        private static char thirdKey = '\ue915';
        private static char secondKey = '\ue415';
        private static char firstKey = '\u4d1c';
        private static int counter;
        private final com.fenronor.jedai.core.internal.AppComponent clock;

        AnalyticsProvider(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            this.clock = appComponent;
        }

        @Override
        public final Object get() {
            int next = counter + 79;
            index = next % 128;
            int parity = next % 2;
            CrashReportStore a = Preconditions.checkNotNull(this.clock.getCrashReportStore(), decode("").intern());
            int last = counter + 47;
            index = last % 128;
            int lastParity = last % 2;
            return a;
        }

        // Decodes a string literal two characters at a time; the first decoded character is the length.
        private static String decode(String source) {
            Object raw = source;
            if ((source != null ? 29 : 10) != 10) {
                int next = index + 35;
                counter = next % 128;
                if (next % 2 != 0) {
                    raw = source.toCharArray();
                    try {
                        int unreachable = 67 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    raw = source.toCharArray();
                }
            }
            char[] input = (char[]) raw;
            char[] output = new char[input.length];
            char[] block = new char[2];
            for (int i = 0; (i < input.length ? 0 : 1) == 0; i += 2) {
                int step = index + 109;
                counter = step % 128;
                int stepParity = step % 2;
                block[0] = input[i];
                int following = i + 1;
                block[1] = input[following];
                TeaDecipher.decipher(block, firstKey, secondKey, thirdKey, fourthKey);
                output[i] = block[0];
                output[following] = block[1];
            }
            char length = output[0];
            return new String(output, 1, length);
        }
    }

    static final class ComponentBuilderImpl implements Builder {
        private static int index = 1;
        private static int counter;
        private static char gridKey = '\u0003';
        private static char[] table = {};
        private com.fenronor.jedai.core.internal.AppComponent component;
        private com.fenronor.jedai.core.internal.AlarmManagerHelper holder;
        private Handler log;
        private Context status;

        private ComponentBuilderImpl() {
        }

        @Override
        public final ApiWrapperComponent build() {
            int next = index + 51;
            counter = next % 128;
            int parity = next % 2;
            if (this.holder == null) {
                this.holder = new com.fenronor.jedai.core.internal.AlarmManagerHelper();
                int step = counter + 9;
                index = step % 128;
                if (step % 2 == 0) {}
            }
            if (this.component == null) {
                throw new IllegalStateException(new StringBuilder()
                        .append(com.fenronor.jedai.core.internal.AppComponent.class.getCanonicalName())
                        .append(stack((byte) 9, 12, "").intern()).toString());
            }
            if (this.status == null) {
                throw new IllegalStateException(new StringBuilder().append(Context.class.getCanonicalName())
                        .append(stack((byte) 9, 12, "").intern()).toString());
            }
            if (this.log == null) {
                throw new IllegalStateException(new StringBuilder().append(Handler.class.getCanonicalName())
                        .append(stack((byte) 9, 12, "").intern()).toString());
            }
            return new ComponentImpl(this);
        }

        @Override
        public final Builder setContext(Context context) {
            int next = index + 73;
            counter = next % 128;
            if ((next % 2 != 0 ? 6 : 97) != 6) {
                this.status = Preconditions.checkNotNull(context);
            } else {
                this.status = Preconditions.checkNotNull(context);
                try {
                    int unreachable = 2 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        @Override
        public final Builder setMainHandler(Handler handler) {
            int next = counter + 57;
            index = next % 128;
            if ((next % 2 == 0 ? 9 : 20) != 20) {
                this.log = Preconditions.checkNotNull(handler);
                try {
                    int unreachable = 30 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                this.log = Preconditions.checkNotNull(handler);
            }
            return this;
        }

        @Override
        public final Builder setApiModule(com.fenronor.jedai.core.internal.AppComponent appComponent) {
            int next = index + 103;
            counter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                this.component = Preconditions.checkNotNull(appComponent);
            } else {
                this.component = Preconditions.checkNotNull(appComponent);
                try {
                    int unreachable = 3 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int last = counter + 39;
            index = last % 128;
            int lastParity = last % 2;
            return this;
        }

        // Decodes a string literal by substituting character pairs through a lookup grid.
        private static String stack(byte offset, int length, String source) {
            char[] input = (char[]) (source != null ? source.toCharArray() : source);
            char[] lookup = table;
            char key = gridKey;
            char[] output = new char[length];
            if ((length % 2 != 0 ? 44 : 76) != 76) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                for (int position = 0; position < length; position += 2) {
                    int step = counter + 55;
                    index = step % 128;
                    int stepParity = step % 2;
                    char first = input[position];
                    int pair = position + 1;
                    char second = input[pair];
                    if (first == second) {
                        output[position] = (char) (first - offset);
                        output[pair] = (char) (second - offset);
                    } else {
                        int firstRow = IndexUtil.divide(first, key);
                        int firstColumn = IndexUtil.remainder(first, key);
                        int secondRow = IndexUtil.divide(second, key);
                        int secondColumn = IndexUtil.remainder(second, key);
                        if ((firstColumn == secondColumn ? 1 : 0) != 0) {
                            int firstShifted = IndexUtil.wrapDecrement(firstRow, key);
                            int secondShifted = IndexUtil.wrapDecrement(secondRow, key);
                            int firstIndex = IndexUtil.linearIndex(firstShifted, firstColumn, key);
                            int secondIndex = IndexUtil.linearIndex(secondShifted, secondColumn, key);
                            output[position] = lookup[firstIndex];
                            output[pair] = lookup[secondIndex];
                        } else if ((firstRow == secondRow ? 1 : 0) != 1) {
                            int firstIndex = IndexUtil.linearIndex(firstRow, secondColumn, key);
                            int secondIndex = IndexUtil.linearIndex(secondRow, firstColumn, key);
                            output[position] = lookup[firstIndex];
                            output[pair] = lookup[secondIndex];
                        } else {
                            int inner = counter + 55;
                            index = inner % 128;
                            int innerParity = inner % 2;
                            int firstShifted = IndexUtil.wrapDecrement(firstColumn, key);
                            int secondShifted = IndexUtil.wrapDecrement(secondColumn, key);
                            int firstIndex = IndexUtil.linearIndex(firstRow, firstShifted, key);
                            int secondIndex = IndexUtil.linearIndex(secondRow, secondShifted, key);
                            output[position] = lookup[firstIndex];
                            output[pair] = lookup[secondIndex];
                            int after = index + 77;
                            counter = after % 128;
                            if (after % 2 != 0) {}
                        }
                    }
                }
            }
            return new String(output);
        }
    }
}
