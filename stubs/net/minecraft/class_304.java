package net.minecraft;

/** Stand-in for Minecraft's KeyBinding, the class that KeyBindingMixin targets. */
public class class_304 {
}
