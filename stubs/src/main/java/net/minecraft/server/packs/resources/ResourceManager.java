// Stand-in for Minecraft's ResourceManager: reads data pack folders laid out as <pack>/data/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    /** Files under data/<namespace>/<directory>/ that pass the filter; a later pack's file replaces an earlier one's. */
    public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new HashMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(data)) {
                files.filter(Files::isRegularFile).forEach(file -> {
                    String relative = data.relativize(file).toString().replace('\\', '/');
                    // Every file is kept whatever characters its path has, whereas Minecraft skips
                    // files whose names are not valid ids.
                    ResourceLocation location = ResourceLocation.parse(relative.replaceFirst("/", ":"));
                    if (location.getPath().startsWith(directory + "/") && filter.test(location)) {
                        found.put(location, new Resource(file));
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
