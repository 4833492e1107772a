/*
 * Builds signpost contents for a maneuver and renders route shield images for them. clear prepares
 * a shield directory and then emits on initializedProcessor. getRouteImage waits for that signal,
 * asks the map controller to export one shield into a temporary folder, and decodes the result to
 * a Bitmap. getRouteInfo loads the signpost through the NavigationObserver, and fetchSignPostInfo
 * turns its entries into exit text, a newline-joined sign text and an ordered shield list. Each
 * shield then gets a bitmap from getRouteImage where one can be made. shieldsPath is the state
 * shared between clear and rendering.
 */
package com.sysator.common.services.routing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.guidance.state.Maneuver;
import com.sysator.common.services.guidance.state.SignpostContents;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.camera.MapCameraController;
import com.sysator.guidance.model.Maneuver.Direction;
import com.sysator.guidance.model.SignpostInfo;
import com.sysator.file.FileUtils;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.text.NonEmptyStrings;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.rxkotlin.FlowableKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignpostContentProvider implements RouteDataSource {

    /**
     * Null until clear runs. Every export directory is created under it.
     */
    private String shieldsPath;

    private final NavigationObserver monitorService;

    private final CameraController mapObject;

    private final AppEnvironment diskManager;
    /**
     * Handed to AppEnvironment.cachePath in clear to obtain the directory that becomes
     * shieldsPath.
     */
    private final String cacheDirPath;

    /**
     * Latches readiness. BehaviorProcessor replays its latest item, so once clear has emitted,
     * every later awaitInitialized completes at once, while earlier ones wait for the emit.
     */
    private final BehaviorProcessor<Unit> initializedProcessor;

    public SignpostContentProvider(@NotNull final NavigationObserver monitorService,
                                   @NotNull final CameraController mapObject,
                                   @NotNull final AppEnvironment diskManager,
                                   @NotNull final String cacheDirPath) {
        Intrinsics.checkParameterIsNotNull(monitorService, "monitorService");
        Intrinsics.checkParameterIsNotNull(mapObject, "mapObject");
        Intrinsics.checkParameterIsNotNull(diskManager, "diskManager");
        Intrinsics.checkParameterIsNotNull(cacheDirPath, "cacheDirPath");
        this.monitorService = monitorService;
        this.mapObject = mapObject;
        this.diskManager = diskManager;
        this.cacheDirPath = cacheDirPath;
        BehaviorProcessor<Unit> t = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(t, "BehaviorProcessor.create<Unit>()");
        this.initializedProcessor = t;
    }

    // Prepares an empty shields directory and signals that the provider is ready
    @Override
    public void clear() {
        // The path is resolved here rather than in the constructor, so shieldsPath exists only
        // after clear has run.
        String path = diskManager.cachePath(cacheDirPath);
        Intrinsics.checkExpressionValueIsNotNull(path, "diskManager.getInternalCacheDataPath(cacheDirPath)");
        shieldsPath = path;
        FileUtils.clearDirectory(new File(shieldsPath));
        // Emitting only after the directory is emptied means waiting renders never start on a
        // half-cleared folder.
        RxExtensionsKt.emitUnit((FlowableProcessor<Unit>) initializedProcessor);
    }

    private final Completable awaitInitialized() {
        // firstOrError takes the first readiness item, and ignoreElement drops it, so callers see
        // only completion.
        Completable completable = initializedProcessor.firstOrError().ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(completable, "initializedProcessor.fir…OrError().ignoreElement()");
        return completable;
    }

    @NotNull
    @Override
    public Single<Bitmap> getRouteImage(final int shieldId,
                                        @NotNull final String routeNumber,
                                        @NotNull final String routeShieldNumber,
                                        final int size) {
        Intrinsics.checkParameterIsNotNull(routeNumber, "routeNumber");
        Intrinsics.checkParameterIsNotNull(routeShieldNumber, "routeShieldNumber");
        // The map controller is requested only after readiness, so shieldsPath is already set when
        // the export runs.
        Single mapSingle = awaitInitialized().andThen((SingleSource) mapObject.observeCor3Map());
        Function renderShield = new Function() {
            @Override
            public Object apply(Object o) {
                return renderShield((MapCameraController) o);
            }

            public final Bitmap renderShield(@NotNull MapCameraController cor3map) {
                Intrinsics.checkParameterIsNotNull(cor3map, "cor3map");
                // Each export goes to its own temporary directory, removed afterwards
                String path = shieldsPath + "/" + UUID.randomUUID();
                File file = new File(path);
                try {
                    file.mkdir();
                    // The size is given in px units. The export writes into path and reports the
                    // file it made through getPath.
                    MapCameraController.ExportedShield shield = cor3map
                            .exportShield(shieldId, routeNumber, routeShieldNumber, path, size, "px");
                    if (shield != null) {
                        String shieldPath = shield.getPath();
                        if (shieldPath != null) {
                            // decodeFile returns null for a file it cannot decode, and Single.map
                            // turns a null result into an error.
                            return BitmapFactory.decodeFile(shieldPath);
                        }
                    }
                    // Reached when the export result or its path is null. The error travels down
                    // the Single, and getRouteInfo turns it into a shield without a bitmap.
                    throw new RuntimeException("Unable to export shield");
                } finally {
                    // Runs on success and on failure alike. The decoded bitmap is already in
                    // memory before the folder is deleted, because the return value is computed
                    // before finally runs.
                    FileUtils.delete(file);
                }
            }
        };
        Single single = mapSingle.map(renderShield);
        Intrinsics.checkExpressionValueIsNotNull(single, "observeInit()\n          \u2026      }\n                }");
        return single;
    }

    @NotNull
    @Override
    public Single<SignpostContents> getRouteInfo(@NotNull String signpostId,
                                                 @NotNull Maneuver maneuver,
                                                 @Nullable String towards,
                                                 final int size) {
        Intrinsics.checkParameterIsNotNull(signpostId, "signpostId");
        Intrinsics.checkParameterIsNotNull(maneuver, "maneuver");
        // size is used only for rendering. signpostId, maneuver and towards decide the text and
        // the shield list.
        Single a = fetchSignPostInfo(signpostId, maneuver, towards).flatMap((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return attachShields((SignpostContents) o);
            }

            @NotNull
            public final Single attachShields(@NotNull final SignpostContents content) {
                Intrinsics.checkParameterIsNotNull(content, "content");
                // concatMapSingle renders one shield at a time in list order, so the result keeps
                // the order set by fetchSignPostInfo. An empty shield list makes toList emit an
                // empty list, and the content is copied with it.
                return FlowableKt.toFlowable((Iterable) content.getShields()).concatMapSingle((Function) new Function() {
                    @Override
                    public Object apply(Object o) {
                        return attachShield((SignpostContents.Shield) o);
                    }

                    @NotNull
                    public final Single attachShield(@NotNull SignpostContents.Shield shield) {
                        Intrinsics.checkParameterIsNotNull(shield, "shield");
                        Single singleOrError = getRouteImage(shield.getShieldId(), shield.getRouteNumber(), shield.getRouteShieldNumber(), size);
                        singleOrError = singleOrError.map((Function) new ShieldWithBitmap(shield));
                        // A failed render yields the original shield, so one bad shield never
                        // fails the whole content. For example, three shields where the second
                        // fails give bitmap, no bitmap, bitmap.
                        singleOrError = singleOrError.onErrorReturnItem(shield);
                        return singleOrError;
                    }
                }).toList().map((Function) new ContentWithShields(content));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(a, "getSignpostContent(signp\u2026      }\n                }");
        return a;
    }

    private final Single<SignpostContents> fetchSignPostInfo(String signpostId, final Maneuver maneuver, final String towards) {
        // Waits for the navigation monitor, loads the signpost by id through SignpostInfoLoader,
        // then builds the contents from it.
        Single routeInfo = monitorService.getNavigationMonitor().flatMap((Function) new SignpostInfoLoader(signpostId)).map((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return buildContent((SignpostInfo) o);
            }

            @NotNull
            public final SignpostContents buildContent(@NotNull SignpostInfo signPostInfo) {
                Intrinsics.checkParameterIsNotNull(signPostInfo, "signPostInfo");
                String id = signPostInfo.getId();
                SignpostInfo.ColorInfo signColor = signPostInfo.getColorInfo();
                String text = null;
                // The exit text is the text of the first EXIT_NUMBER entry. It stays null when
                // there is no such entry.
                for (SignpostInfo.SignpostData signpostData : signPostInfo.getDataList()) {
                    if (signpostData.getTextType() == SignpostInfo.SignpostData.TextType.EXIT_NUMBER) {
                        text = signpostData.getText();
                        break;
                    }
                }

                // Passing false means sign lines come from entry text, never from route numbers.
                List<String> list = extractSignTexts(signPostInfo, false);
                String signpostText;
                if (list.isEmpty()) {
                    signpostText = "";
                } else if (list.size() == 1) {
                    // A single line is used as it is, with no trailing newline.
                    signpostText = list.get(0);
                } else {
                    // The line matching the destination comes first, the others follow in order
                    String towardsLine = "";
                    String otherLines = "";
                    for (String element : list) {
                        // The match ignores case. A null towards matches nothing, so the lines
                        // keep their order. If several lines match, only the last one is kept as
                        // towardsLine.
                        if (StringsKt.equals(element, towards, true)) {
                            towardsLine = element + "\n";
                            continue;
                        }
                        otherLines = otherLines + element + "\n";
                    }
                    // For example, lines A, B, C with towards "b" give B, A, C, each followed by a
                    // newline, including the last.
                    signpostText = towardsLine + otherLines;
                }

                Collection<SignpostInfo.SignpostData> withShields = new ArrayList<>();
                for (SignpostInfo.SignpostData data : signPostInfo.getDataList()) {
                    // Only entries that have both a shield number and a route number become
                    // shields.
                    boolean hasShield = NonEmptyStrings.isNotEmpty(data.getRouteShieldNumber())
                            && NonEmptyStrings.isNotEmpty(data.getRouteNumber());
                    if (hasShield) {
                        withShields.add(data);
                    }
                }
                // Sorted by route number shield priority with missing priorities last, then by
                // row, then by column.
                Iterable<SignpostInfo.SignpostData> sorted = (Iterable) CollectionsKt.sortedWith((Iterable) (List) withShields, ComparisonsKt.compareBy(new Function1[]{DistanceSortKey.INSTANCE, RouteOrderSortKey.INSTANCE, ItemIndexSortKey.INSTANCE}));
                Collection<SignpostContents.Shield> shields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (SignpostInfo.SignpostData data : sorted) {
                    // Shields start without a bitmap. getRouteInfo fills it in later.
                    shields.add(new SignpostContents.Shield(data.getRouteNumberShieldId(), data.getRouteNumber(), data.getRouteShieldNumber(), data.getDirectional(), null, 16, null));
                }
                Direction maneuverType = maneuver.getManeuverType();
                // towards is stored as given, even when no sign line matched it.
                return new SignpostContents(id, signColor, text, signpostText, (List) shields, maneuverType, towards);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(routeInfo, "monitorService.getNaviga\u2026      )\n                }");
        return routeInfo;
    }

    /**
     * Keeps just the text half of each pair from splitSignTexts, in the same order.
     */
    private final List<String> extractSignTexts(SignpostInfo signPostInfo, boolean useRouteNumber) {
        Iterable<Pair<String, SignpostInfo.SignpostData>> pairs = splitSignTexts(signPostInfo, useRouteNumber);
        Collection<String> texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (Pair<String, SignpostInfo.SignpostData> pair : pairs) {
            texts.add(pair.component1());
        }
        return (List) texts;
    }

    private final List<Pair<String, SignpostInfo.SignpostData>> splitSignTexts(SignpostInfo signPostInfo, boolean useRouteNumber) {
        // Sorts the entries by the ExitNameFilter Boolean, language priority, row and column. It
        // then maps each entry to a (text, data) pair with TextPairMapper and drops the pairs that
        // fail NonBlankTextFilter. The sequence is evaluated lazily, only when toList runs.
        return SequencesKt.toList(SequencesKt.filter(SequencesKt.map(SequencesKt.sortedWith(CollectionsKt.asSequence((Iterable) signPostInfo.getDataList()), ComparisonsKt.compareBy(new Function1[]{new ExitNameFilter(useRouteNumber), ExitNumberKey.INSTANCE, ItemOrderKey.INSTANCE, ItemIndexKey.INSTANCE})), (Function1) new TextPairMapper(useRouteNumber)), (Function1) NonBlankTextFilter.INSTANCE));
    }
}
