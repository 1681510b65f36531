package com.example.chainmining;

import net.minecraft.class_1657;

/**
 * Tells the break hook which keys are held. ChainMining starts with the server implementation;
 * the client entry point replaces it with its own.
 */
public interface ChainMiningPlatform {
    /**
     * A false answer leaves the break vanilla, as on a server.
     */
    boolean isVeinMineKeyPressed(class_1657 player);

    boolean isMiningModeCycleKeyPressed();
}
