package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's World: block states by position, air where none is set. */
public class class_1937 {
    private final boolean client;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    /** The blocks broken in this world, in order. */
    public final List<class_2248> broken = new ArrayList<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        states.put(pos, block.method_9564());
    }

    /** isClient */
    public boolean method_8608() {
        return client;
    }

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    /** breakBlock: the block becomes air. Drops are not modelled. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1657 breakingEntity) {
        class_2680 state = states.remove(pos);
        if (state == null) {
            return false;
        }
        broken.add(state.method_26204());
        return true;
    }
}
