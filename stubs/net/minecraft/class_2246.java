package net.minecraft;

/** Stand-in for Minecraft's Blocks: the few blocks that the example world is made of. */
public final class class_2246 {
    public static final class_2248 AIR = register("air");
    public static final class_2248 STONE = register("stone");
    public static final class_2248 IRON_ORE = register("iron_ore");
    public static final class_2248 OAK_LOG = register("oak_log");
    public static final class_2248 OAK_LEAVES = register("oak_leaves");
    public static final class_2248 DIRT = register("dirt");
    public static final class_2248 GLASS = register("glass");

    private static class_2248 register(String path) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", path), new class_2248());
    }
}
