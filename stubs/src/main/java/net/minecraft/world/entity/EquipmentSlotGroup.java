// Stand-in for Minecraft's EquipmentSlotGroup: the body armor slot alone.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    BODY
}
