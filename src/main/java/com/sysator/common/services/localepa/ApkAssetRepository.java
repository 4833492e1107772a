package com.sysator.common.services.localepa;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.sysator.app.App2;
import com.sysator.common.base.NamedValue;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.text.TextHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ApkAssetRepository implements AssetRepository {

    @NotNull private final Context context;
    @NotNull private final AppEnvironment diskManager;
    private final boolean debugMode;

    /**
     * The logger is created on the first getLogger call rather than in the constructor; Kotlin's
     * lazy uses synchronized initialization by default.
     */
    private final Lazy logger$delegate;

    /**
     * Every loaded pack, in the order loadEpas processed it; packs sharing a FileType all remain
     * here even though epasByFileType keeps only the last one.
     */
    @NotNull private final ArrayList<LoadedEpa> loadedEpas;
    /**
     * Lookup used by getInstructionsUri and getStyleUri; a later pack with the same FileType
     * replaces the earlier one.
     */
    @NotNull private final HashMap<FileType, LoadedEpa> epasByFileType;
    private final AssetManager assets;
    private final String apkPath;
    private final File apkFile;

    public ApkAssetRepository(@NotNull final Context appContext, @NotNull final AppEnvironment diskManager,
                              final boolean debugMode) {
        this.context = appContext;
        this.diskManager = diskManager;
        this.debugMode = debugMode;
        logger$delegate = LazyKt.lazy(
                new Function0() {

                    @Override
                    public Object invoke() {
                        return this.createLogger();
                    }

                    @NotNull
                    public final Logger2 createLogger() {
                        return LoggerFactory.forClass(ApkAssetRepository.this).build();
                    }
                }
        );

        loadedEpas = new ArrayList<>();
        epasByFileType = new HashMap<>();

        this.assets = context.getAssets();
        //noinspection ConstantConditions
        this.apkPath = App2.getInstance().getApplicationInfo().sourceDir;
        // Kept to supply a length when an asset descriptor reports an unknown declared length.
        this.apkFile = new File(apkPath);
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public boolean loadEpas(@NotNull final List<LocalEpa> localEpas) {
        // A failure on any entry stops the loop and returns false, but entries added before it
        // stay in both collections, so calling again can add duplicates to the list.
        try {
            for (final LocalEpa it : localEpas) {
                final LoadedEpa loadedEpa = loadEpa(it);
                this.loadedEpas.add(loadedEpa);
                this.epasByFileType.put(it.getFileType(), loadedEpa);
            }

            return true;
        } catch (Exception error) {
            getLogger().error(error, "Unable to load asset");
            return false;
        }
    }

    @NotNull
    @Override
    public List<NamedValue> getAssetFiles() {
        // Maps each loaded pack to its SKU and URI pair, preserving load order; the result is
        // empty until loadEpas has run.
        final Iterable<LoadedEpa> epas = loadedEpas;

        final Collection<NamedValue> destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(epas, 10));
        final Iterator iterator = epas.iterator();

        while (iterator.hasNext()) {
            final LoadedEpa item = (LoadedEpa) iterator.next();
            final NamedValue namedValue = item.getAssetFile();
            destination.add(namedValue);
        }

        return (List) destination;
    }

    @NotNull
    @Override
    public Map<String, String> getFonts() throws IOException {
        // Keys are the bare font file names and values their URIs, so an entry named a.ttf maps to
        // the URI built for fonts/a.ttf.
        final String[] files = assets.list("fonts");

        final Collection destination = new ArrayList();
        for (final String file : files) {
            Pair pair = null;
            try {
                pair = TuplesKt.to(file, getAssetUri("fonts/" + file));
            } catch (Throwable ignored) {
                // entries whose asset URI can't be built are skipped
            }

            if (pair != null) {
                destination.add(pair);
            }
        }

        return MapsKt.toMap((List) destination);
    }

    /**
     * @param assetPath path relative to the assets folder
     *
     * @return location link to the asset
     */
    private String getAssetUri(final String assetPath) throws IOException {
        // openFd works only for assets stored uncompressed in the APK and throws IOException
        // otherwise; use closes the descriptor after the block even if the block throws.
        return AssetFileDescriptorKt.use(assets.openFd(assetPath), new Function1<AssetFileDescriptor, String>() {
            @NotNull
            public final String invoke(AssetFileDescriptor assetDescriptor) {
                final long declaredLength = assetDescriptor.getDeclaredLength();
                // AssetFileDescriptor reports -1 when the length is unknown, and the size of the
                // whole APK file is used instead.
                final long length = declaredLength == -1L ? apkFile.length() : declaredLength;
                return buildAssetUri(apkPath, assetDescriptor.getStartOffset(), length);
            }
        });
    }

    /**
     * The SKU becomes the NamedValue name and the URI its value; an IOException from getAssetUri
     * aborts the whole loadEpas loop.
     */
    private LoadedEpa loadEpa(final LocalEpa localEpa) throws IOException {
        return new LoadedEpa(localEpa, new NamedValue(
                localEpa.getSku(),
                getAssetUri(localEpa.getPath())
        ));
    }

    private String buildAssetUri(final String file, final long offset, final long size) {
        final String result;
        if (offset != -1L) {
            result = TextHelper.formatInvariant("apk://%s:%d:%d", file, offset, size);
            Intrinsics.checkExpressionValueIsNotNull(result, "StringUtils.localeFormat\u2026:%d\", file, offset, size)");
        } else {
            result = TextHelper.formatInvariant("%s", new Object[]{file});
            Intrinsics.checkExpressionValueIsNotNull(result, "StringUtils.localeFormat(\"%s\", file)");
        }

        return result;
    }

    @Override
    public boolean isApkUri(@NotNull String uri) {
        return StringsKt.startsWith(uri, "apk://", false);
    }

    @NotNull
    @Override
    public String getFirstPathSegment(@NotNull final String uri) {
        return CollectionsKt.first(
                StringsKt.split(uri, new String[]{"/"}, false, 0)
        );
    }

    @NotNull
    @Override
    public List<String> readApkBundle() {
        try {
            // Each entry name is turned into a URI through readApkAsset rather than read as text;
            // any failure, including a null listing, is rethrown as a RuntimeException carrying
            // the cause.
            final String[] files = assets.list("apk_bundle");
            Intrinsics.checkExpressionValueIsNotNull(files, "androidAssetManager.list(APK_BUNDLE_PATH)");
            final Collection destination = new ArrayList(files.length);
            for (final String item : files) {
                Intrinsics.checkExpressionValueIsNotNull(item, "it");
                destination.add(readApkAsset(item));
            }

            return (List) destination;
        } catch (Throwable error) {
            throw new RuntimeException("Unable to load file from apk bundle", error);
        }
    }

    @NotNull
    @Override
    public String readApkAsset(@NotNull String assetName) throws IOException {
        Intrinsics.checkParameterIsNotNull(assetName, "assetName");
        // Returns the entry's location URI inside apk_bundle, not its content.
        return getAssetUri("apk_bundle/" + assetName);
    }

    @NotNull
    @Override
    public String getInstructionsUri() {
        // Throws NullPointerException until loadEpas has stored a pack of type INSTRUCTIONS.
        LoadedEpa loadedEpa = this.epasByFileType.get(FileType.INSTRUCTIONS);
        if (loadedEpa == null) {
            Intrinsics.throwNpe();
        }

        final String uri = loadedEpa.getAssetFile().getValue();
        Intrinsics.checkExpressionValueIsNotNull(uri, "localProductsMap[Resourc…RUCTIONS]!!.assetFile.uri");
        return uri;
    }

    @NotNull
    @Override
    public String getStyleUri() {
        // Returns the style pack's asset URI. Throws if no STYLE pack has been loaded.
        LoadedEpa loadedEpa = this.epasByFileType.get(FileType.STYLE);
        if (loadedEpa == null) {
            Intrinsics.throwNpe();
        }

        return loadedEpa.getAssetFile().getValue();
    }

    @NotNull
    @Override
    public String readAsset(@NotNull String assetPath) {
        try {
            Intrinsics.checkParameterIsNotNull(assetPath, "assetPath");
            // Decodes the whole asset as UTF-8 through an 8192-character buffer and returns it as
            // one string.
            final InputStream stream = assets.open(assetPath);
            Intrinsics.checkExpressionValueIsNotNull(stream, "androidAssetManager.open(assetPath)");
            final Charset charset = Charsets.UTF_8;
            final Reader reader = (Reader) (new InputStreamReader(stream, charset));
            final Closeable closeable = (Closeable) (reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 8192));
            Throwable failure = (Throwable) null;

            try {
                final String text = TextStreamsKt.readText((Reader) ((BufferedReader) closeable));
                return text;
            } catch (Throwable error) {
                failure = error;
                throw error;
            } finally {
                // Closes the reader; if reading already failed, that error stays primary and any
                // close error is attached to it as suppressed.
                CloseableKt.closeFinally(closeable, failure);
            }
        } catch (IOException error) {
            // The IOException propagates unchanged but undeclared, since the interface method
            // declares no checked exception.
            throw sneakyThrow(error);
        }
    }

    /**
     * The first call creates the logger through the lazy delegate, and later calls reuse the same
     * instance.
     */
    private Logger2 getLogger() {
        final Lazy lazy = this.logger$delegate;
        KProperty property = ApkAssetRepository.delegates[0];
        return (Logger2) lazy.getValue();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is thrown without the compiler
        // requiring a throws clause. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...); the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Pairs the source LocalEpa with the NamedValue built from it, so the SKU and URI pair stays
     * linked to its origin.
     */
    private static final class LoadedEpa {
        @NotNull
        private final LocalEpa epa;
        @NotNull
        private final NamedValue assetFile;

        public LoadedEpa(@NotNull final LocalEpa localEpa, @NotNull final NamedValue assetFile) {
            this.epa = localEpa;
            this.assetFile = assetFile;
        }

        @NotNull
        public final LocalEpa getEpa() {
            return epa;
        }

        @NotNull
        public final NamedValue getAssetFile() {
            return assetFile;
        }
    }

    static final KProperty[] delegates = new KProperty[]{(KProperty)
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApkAssetRepository.class),
                    "log",
                    "getLog()Lcom/sysator/utils/logging/ClassLogger;"))
    };
    public static final ApkAssetRepository.Companion Companion = new ApkAssetRepository.Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
