// Stand-in for the game and NeoForge: runs the mod on a data pack folder for the item ids that follow it.
package example;

import java.nio.file.Path;

import net.mcreator.sweety_horse_armor_tweaks.HorseArmorAttributesDef;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class GameExample {
    public static void main(String[] args) {
        IEventBus bus = BusBuilder.builder().build();
        bus.register(HorseArmorAttributesDef.class);
        bus.post(new ServerStartingEvent(new MinecraftServer(Path.of(args[0]))));
        for (int i = 1; i < args.length; i++) {
            ResourceLocation id = ResourceLocation.parse(args[i]);
            // Items are registered after startup here, which Minecraft's frozen item registry
            // would refuse.
            Item item = BuiltInRegistries.ITEM.register(id, new Item());
            ItemAttributeModifierEvent event = bus.post(new ItemAttributeModifierEvent(new ItemStack(item)));
            if (event.getModifiers().isEmpty()) {
                System.out.println(id + ": no modifiers");
            }
            for (ItemAttributeModifierEvent.Entry entry : event.getModifiers()) {
                System.out.println(id + ": " + entry);
            }
        }
    }
}
