/*
 * Supplies the about screen with the device's ids, the platform level and the installed products.
 * The ids come from DeviceIdSource. The platform level comes from the running system. The products
 * come from ProductStore's offers: getVersionInfo keeps the installed ones and groups them with
 * groupInstalled and sectionOf. Nothing is stored between calls, so each getVersionInfo call maps
 * whatever list observeOffers emits.
 */
package com.sysator.ui.settings;

import android.os.Build;
import android.support.v4.util.Pair;

import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

/**
 * Presenter of the about screen: the device's ids, the platform level and the installed products
 * grouped by kind (maps, add-ons, resources, voices, customisation).
 */
public class AboutPresenter extends BaseRxFragment<Object> {

    /**
     * Both fields stay null until the members injector has run, so any getter called before
     * injection throws NullPointerException.
     */
    @Inject ProductStore productStore;
    @Inject DeviceIdSource deviceIdSource;

    public enum AboutSection {
        MAP, ADDON, RESOURCES, VOICE, CUSTOMISATION
    }

    public static final class AboutItem {
        public final String label;
        public final String value;

        public AboutItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    public String getDeviceId() {
        return deviceIdSource.getStableId();
    }

    public String getSdkVersion() {
        // The API level as decimal text; level 28, for example, becomes "28".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getExtraInfo() {
        return deviceIdSource.getHardwareId();
    }

    /** The installed offers, one section per kind that has any, in AboutSection order. */
    public Single<List<Pair<AboutSection, List<AboutItem>>>> getVersionInfo() {
        // The mapping runs on the emitted offer list; an error from observeOffers passes through
        // unchanged.
        return productStore.observeOffers().map(AboutPresenter::groupInstalled);
    }

    private static List<Pair<AboutSection, List<AboutItem>>> groupInstalled(List<StoreOffer> offers) {
        // An EnumMap iterates its keys in enum declaration order, which gives the result its
        // section order whatever order the offers arrive in.
        final Map<AboutSection, List<AboutItem>> sections = new EnumMap<>(AboutSection.class);
        for (StoreOffer offer : offers) {
            // An offer with no storeOffer gets a null type, which sectionOf turns into a null
            // section, so that offer is skipped.
            final AboutSection section = sectionOf(offer.storeOffer == null ? null : offer.storeOffer.getType());
            // Example: installed VOICE "A", installed MAP "B", installed MAP_PACKAGE "C" and a
            // not-installed ADD_ON "D" give [(MAP, [B, C]), (VOICE, [A])].
            if (section == null || offer.getOfferStatus() != ProductOffer.InstallStatus.INSTALLED) {
                continue;
            }
            if (!sections.containsKey(section)) {
                sections.put(section, new ArrayList<>());
            }
            // Only the title is carried; value is left null.
            sections.get(section).add(new AboutItem(offer.getTitle(), null));
        }
        // Sections with no installed offers never appear, and an offer list with nothing installed
        // gives an empty list.
        final List<Pair<AboutSection, List<AboutItem>>> result = new ArrayList<>();
        for (Map.Entry<AboutSection, List<AboutItem>> entry : sections.entrySet()) {
            result.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    private static AboutSection sectionOf(StoreItem.ItemType type) {
        if (type == null) {
            return null;
        }
        // MAP and MAP_PACKAGE both fall into MAP, and LOCATOR goes to CUSTOMISATION. Any other
        // type returns null and leaves the offer out.
        switch (type) {
            case MAP:
            case MAP_PACKAGE:
                return AboutSection.MAP;
            case ADD_ON:
                return AboutSection.ADDON;
            case RESOURCE:
                return AboutSection.RESOURCES;
            case VOICE:
                return AboutSection.VOICE;
            case LOCATOR:
                return AboutSection.CUSTOMISATION;
            default:
                return null;
        }
    }
}
