package com.example.chainmining;

import java.util.Arrays;
import java.util.List;

/**
 * Serialized as-is by Gson. Public field names are the JSON keys.
 */
public class ChainMiningConfig {
    // Mining settings
    public int currentMiningMode = 3; // Default to 3x3
    /**
     * A fixed-size list: add and remove throw, but set works.
     */
    public List<Integer> availableModes = Arrays.asList(1, 3, 5);
    public int maxBlocksPerVeinMine = 64;  // Maximum number of blocks to vein mine at once
    public boolean enableVeinMining = true;
    public boolean veinMiningRequiresTool = true;

    public enum MiningMode {
        THREE_BY_THREE(1),  // radius 1 creates a 3x3
        FIVE_BY_FIVE(2),    // radius 2 creates a 5x5
        VEIN(0);           // no radius for vein mining
        
        private final int radius;
        
        MiningMode(int radius) {
            this.radius = radius;
        }
        
        public int getRadius() {
            return radius;
        }
    }

    public boolean enableAreaMining = true;
    public boolean areaMiningRequiresTool = true;
    
    // General settings
    public boolean showMessages = false;
    
    // Performance settings
    public int maxRecursionDepth = 64;    // Maximum recursion depth for vein mining
    /**
     * Nothing in ChainMining reads this value.
     */
    public int maxBlocksPerTick = 20;      // Maximum blocks to process per tick
    
    /**
     * Advances to the next entry in availableModes, wrapping to the first. If currentMiningMode
     * isn't in the list, indexOf gives -1, so the result is the first entry. Example with [1,3,5]:
     * 5 gives 1. An empty list throws ArithmeticException from the modulo.
     */
    public int getNextMiningMode() {
        int currentIndex = availableModes.indexOf(currentMiningMode);
        int nextIndex = (currentIndex + 1) % availableModes.size();
        currentMiningMode = availableModes.get(nextIndex);
        return currentMiningMode;
    }
}
