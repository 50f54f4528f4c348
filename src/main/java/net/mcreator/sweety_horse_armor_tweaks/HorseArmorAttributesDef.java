/*
 * Loads per-item horse armor stat bonuses from JSON data files when the server starts and applies
 * them as attribute modifiers on the matching items. The server start handler fills a static cache
 * keyed by item id. The item attribute handler then reads that cache each time an item's modifiers
 * are gathered, so items get no bonuses until the cache has been filled. Each non-zero stat
 * becomes one modifier that applies only while the stack is in the body equipment slot.
 */
package net.mcreator.sweety_horse_armor_tweaks;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

@EventBusSubscriber
public class HorseArmorAttributesDef {
    /**
     * Fixed modifier ids: each attribute gets one id shared by every configured item, so a given
     * stack adds at most one modifier per attribute from this class.
     */
    private static final ResourceLocation SPEED_MODIFIER_ID = ResourceLocation.parse("sweety_horse_armor_tweaks:speed_modifier");
    private static final ResourceLocation JUMP_MODIFIER_ID = ResourceLocation.parse("sweety_horse_armor_tweaks:jump_modifier");
    private static final ResourceLocation STEP_HEIGHT_ID = ResourceLocation.parse("sweety_horse_armor_tweaks:step_height");
    private static final ResourceLocation MAX_HEALTH_ID = ResourceLocation.parse("sweety_horse_armor_tweaks:max_health");
    private static final ResourceLocation SWIM_SPEED_ID = ResourceLocation.parse("sweety_horse_armor_tweaks:swim_speed");
    private static final ResourceLocation KB_RESISTANCE_ID = ResourceLocation.parse("sweety_horse_armor_tweaks:kb_resistance");
    /**
     * Maps an item id to its parsed stats. It is rebuilt from scratch on every server start, so it
     * reflects only the data files present at that start.
     */
    private static final Map<ResourceLocation, HorseArmorAttributes> ARMOR_CACHE = new HashMap<>();

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        loadAttributes(event.getServer());
    }

    private static void loadAttributes(MinecraftServer server) {
        // Clearing first drops entries whose data file was removed since a previous server start
        // in the same process.
        ARMOR_CACHE.clear();
        ResourceManager resourceManager = server.getResourceManager();
        // Collects every resource under the horse_armor_attribute folder in all namespaces whose
        // path ends in .json; the map key is the full file location.
        Map<ResourceLocation, Resource> resources = resourceManager.listResources(
                "horse_armor_attribute", 
                (location) -> location.getPath().endsWith(".json")
        );

        for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
            ResourceLocation fileLocation = entry.getKey();
            String path = fileLocation.getPath();
            // "namespace:horse_armor_attribute/<item>.json" maps to item id "namespace:<item>"
            String itemPath = path.replace("horse_armor_attribute/", "").replace(".json", "");
            // The replace calls strip every occurrence of each substring, so a nested file such as
            // horse_armor_attribute/sub/x.json yields item path sub/x.
            ResourceLocation itemId = ResourceLocation.parse(fileLocation.getNamespace() + ":" + itemPath);

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(entry.getValue().open()));
                StringBuilder jsonContent = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which still parses because JSON treats
                    // newlines only as whitespace between tokens.
                    jsonContent.append(line);
                }
                reader.close();

                // Non-object JSON, or a value below that cannot be read as a number, throws here
                // or on the getAsDouble calls. The whole file is then skipped by the catch.
                JsonObject json = JsonParser.parseString(jsonContent.toString()).getAsJsonObject();
                
                // A missing key defaults to 0.0, and zero later means no modifier is added.
                // Writing 0 in the file therefore behaves the same as leaving the key out.
                double speedModifier = json.has("speed_modifier") ? json.get("speed_modifier").getAsDouble() : 0.0;
                double jumpModifier = json.has("jump_modifier") ? json.get("jump_modifier").getAsDouble() : 0.0;
                double stepHeight = json.has("step_height") ? json.get("step_height").getAsDouble() : 0.0;
                double maxHealth = json.has("max_health") ? json.get("max_health").getAsDouble() : 0.0;
                double swimSpeed = json.has("swim_speed") ? json.get("swim_speed").getAsDouble() : 0.0;
                double kbResistance = json.has("knockback_resistance") ? json.get("knockback_resistance").getAsDouble() : 0.0;

                HorseArmorAttributes attributes = new HorseArmorAttributes(
                        speedModifier, jumpModifier, stepHeight, maxHealth, swimSpeed, kbResistance);

                // If two files resolve to the same item id, the later entry in the iteration
                // overwrites the earlier one.
                ARMOR_CACHE.put(itemId, attributes);
            } catch (Exception e) {
                // The failure of one file is printed and skipped, so the remaining files still
                // load.
                e.printStackTrace();
            }
        }
    }

    @SubscribeEvent
    public static void addAttributeModifier(ItemAttributeModifierEvent event) {
        // The lookup uses the registry key of the stack's item. Items without a cached entry get
        // null and receive no extra modifiers.
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
        HorseArmorAttributes attributes = ARMOR_CACHE.get(itemId);

        if (attributes != null) {
            // ADD_MULTIPLIED_BASE scales the base value: speed_modifier 0.2 on a base speed of 0.3
            // adds 0.3 × 0.2 = 0.06.
            if (attributes.speedModifier != 0) {
                event.addModifier(
                        Attributes.MOVEMENT_SPEED,
                        new AttributeModifier(
                                SPEED_MODIFIER_ID,
                                attributes.speedModifier,
                                AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                        EquipmentSlotGroup.BODY);
            }

            if (attributes.jumpModifier != 0) {
                event.addModifier(
                        Attributes.JUMP_STRENGTH,
                        new AttributeModifier(
                                JUMP_MODIFIER_ID,
                                attributes.jumpModifier,
                                AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                        EquipmentSlotGroup.BODY);
            }

            // ADD_VALUE adds a flat amount: step_height 0.5 raises the step height by half a
            // block.
            if (attributes.stepHeight != 0) {
                event.addModifier(
                        Attributes.STEP_HEIGHT,
                        new AttributeModifier(
                                STEP_HEIGHT_ID,
                                attributes.stepHeight,
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.BODY);
            }

            // max_health is also added flat in health points, so 10 gives five extra hearts.
            if (attributes.maxHealth != 0) {
                event.addModifier(
                        Attributes.MAX_HEALTH,
                        new AttributeModifier(
                                MAX_HEALTH_ID,
                                attributes.maxHealth,
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.BODY);
            }

            // Swim speed uses the NeoForge swim speed attribute and scales its base like movement
            // speed.
            if (attributes.swimSpeed != 0) {
                event.addModifier(
                        NeoForgeMod.SWIM_SPEED,
                        new AttributeModifier(
                                SWIM_SPEED_ID,
                                attributes.swimSpeed,
                                AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                        EquipmentSlotGroup.BODY);
            }

            if (attributes.kbResistance != 0) {
                event.addModifier(
                        Attributes.KNOCKBACK_RESISTANCE,
                        new AttributeModifier(
                                KB_RESISTANCE_ID,
                                attributes.kbResistance,
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.BODY);
            }
        }
    }

    /**
     * Immutable holder for one item's six parsed stats. Each field keeps the raw number from the
     * file, or 0.0 when the key is absent.
     */
    private static class HorseArmorAttributes {
        final double speedModifier;
        final double jumpModifier;
        final double stepHeight;
        final double maxHealth;
        final double swimSpeed;
        final double kbResistance;

        HorseArmorAttributes(double speedModifier, double jumpModifier, double stepHeight, 
                             double maxHealth, double swimSpeed, double kbResistance) {
            this.speedModifier = speedModifier;
            this.jumpModifier = jumpModifier;
            this.stepHeight = stepHeight;
            this.maxHealth = maxHealth;
            this.swimSpeed = swimSpeed;
            this.kbResistance = kbResistance;
        }
    }
}
