/*
 * Runs the mod's HorseArmorAttributesDef listeners on a private event bus. Each test writes JSON
 * files into a temporary data pack under data/<namespace>/horse_armor_attribute/, then posts
 * ServerStartingEvent so the mod loads them. It then posts ItemAttributeModifierEvent for an item
 * id and reads back the collected modifiers as strings, so files must be written before
 * startServer and queried after it.
 */
package net.mcreator.sweety_horse_armor_tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HorseArmorAttributesDefTest {
    private final IEventBus bus = BusBuilder.builder().build();
    /**
     * JUnit fills this with a new empty folder for each test, and it is the pack root handed to
     * every MinecraftServer that startServer builds.
     */
    @TempDir
    Path pack;

    {
        // Registering the class rather than an instance hooks its static listeners, and the
        // initializer runs before any test method, so every post reaches them.
        bus.register(HorseArmorAttributesDef.class);
    }

    @Test
    void modsTomlDeclaresTheModIdOfTheModifierIds() throws IOException {
        // A missing file makes getResourceAsStream return null and the test fail with a
        // NullPointerException; this mod id must match the namespace asserted in modifiers.
        String toml = new String(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes());
        assertTrue(toml.contains("modId=\"sweety_horse_armor_tweaks\""));
    }

    @Test
    void itemsGetBodyModifiersForTheirNonZeroValues() throws IOException {
        write("minecraft", "iron_horse_armor", "{\"speed_modifier\": 1, \"jump_modifier\": 2, \"step_height\": 3,"
                + " \"max_health\": 4, \"swim_speed\": 5, \"knockback_resistance\": 6}");
        // A zero value is expected to add no modifier, and a namespace other than minecraft must
        // load the same way.
        write("somemod", "cloth", "{\"max_health\": 7, \"speed_modifier\": 0}");
        startServer();
        // List equality makes order count: one entry per key in the order shown, with
        // knockback_resistance carried under the id kb_resistance.
        assertEquals(List.of("movement_speed speed_modifier 1.0 ADD_MULTIPLIED_BASE",
                "jump_strength jump_modifier 2.0 ADD_MULTIPLIED_BASE", "step_height step_height 3.0 ADD_VALUE",
                "max_health max_health 4.0 ADD_VALUE", "swim_speed swim_speed 5.0 ADD_MULTIPLIED_BASE",
                "knockback_resistance kb_resistance 6.0 ADD_VALUE"), modifiers("minecraft:iron_horse_armor"));
        assertEquals(List.of("max_health max_health 7.0 ADD_VALUE"), modifiers("somemod:cloth"));
        assertEquals(List.of(), modifiers("minecraft:saddle"));
    }

    @Test
    void malformedFilesAreSkippedAndTheOthersStillLoad() throws IOException {
        // A top-level array, and a string where a number belongs, must each give no modifiers
        // without stopping leather_horse_armor from loading.
        write("minecraft", "golden_horse_armor", "[1]");
        write("minecraft", "diamond_horse_armor", "{\"max_health\": \"lots\"}");
        write("minecraft", "leather_horse_armor", "{\"max_health\": 2}");
        startServer();
        assertEquals(List.of(), modifiers("minecraft:golden_horse_armor"));
        assertEquals(List.of(), modifiers("minecraft:diamond_horse_armor"));
        assertEquals(1, modifiers("minecraft:leather_horse_armor").size());
    }

    @Test
    void aNewServerStartDropsItemsWhoseFileIsGone() throws IOException {
        Path file = write("minecraft", "iron_horse_armor", "{\"max_health\": 2}");
        startServer();
        // The second start sees a pack with no files, so nothing loaded on the first start may
        // survive it.
        Files.delete(file);
        startServer();
        assertEquals(List.of(), modifiers("minecraft:iron_horse_armor"));
    }

    private Path write(String namespace, String item, String json) throws IOException {
        Path file = pack.resolve("data/" + namespace + "/horse_armor_attribute/" + item + ".json");
        Files.createDirectories(file.getParent());
        return Files.writeString(file, json);
    }

    private void startServer() {
        bus.post(new ServerStartingEvent(new MinecraftServer(pack)));
    }

    /** "attribute id amount operation" of each modifier, all of which must be in the body slot and of this mod. */
    private List<String> modifiers(String itemId) {
        // Each call registers a fresh Item under the id so the mod can look the id back up from
        // the stack.
        Item item = BuiltInRegistries.ITEM.register(ResourceLocation.parse(itemId), new Item());
        return bus.post(new ItemAttributeModifierEvent(new ItemStack(item))).getModifiers().stream().map(entry -> {
            // Checked inside the map so every entry, not just the first, must be in the body slot
            // and carry the mod's namespace.
            assertEquals(EquipmentSlotGroup.BODY, entry.slot());
            assertEquals("sweety_horse_armor_tweaks", entry.modifier().id().getNamespace());
            return entry.attribute().name() + " " + entry.modifier().id().getPath() + " " + entry.modifier().amount()
                    + " " + entry.modifier().operation();
        }).toList();
    }
}
