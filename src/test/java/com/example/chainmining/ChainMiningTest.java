/*
 * Drives the mod through the same path a client uses. Each test calls start to write or remove the
 * settings file, run the entry points and hold keys for one client tick. It then breaks one block
 * in a fresh example world and checks two things: the per-id counts of broken blocks and whether
 * the BEFORE event let the break go ahead. The mod's state is static, so each start must come
 * before the mines it sets up.
 */
package com.example.chainmining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import example.ChainMiningExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/**
 * Joins the mod as the example host does: the entry points from fabric.mod.json, a client tick,
 * then a fired BEFORE event on the example world.
 */
class ChainMiningTest {
    /**
     * Same folder as FabricLoader.getConfigDir(), so this is the file the mod reads and writes.
     */
    private static final Path CONFIG = Path.of("run", "config", "chainmining.json");

    /**
     * Set by each mine call so assertions can read the action bar and the BEFORE answer
     * afterwards.
     */
    private class_1657 player;
    private boolean allowed;

    /** Starts the mod on a client with these settings (null: no file) and holds the keys for a tick. */
    private static void start(String settings, String keys) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Deleting first means a null argument truly leaves no file, whatever an earlier test
        // wrote.
        Files.deleteIfExists(CONFIG);
        if (settings != null) {
            Files.writeString(CONFIG, settings);
        }
        ChainMiningExample.start(true);
        // Without a window the tick cannot read the keyboard, so the keys would not register.
        class_310.method_1551().setWindow(new class_1041(1));
        ChainMiningExample.press(keys);
    }

    /** Breaks the block that the id names and returns how many of each id were broken. */
    private Map<String, Integer> mine(class_1937 world, String id, boolean sneaking, class_1799 stack) {
        // The player is also made the client's own player; the vanilla test shows a different
        // player is left alone.
        player = class_310.method_1551().field_1724 = new class_746(sneaking, stack);
        allowed = ChainMiningExample.breakBlock(world, player, ChainMiningExample.TARGETS.get(id));
        return ChainMiningExample.counts(world);
    }

    /**
     * Fresh world each call, standing, holding a tool suitable for every block.
     */
    private Map<String, Integer> mine(String id) {
        return mine(ChainMiningExample.world(false), id, false, ChainMiningExample.tool());
    }

    @Test
    void settingsFile() throws Exception {
        start(null, "V");
        // Comparing parsed trees ignores key order and whitespace; only the values must match the
        // defaults.
        assertEquals(new Gson().toJsonTree(new ChainMiningConfig()), JsonParser.parseString(Files.readString(CONFIG)));

        start("{\"currentMiningMode\": 5, \"showMessages\": true}", "V");
        // Mode 5 on the stone at the origin breaks a 5x5 square of the 9x9 layer, so 25 blocks.
        assertEquals(Map.of("minecraft:stone", 25), mine("stone"));
        assertEquals(List.of("5x5 mining activated!"), player.actionBar);

        // An empty or broken file falls back to the default 3x3, so 9 blocks.
        start("", "V");
        assertEquals(Map.of("minecraft:stone", 9), mine("stone"));
        start("{", "V");
        assertEquals(Map.of("minecraft:stone", 9), mine("stone"));

        start("{\"currentMiningMode\": 5}", "V");
        // Putting a directory where the file was makes it unreadable, so the restart must fall
        // back to the default 3x3.
        Files.delete(CONFIG);
        Files.createDirectory(CONFIG);
        ChainMiningExample.start(true);
        assertEquals(Map.of("minecraft:stone", 9), mine("stone"));
    }

    @Test
    void clientTickReadsTheKeysOnceTheWindowExists() throws Exception {
        start(null, "-");
        class_1657 local = class_310.method_1551().field_1724 = new class_746(false, null);
        assertInstanceOf(ChainMiningClient.class, ChainMining.platform);
        // With the window closed, neither key reads as pressed even though both are held.
        class_310.method_1551().setWindow(null);
        ChainMiningExample.press("VM");
        assertFalse(ChainMining.platform.isVeinMineKeyPressed(local) || ChainMining.platform.isMiningModeCycleKeyPressed());

        class_310.method_1551().setWindow(new class_1041(1));
        ChainMiningExample.press("V");
        assertTrue(ChainMining.platform.isVeinMineKeyPressed(local));
        assertFalse(ChainMining.platform.isMiningModeCycleKeyPressed());
        ChainMiningExample.press("M");
        assertFalse(ChainMining.platform.isVeinMineKeyPressed(local));
        assertTrue(ChainMining.platform.isMiningModeCycleKeyPressed());
    }

    @Test
    void vanillaBreakWithoutTheKeyWhileSneakingOnAClientWorldForAnotherPlayerOrOnAServer() throws Exception {
        start(null, "-");
        assertEquals(Map.of("minecraft:iron_ore", 1), mine("iron_ore"));
        assertTrue(allowed);

        ChainMiningExample.press("V");
        // Sneaking, a client-side world, a player other than the client's own, and a server-only
        // start each give one vanilla break that is allowed.
        assertEquals(Map.of("minecraft:iron_ore", 1), mine(ChainMiningExample.world(false), "iron_ore", true, ChainMiningExample.tool()));
        assertTrue(allowed);
        assertEquals(Map.of("minecraft:iron_ore", 1), mine(ChainMiningExample.world(true), "iron_ore", false, ChainMiningExample.tool()));
        assertTrue(allowed);
        class_1937 world = ChainMiningExample.world(false);
        assertTrue(ChainMiningExample.breakBlock(world, new class_1657(false, ChainMiningExample.tool()), ChainMiningExample.TARGETS.get("iron_ore")));
        assertEquals(Map.of("minecraft:iron_ore", 1), ChainMiningExample.counts(world));

        // Only the main entry point runs, so no client tick reads the keys.
        ChainMiningExample.start(false);
        ChainMiningExample.press("V");
        assertEquals(Map.of("minecraft:iron_ore", 1), mine("iron_ore"));
        assertTrue(allowed);
    }

    @Test
    void veinMiningBreaksTheConnectedBlocksOfTheSameKind() throws Exception {
        start("{\"showMessages\": true}", "V");
        // The two ores touch only at a corner; the lone ore and the stone around them stay
        assertEquals(Map.of("minecraft:iron_ore", 2), mine("iron_ore"));
        // The mod breaks the blocks itself and cancels the original break, so allowed is false.
        assertFalse(allowed);
        assertEquals(List.of("Vein mining activated for ore/tree!"), player.actionBar);
        assertEquals(Map.of("minecraft:oak_log", 3), mine("oak_log"));
    }

    @Test
    void veinMiningCaps() throws Exception {
        start("{\"maxBlocksPerVeinMine\": 1}", "V");
        // Either cap keeps the break to the target ore alone, and the break is still cancelled.
        assertEquals(Map.of("minecraft:iron_ore", 1), mine("iron_ore"));
        assertFalse(allowed);
        start("{\"maxRecursionDepth\": 0}", "V");
        assertEquals(Map.of("minecraft:iron_ore", 1), mine("iron_ore"));
        assertFalse(allowed);
    }

    @Test
    void toolRulesAndSwitches() throws Exception {
        start("{\"showMessages\": true}", "V");
        // With an empty hand nothing is broken, the break is cancelled, and the message names the
        // kind of mining.
        assertEquals(Map.of(), mine(ChainMiningExample.world(false), "iron_ore", false, class_1799.field_8037));
        assertFalse(allowed);
        assertEquals(List.of("Need appropriate tool for vein mining!"), player.actionBar);
        assertEquals(Map.of(), mine(ChainMiningExample.world(false), "dirt", false, class_1799.field_8037));
        assertFalse(allowed);
        assertEquals(List.of("Need appropriate tool for mining!"), player.actionBar);

        start("{\"enableVeinMining\": false}", "V");
        // With a feature switched off, that block gets one normal, allowed break.
        assertEquals(Map.of("minecraft:iron_ore", 1), mine("iron_ore"));
        assertTrue(allowed);
        start("{\"enableAreaMining\": false}", "V");
        assertEquals(Map.of("minecraft:dirt", 1), mine("dirt"));
        assertTrue(allowed);
    }

    @Test
    void areaMiningBreaksAFlatSquareOfTheSameBlock() throws Exception {
        start("{\"showMessages\": true}", "V");
        class_1937 world = ChainMiningExample.world(false);
        world.setBlock(new class_2338(0, 1, 0), class_2246.STONE);
        world.setBlock(new class_2338(1, 0, 1), class_2246.GLASS);
        // The stone above the target and the glass inside the square are skipped, leaving 8 of the
        // 3x3.
        assertEquals(Map.of("minecraft:stone", 8), mine(world, "stone", false, ChainMiningExample.tool()));
        assertFalse(allowed);
        assertEquals(List.of("3x3 mining activated!"), player.actionBar);
        // The target is the centre of the 5x5 dirt patch, so the default square breaks 9.
        assertEquals(Map.of("minecraft:dirt", 9), mine("dirt"));
    }

    @Test
    void miningModeKeyStepsTheAreaSizeBeforeMining() throws Exception {
        start(null, "VM");
        // M stays held, so each break steps the mode before mining. The default gives 25 blocks,
        // the next break 1, and mode 4 steps straight to 1.
        assertEquals(Map.of("minecraft:stone", 25), mine("stone"));
        assertEquals(Map.of("minecraft:stone", 1), mine("stone"));
        start("{\"currentMiningMode\": 4}", "VM");
        assertEquals(Map.of("minecraft:stone", 1), mine("stone"));
    }

    @Test
    void veinKeyOnAnyOtherBlockCancelsTheBreak() throws Exception {
        start(null, "V");
        // Glass is neither vein nor area material here, so holding V breaks nothing and cancels
        // the break.
        assertEquals(Map.of(), mine("glass"));
        assertFalse(allowed);
    }
}
