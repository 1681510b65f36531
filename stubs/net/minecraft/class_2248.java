package net.minecraft;

/** Stand-in for Minecraft's Block: a block type with one state. */
public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }
}
