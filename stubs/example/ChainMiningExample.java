package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Example host: plays the game's and Fabric Loader's part. It starts the mod as a client does,
 * lays a small world, holds the named keys for one client tick and breaks one block.
 *
 * Arguments: keys held (V, M, VM or -), sneak or stand, tool or hand, and the block id to break.
 */
public final class ChainMiningExample {
    /** The block that each id names in the example world. */
    public static final Map<String, class_2338> TARGETS = Map.of(
            "stone", new class_2338(0, 0, 0),
            "iron_ore", new class_2338(3, 0, 3),
            "oak_log", new class_2338(10, 1, 10),
            "oak_leaves", new class_2338(10, 4, 10),
            "dirt", new class_2338(22, 0, 0),
            "glass", new class_2338(-10, 0, 0));

    public static void main(String[] args) throws Exception {
        if (args.length != 4 || !TARGETS.containsKey(args[3])) {
            System.err.println("usage: V|M|VM|- sneak|stand tool|hand " + TARGETS.keySet());
            System.exit(2);
        }
        start(true);
        class_310.method_1551().setWindow(new class_1041(1));
        press(args[0]);
        class_1937 world = world(false);
        class_1657 player = class_310.method_1551().field_1724 = new class_746(args[1].equals("sneak"), args[2].equals("tool") ? tool() : class_1799.field_8037);
        System.out.println(breakBlock(world, player, TARGETS.get(args[3])) ? "break allowed" : "break cancelled");
        player.actionBar.forEach(message -> System.out.println("action bar: " + message));
        counts(world).forEach((id, count) -> System.out.println("broken " + id + ": " + count));
    }

    /** Starts the entry points named in fabric.mod.json as Fabric does: main, then client. */
    public static void start(boolean client) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(ChainMiningExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) instance(name)).onInitialize();
        }
        if (client) {
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) instance(name)).onInitializeClient();
            }
        }
    }

    private static Object instance(JsonElement className) throws ReflectiveOperationException {
        // Fabric Loader makes each entry point once per launch; here every start() builds fresh
        // instances.
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    /** Holds exactly the named keys (V, M, VM or -) and runs one client tick. */
    public static void press(String keys) {
        class_3675.pressedKeys.clear();
        keys.replace("-", "").chars().forEach(class_3675.pressedKeys::add);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    /**
     * A 9x9 stone layer at y 0 holding two iron ores linked only diagonally and one lone ore, an
     * oak tree of three logs under a 3x3 of leaves, a 5x5 dirt patch and one glass block.
     */
    public static class_1937 world(boolean client) {
        class_1937 world = new class_1937(client);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                world.setBlock(new class_2338(x, 0, z), class_2246.STONE);
                if (Math.abs(x) <= 2 && Math.abs(z) <= 2) {
                    world.setBlock(new class_2338(x + 22, 0, z), class_2246.DIRT);
                }
                if (Math.abs(x) <= 1 && Math.abs(z) <= 1) {
                    world.setBlock(new class_2338(x + 10, 4, z + 10), class_2246.OAK_LEAVES);
                }
            }
        }
        world.setBlock(new class_2338(3, 0, 3), class_2246.IRON_ORE);
        world.setBlock(new class_2338(4, 0, 4), class_2246.IRON_ORE);
        world.setBlock(new class_2338(-4, 0, -4), class_2246.IRON_ORE);
        for (int y = 1; y <= 3; y++) {
            world.setBlock(new class_2338(10, y, 10), class_2246.OAK_LOG);
        }
        world.setBlock(new class_2338(-10, 0, 0), class_2246.GLASS);
        return world;
    }

    /** A tool suitable for every block of the example world. */
    public static class_1799 tool() {
        return new class_1799(Set.of(class_2246.STONE, class_2246.IRON_ORE, class_2246.OAK_LOG, class_2246.OAK_LEAVES, class_2246.DIRT, class_2246.GLASS));
    }

    /** Breaks as the game does: fires BEFORE and, if every listener allows it, breaks that one block. */
    public static boolean breakBlock(class_1937 world, class_1657 player, class_2338 pos) {
        // Only BEFORE fires here; in the game, Fabric API also fires AFTER once the block breaks
        // and CANCELED when the break is refused.
        boolean allowed = PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), null);
        if (allowed) {
            world.method_8651(pos, true, player);
        }
        return allowed;
    }

    /** How many blocks of each id the world has broken. */
    public static Map<String, Integer> counts(class_1937 world) {
        Map<String, Integer> counts = new TreeMap<>();
        for (class_2248 block : world.broken) {
            counts.merge(class_7923.field_41175.method_10221(block).toString(), 1, Integer::sum);
        }
        return counts;
    }
}
