/*
 * Client-side platform that installs itself as ChainMining.platform. At the end of each client
 * tick it reads the V and M keys directly from the window into two flags. The break handler reads
 * those flags through the ChainMiningPlatform methods, so a key counts as held if it was down at
 * the last completed tick.
 */
package com.example.chainmining;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class ChainMiningClient implements ClientModInitializer, ChainMiningPlatform {
    /**
     * A fixed physical key, polled directly rather than registered as a rebindable binding.
     */
    private static final class_3675.class_306 VEIN_MINE_KEY = class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_V);

    private static final class_3675.class_306 MINING_MODE_CYCLE_KEY = class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_M);

    /**
     * Volatile so that a thread other than the tick thread, such as the break handler's, sees the
     * latest tick's value.
     */
    private static volatile boolean veinMineKeyPressed = false;
    private static volatile boolean miningModeCycleKeyPressed = false;

    @Override
    public void onInitializeClient() {
        // Set the client platform
        ChainMining.platform = this;

        // Register tick event to update key states
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.method_22683() != null) {
                // Ensure the window is properly initialized
                long window = class_310.method_1551().method_22683().method_4490();
                veinMineKeyPressed = class_3675.method_15987(window,
                        VEIN_MINE_KEY.method_1444());
                miningModeCycleKeyPressed = class_3675.method_15987(window,
                        MINING_MODE_CYCLE_KEY.method_1444());
            }
        });
    }

    @Override
    public boolean isVeinMineKeyPressed(class_1657 player) {
        // This keyboard is the local player's; other players on the same server break as usual
        class_746 localPlayer = class_310.method_1551().field_1724;
        return veinMineKeyPressed && localPlayer != null && localPlayer.method_5667().equals(player.method_5667());
    }

    @Override
    public boolean isMiningModeCycleKeyPressed() {
        return miningModeCycleKeyPressed;
    }
}
