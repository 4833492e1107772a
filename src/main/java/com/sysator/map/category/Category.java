package com.sysator.map.category;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonNode;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One map category: objects placed on the map at a position, each answered with its map object id.
 */
public final class Category extends ServiceObject {

    public Category(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    public final void setParameters(@NotNull CategoryParameters parameters) {
        sendCommand("Set", parameters.toProperties());
    }

    /** The new object's id, or null when the core made none. */
    @Nullable
    public final String createObject(@NotNull JsonNode position, int priority) {
        InMessage result = sendSync("CreateObject", position, priority);
        return result.isStatusOk() ? result.getStringValue() : null;
    }

    /** Places the image file at the point; emits the new object's id. */
    @NotNull
    public final Single<String> createObjectFromFile(@NotNull JsonPoint position, @NotNull String imagePath, int priority) {
        return sendForOkStatusRx("CreateObjectFromFile", position, imagePath, priority).map(message -> {
            String id = message.getStringValue();
            if (id == null) {
                throw new RuntimeException("No object id in " + message.getRawMessage());
            }
            return id;
        });
    }

    public final void destroyObject(@NotNull String id) {
        sendCommand("DestroyObject", new JsonString(id));
    }

    @NotNull
    public final Completable destroyObjectAsync(@NotNull String id) {
        return sendCompletable("DestroyObject", new JsonString(id));
    }
}
