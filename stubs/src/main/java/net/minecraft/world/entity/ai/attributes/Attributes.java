// Stand-in for Minecraft's Attributes: the attributes that the mod changes.
package net.minecraft.world.entity.ai.attributes;

/**
 * Minecraft holds these as Holder<Attribute> registry entries, not bare records.
 */
public class Attributes {
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed");
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength");
    public static final Attribute STEP_HEIGHT = new Attribute("step_height");
    public static final Attribute MAX_HEALTH = new Attribute("max_health");
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance");
}
