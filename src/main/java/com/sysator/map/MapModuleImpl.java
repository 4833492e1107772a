package com.sysator.map;

import com.sysator.camera.MapCameraController;
import com.sysator.camera.RemoteMapController;
import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonString;

import org.jetbrains.annotations.NotNull;

/**
 * The map module lives at the core's root, so its calls go out without an object path:
 * "CreateMap <name>,l,t,w,h" and "GetGpuExtension".
 */
public final class MapModuleImpl extends ServiceObject implements MapModule {

    public MapModuleImpl(@NotNull MessageSender cor3Mux) {
        super("", cor3Mux);
    }

    @Override
    @NotNull
    public MapCameraController createMap(@NotNull String name, int left, int top, int width, int height) {
        invoke("CreateMap", new JsonString(name), left, top, width, height);
        return new RemoteMapController(name, getMux());
    }

    @Override
    @NotNull
    public String getGpuExtension() {
        String extension = sendSync("GetGpuExtension").getStringValue();
        return extension != null ? extension : "";
    }
}
