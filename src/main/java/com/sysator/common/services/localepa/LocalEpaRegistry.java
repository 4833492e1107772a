/*
 * Fixed, unmodifiable list of the seven asset packs bundled with the app, each with its asset
 * path, SKU, file type, CRC and version.
 */
package com.sysator.common.services.localepa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalEpaRegistry {

    // @formatter:off
    public static final List<LocalEpa> localEpas = Collections.unmodifiableList(
            new ArrayList<LocalEpa>() {
                {
                    // Each entry has a distinct FileType, so indexing them by type loses none.
                    // INSTRUCTIONS and STYLE are both present, which getInstructionsUri and
                    // getStyleUri need once this list has been loaded.
                    add(new LocalEpa("resources/instruction_resources.epa", "INSTRUCTIONS_RESOURCES", FileType.INSTRUCTIONS, 4260725412L, "3.23"));
                    add(new LocalEpa("resources/locator.etc1.epa", "LOCATOR_RESOURCES", FileType.LOCATOR, 182815704L, "3.23"));
                    add(new LocalEpa("resources/poi_resources.epa", "POI_RESOURCES_DEFAULT", FileType.POI, 1149996172L, "3.23"));
                    add(new LocalEpa("resources/shield_library.epa", "SHIELD_LIBRARY_RESOURCES", FileType.SHIELD_LIBRARY, 285707273L, "3.23"));
                    add(new LocalEpa("resources/styles_default.epa", "DEFAULT_STYLES_DEFAULT", FileType.STYLE, 1405766788L, "3.23"));
                    add(new LocalEpa("resources/textures.epa", "TEXTURE_RESOURCES_meo_drive", FileType.TEXTURE, 396473017L, "3.23"));
                    add(new LocalEpa("resources/world.map", "world-map", FileType.WORLD_MAP, 2945779427L, "3.23"));
                }
            }
    );
    // @formatter:on

}
