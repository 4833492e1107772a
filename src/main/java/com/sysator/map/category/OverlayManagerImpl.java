package com.sysator.map.category;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The named overlay under a map. Its groups are child objects: the static POIs always exist; the
 * others are made by Create* calls named by their first argument.
 */
public final class OverlayManagerImpl extends ServiceObject implements OverlayManager {

    public OverlayManagerImpl(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    @Override
    @NotNull
    public StaticPoisGroup getStaticPoisGroup() {
        return new StaticPoisGroup(this, "static_pois", getMux());
    }

    @Override
    @Nullable
    public Categories createCategories(@NotNull String name, int priority) {
        return sendQuery("CreateCategoriesGroup", new JsonString(name), priority) ? new Categories(this, name, getMux()) : null;
    }

    @Override
    @Nullable
    public IndexManagerGroup createIndexManagerGroup(@NotNull String indexId, int priority, @NotNull String backgroundTexture, @Nullable String backgroundImagePath) {
        String name = groupName(indexId);
        boolean created = backgroundImagePath != null
                ? sendQuery("CreateIndexManagerGroup", new JsonString(name), indexId, priority, backgroundTexture, backgroundImagePath)
                : sendQuery("CreateIndexManagerGroup", new JsonString(name), indexId, priority, backgroundTexture);
        return created ? new IndexManagerGroup(this, name, getMux()) : null;
    }

    @Override
    public void destroyIndexManagerGroup(@NotNull String indexId) {
        sendCommand("DestroyIndexManagerGroup", new JsonString(groupName(indexId)));
    }

    /** Index ids are not object names: the group is named after the id's characters that are. */
    private static String groupName(String indexId) {
        return "index_" + indexId.replaceAll("[^A-Za-z0-9_]", "_");
    }
}
