// Stand-in for NeoForge's ItemAttributeModifierEvent: gathers the attribute modifiers of an item stack.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    /**
     * Starts empty, whereas NeoForge's event starts from the stack's default modifiers.
     */
    private final List<Entry> modifiers = new ArrayList<>();

    public ItemAttributeModifierEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void addModifier(Attribute attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        modifiers.add(new Entry(attribute, modifier, slot));
    }

    public List<Entry> getModifiers() {
        return modifiers;
    }

    public record Entry(Attribute attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }
}
