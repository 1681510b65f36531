package net.minecraft;

/** Stand-in for Minecraft's Registries. */
public final class class_7923 {
    /** BLOCK */
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
}
