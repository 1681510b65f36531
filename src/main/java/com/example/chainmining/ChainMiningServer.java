package com.example.chainmining;

import net.minecraft.class_1657;

/**
 * Server-side platform. A server has no keyboard, so neither key reads as pressed and every break
 * stays vanilla.
 */
public class ChainMiningServer implements ChainMiningPlatform {
    @Override
    public boolean isVeinMineKeyPressed(class_1657 player) {
        return false;
    }

    @Override
    public boolean isMiningModeCycleKeyPressed() {
        // With no key ever reported, the mining mode never steps on a server.
        return false;
    }
}
