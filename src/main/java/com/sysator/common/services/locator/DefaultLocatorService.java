/*
 * Keeps a cached list of map locators, built from installed locator offers plus one default entry,
 * and applies the selected one to the camera controller. refresh wires everything together. Each
 * clear signal from offerRepository or each value of the fileRepository preference reloads the
 * offers. Each offer becomes a Locator keyed by its file name, and the list is published through a
 * BehaviorSubject. observeLocators and observeSelected read from that subject, so they emit
 * nothing until refresh has run and a load has finished. select writes a SKU into the same
 * preference, and that value drives the next reload.
 */
package com.sysator.common.services.locator;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.map.CameraController;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.preference.StringPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class DefaultLocatorService implements LocatorService {
    /**
     * Replays the latest list to each new subscriber, so an observeSelected call made after a load
     * still gets the current state.
     */
    private final rx.subjects.BehaviorSubject<List<Locator>> locatorsSubject = rx.subjects.BehaviorSubject.create();

    private final Context context;

    private final LicenseManager offerRepository;

    private final CameraController offers;

    private final String defaultSku;

    private final int defaultNameRes;

    private final StringPreference fileRepository;

    public DefaultLocatorService(
            Context context,
            CameraController offers,
            LicenseManager offerRepository,
            String defaultSku,
            int defaultNameRes,
            StringPreference fileRepository
            ) {
        this.context = context;
        this.offers = offers;
        this.offerRepository = offerRepository;
        this.defaultSku = defaultSku;
        this.defaultNameRes = defaultNameRes;
        this.fileRepository = fileRepository;

    }

    /**
     * startWith makes the clear stream emit once straight away, so combineLatest fires on the
     * first preference value without waiting for a clear. switchMap drops an older load when a
     * newer one starts. A failed load becomes an empty stream, so the outer chain keeps running.
     * distinctUntilChanged compares lists element by element with Locator.equals, so a reload that
     * yields the same locators is not republished.
     */
    @Override
    public void refresh() {
        // Reload Locators upon either default preference change, or any change in ProductOffers
        Observable.combineLatest(
                offerRepository.observeClear().startWith((Void)null),
                fileRepository.observeRxJava1(),
                (v, s) -> s)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .switchMap(s -> loadLocators(s).onErrorResumeNext(Observable.<List<Locator>>empty()))
                .distinctUntilChanged()
                .subscribe(locatorsSubject::onNext);

        // Observe active map observable, and apply to Camera when it changes.
        observeSelected().subscribe(locator -> {
            // Runs for each distinct selected locator and sets the map layer to its SKU.
            applyLocator(locator);
        });
    }

    /**
     * s is the SKU currently stored in the preference. concatMap fetches each installed offer's
     * file in offer order and pairs the offer name with the file name. distinct drops later pairs
     * whose file name repeats, and toList builds the locators once all files have arrived.
     */
    private Observable<List<Locator>> loadLocators(String s) {
        return offerRepository.getOffersByType(ProductOffer.OfferType.LOCATOR, new ProductOffer.OfferType[0])
                .filter(offer -> isInstalled(offer))
                .concatMap((rx.functions.Func1) ((rx.functions.Func1<ProductOffer, Observable>) offer -> this.fetchFile(offer)))
                .distinct(pair -> getSku((Pair) pair))
                .toList()
                .map(pairs -> this.buildLocators(s, (List)pairs));
    }

    private static Boolean isInstalled(ProductOffer offer) {
        // Offers with an available update still count as installed.
        return offer.getStatus() == ProductOffer.InstallStatus.INSTALLED || offer.getStatus() == ProductOffer.InstallStatus.UPDATE_AVAILABLE;
    }

    private static Pair toPair(ProductOffer offer, File file) {
        return new Pair(offer.getName(), file.name);
    }

    private Observable fetchFile(ProductOffer offer) {
        return offerRepository.getFileById(offer.getId()).map(file -> toPair(offer, file));
    }

    private static String getSku(Pair pair) {
        // The file name in the pair's second slot serves as the locator SKU.
        return (String)pair.second;
    }

    private List buildLocators(String s, List list) {
        boolean found = false;
        ArrayList locators = new ArrayList();

        Pair locatorData;
        // The update clause runs after each body, so found ends true if any file name equals s.
        for(Iterator iterator = ((List<Pair>)list).iterator(); iterator.hasNext(); found = found | TextUtils.equals((CharSequence)locatorData.second, s)) {
            locatorData = (Pair)iterator.next();
            boolean selected = TextUtils.equals((CharSequence)locatorData.second, s);
            locators.add(new Locator((String)locatorData.first, (String)locatorData.second, selected, false));
        }

        // Example: pairs (A,a),(B,b) with s = b give [default unselected, A, B selected]. With s =
        // x, nothing matches, so the default is built selected. Since x is not defaultSku, select
        // writes defaultSku to the preference. Once that value comes back as s, defaultSelected is
        // true and no further write happens.
        Locator defaultLocator = this.createDefaultLocator(!found);
        // The default entry always comes first.
        locators.add(0, defaultLocator);
        boolean defaultSelected = TextUtils.equals(defaultLocator.getSku(), s);
        if (!found && !defaultSelected) {
            this.select(defaultLocator);
        }

        return Collections.unmodifiableList(locators);
    }

    private void applyLocator(Locator locator) {
        offers.setMapLayer(locator.getSku(), null);
    }

    private Locator createDefaultLocator(boolean selected) {
        return new Locator(context.getString(defaultNameRes), defaultSku, selected, true);
    }

    @Override
    public synchronized void select(Locator locator) {
        fileRepository.set(locator.getSku());
    }

    @Override
    public Observable<Locator> observeSelected() {
        return this.observeLocators().switchMap((locators) -> this.findFirstSelected((List)locators)).distinctUntilChanged();
    }

    private Observable findFirstSelected(List list) {
        return Observable.from(list).firstOrDefault(this.createDefaultLocator(true), (locator) -> {
            return isLocatorSelected((Locator)locator);
        });
    }

    private static Boolean isLocatorSelected(Locator locator) {
        return locator.isSelected();
    }

    @Override
    public Observable<List<Locator>> observeLocators() {
        return locatorsSubject.asObservable();
    }
}
