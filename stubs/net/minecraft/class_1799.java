package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's ItemStack: a tool suitable for a given set of blocks. */
public record class_1799(Set<class_2248> suitableFor) {
    /** EMPTY: suitable for no block */
    public static final class_1799 field_8037 = new class_1799(Set.of());

    /** isSuitableFor */
    public boolean method_7951(class_2680 state) {
        return suitableFor.contains(state.method_26204());
    }
}
