package com.example.chainmining;

/**
 * Server-side platform. A server has no keyboard, so neither key reads as pressed and every break
 * stays vanilla.
 */
public class ChainMiningServer implements ChainMiningPlatform {
    @Override
    public boolean isVeinMineKeyPressed() {
        return false;
    }

    @Override
    public boolean isMiningModeCycleKeyPressed() {
        return false;
    }
}
