package com.example.chainmining;

/**
 * Tells the break hook which keys are held. ChainMining starts with the server implementation;
 * the client entry point replaces it with its own.
 */
public interface ChainMiningPlatform {
    boolean isVeinMineKeyPressed();

    boolean isMiningModeCycleKeyPressed();
}
