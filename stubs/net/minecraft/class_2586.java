package net.minecraft;

/** Stand-in for Minecraft's BlockEntity; the example world has none. */
public class class_2586 {
}
