// Stand-in for Minecraft's Item: known by the id it is registered under.
package net.minecraft.world.item;

public class Item {
}
