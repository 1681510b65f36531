package net.minecraft;

/** Stand-in for Minecraft's Window. */
public record class_1041(long handle) {
    /** getHandle */
    public long method_4490() {
        return handle;
    }
}
