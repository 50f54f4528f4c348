// Stand-in for Minecraft's server: holds the resources of the data pack folders it is given.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    private final ResourceManager resourceManager;

    public MinecraftServer(Path... packs) {
        resourceManager = new ResourceManager(List.of(packs));
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }
}
