/*
 * Intercepts player block breaks on the server and, while the platform reports the vein-mine key
 * held, replaces the vanilla break with a multi-block one. The handler classifies the block by
 * substrings of its registry id. Ore and tree blocks go to a 26-neighbour flood fill. Stone and
 * dirt blocks go to a flat square around the broken block, sized by config.currentMiningMode. The
 * static config is loaded once and then read and mutated by the handler. The platform starts as
 * the server implementation and may be replaced by the client initializer, whose key queries then
 * decide which breaks are expanded.
 */
package com.example.chainmining;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

public class ChainMining implements ModInitializer {
    public static final String MOD_ID = "chainmining";
    /**
     * Public so the client initializer can install itself here; each break asks whichever instance
     * is stored at that moment.
     */
    public static ChainMiningPlatform platform;
    /**
     * Assigned before the handler is registered and never null afterwards, because loadConfig
     * returns an instance on every path.
     */
    private static ChainMiningConfig config;

    @Override
    public void onInitialize() {
        // Load config
        config = loadConfig();
        
        // Initialize server-side platform (can be overridden by client)
        platform = new ChainMiningServer();

        // Register block break event
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Skip if we're on the client side
            if (world.method_8608()) return true;

            class_2248 block = state.method_26204();
            boolean veinMineKeyPressed = platform.isVeinMineKeyPressed(player);

            // Without the vein miner key, allow vanilla mining
            if (!veinMineKeyPressed) {
                return true;
            }

            // Skip processing if the player is sneaking and vein miner key is pressed
            if (player.method_5715()) {
                return true;
            }

            // Ore/tree is tested first, so an id matching both lists, such as one containing both
            // "ore" and "stone", is vein mined rather than area mined.
            if (isOreOrTree(block)) {
                if (!config.enableVeinMining) {
                    return true;
                }
                
                // Check if player has the correct tool if required
                if (config.veinMiningRequiresTool && !canMineBlock(player, state)) {
                    if (config.showMessages) {
                        player.method_7353(class_2561.method_43470("Need appropriate tool for vein mining!"), true);
                    }
                    // Returning false cancels the vanilla break, so without a suitable tool the
                    // block stays in place.
                    return false;
                }
                // Mine all connected blocks
                mineConnectedBlocks(world, pos, block, player);
                if (config.showMessages) {
                    player.method_7353(class_2561.method_43470("Vein mining activated for ore/tree!"), true);
                }
                // The fill has already broken the clicked block along with its vein, so the
                // vanilla break is cancelled.
                return false;
            } else if (isStone(block) || isDirt(block)) {
                if (!config.enableAreaMining) {
                    return true;
                }

                // Check if player has the correct tool if required
                if (config.areaMiningRequiresTool && !canMineBlock(player, state)) {
                    if (config.showMessages) {
                        player.method_7353(class_2561.method_43470("Need appropriate tool for mining!"), true);
                    }
                    return false;
                }

                // M held: step to the next size before mining
                if (platform.isMiningModeCycleKeyPressed()) {
                    // Steps through availableModes and stores the result in currentMiningMode.
                    // With modes 1, 3, 5 and current 3, index 1 becomes 2, giving 5; from 5 it
                    // wraps to 1. The change lives only in memory.
                    config.getNextMiningMode();
                }

                // Mine blocks in current mode area
                mineAreaBlocks(world, pos, block, player, config.currentMiningMode);
                if (config.showMessages) {
                    player.method_7353(class_2561.method_43470(config.currentMiningMode + "x" + config.currentMiningMode + " mining activated!"), true);
                }
                return false;
            }

            // Key held on any other block: cancel the break
            return false;
        });
    }

    /**
     * Reads chainmining.json from the Fabric config dir. If the file is missing, it writes the
     * defaults there first. On any IO or JSON error it prints the trace and returns defaults, so
     * the hook always has a non-null config.
     */
    private static ChainMiningConfig loadConfig() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("chainmining.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        
        try {
            // On first run the defaults are written to disk and returned without being read back.
            if (!configPath.toFile().exists()) {
                ChainMiningConfig config = new ChainMiningConfig();
                try (Writer writer = new FileWriter(configPath.toFile())) {
                    gson.toJson(config, writer);
                }
                return config;
            }
            
            try (Reader reader = new FileReader(configPath.toFile())) {
                // Gson builds the object through the no-argument constructor, so fields absent
                // from the JSON keep their initialiser defaults.
                ChainMiningConfig loaded = gson.fromJson(reader, ChainMiningConfig.class);
                // An empty file yields null; fall back to defaults
                return loaded != null ? loaded : new ChainMiningConfig();
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return new ChainMiningConfig(); // Return default config if loading fails
        }
    }

    /**
     * Checks the held stack against the block state; the handler calls it only when the matching
     * requiresTool option is on.
     */
    private boolean canMineBlock(class_1657 player, class_2680 state) {
        class_1799 tool = player.method_6047();
        return tool.method_7951(state);
    }

    private boolean isOreOrTree(class_2248 block) {
        return isOre(block) || isTree(block);
    }

    /**
     * Matches substrings of the full "namespace:path" id, so any id containing "iron" or "gold"
     * counts, whether or not it is an ore.
     */
    private boolean isOre(class_2248 block) {
        String blockName = class_7923.field_41175.method_10221(block).toString();
        return blockName.contains("ore") || 
               blockName.contains("raw_ore") || 
               blockName.contains("copper") || 
               blockName.contains("iron") || 
               blockName.contains("gold") || 
               blockName.contains("diamond");
    }

    private boolean isTree(class_2248 block) {
        String blockName = class_7923.field_41175.method_10221(block).toString();
        return blockName.contains("log") || 
               blockName.contains("wood") || 
               blockName.contains("leaves");
    }

    private boolean isStone(class_2248 block) {
        String blockName = class_7923.field_41175.method_10221(block).toString();
        return blockName.contains("stone") || 
               blockName.contains("granite") || 
               blockName.contains("diorite") || 
               blockName.contains("andesite");
    }

    /**
     * Shares "stone", "granite", "diorite" and "andesite" with isStone, so the handler's OR treats
     * those alike; the other words only widen area mining.
     */
    private boolean isDirt(class_2248 block) {
        String blockName = class_7923.field_41175.method_10221(block).toString();
        return blockName.contains("dirt") || 
               blockName.contains("grass") || 
               blockName.contains("grass_block") || 
               blockName.contains("sand") || 
               blockName.contains("gravel") || 
               blockName.contains("stone") || 
               blockName.contains("deepslate") || 
               blockName.contains("tuff") || 
               blockName.contains("granite") || 
               blockName.contains("diorite") || 
               blockName.contains("andesite") || 
               blockName.contains("calcite") || 
               blockName.contains("cobblestone") || 
               blockName.contains("netherrack") || 
               blockName.contains("end_stone") || 
               blockName.contains("clay") ||
               blockName.contains("soul_sand") ||
               blockName.contains("soul_soil") ||
               blockName.contains("mycelium") ||
               blockName.contains("podzol") ||
               blockName.contains("moss_block");
    }

    private void mineConnectedBlocks(class_1937 world, class_2338 startPos, class_2248 targetBlock, class_1657 player) {
        Set<class_2338> visited = new HashSet<>();
        mineRecursively(world, startPos, targetBlock, visited, player, 0);
    }

    private void mineRecursively(class_1937 world, class_2338 pos, class_2248 targetBlock, Set<class_2338> visited, class_1657 player, int depth) {
        // There are three stop rules: a position already broken, a path more than
        // maxRecursionDepth steps long, or maxBlocksPerVeinMine blocks already broken. With the
        // default of 64, the 64th block is still broken and every later call returns here.
        if (visited.contains(pos) || depth > config.maxRecursionDepth || visited.size() >= config.maxBlocksPerVeinMine) {
            return;
        }

        class_2680 state = world.method_8320(pos);
        // Compared by block identity, so the vein stops at any block of another kind.
        if (state.method_26204() != targetBlock) {
            return;
        }

        // Marked before breaking and recursing, so none of the neighbour calls comes back to this
        // position.
        visited.add(pos);
        world.method_8651(pos, true, player);

        // Check all adjacent blocks
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    // Skips only the centre, leaving 26 neighbours, edge and corner diagonals
                    // included. The recursion is depth-first, so depth counts steps along the
                    // current path, not straight-line distance.
                    if (x != 0 || y != 0 || z != 0) {
                        class_2338 nextPos = pos.method_10069(x, y, z);
                        if (!visited.contains(nextPos)) {
                            mineRecursively(world, nextPos, targetBlock, visited, player, depth + 1);
                        }
                    }
                }
            }
        }
    }

    private void mineAreaBlocks(class_1937 world, class_2338 startPos, class_2248 targetBlock, class_1657 player, int areaSize) {
        // Uses integer division. Size 3 gives halfSize 1 and x, z from -1 to 1: a 3x3 of 9
        // positions on the clicked block's layer only. Size 1 gives just the clicked block, and
        // size 5 gives a 5x5 of 25.
        int halfSize = areaSize / 2;
        
        for (int x = -halfSize; x <= halfSize; x++) {
            for (int z = -halfSize; z <= halfSize; z++) {
                class_2338 checkPos = startPos.method_10069(x, 0, z);
                class_2680 state = world.method_8320(checkPos);
                if (state.method_26204() == targetBlock) {
                    world.method_8651(checkPos, true, player);
                }
            }
        }
    }
}
