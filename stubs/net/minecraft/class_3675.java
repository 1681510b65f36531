package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Minecraft's InputUtil: the keyboard, whose held keys the host sets. */
public final class class_3675 {
    /** The key codes held down. */
    public static final Set<Integer> pressedKeys = new HashSet<>();

    /** isKeyPressed */
    public static boolean method_15987(long window, int code) {
        // The window is ignored here; the game asks GLFW per window.
        return pressedKeys.contains(code);
    }

    /** InputUtil.Key */
    public record class_306(int code) {
        /** getCode */
        public int method_1444() {
            return code;
        }
    }

    /** InputUtil.Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668;

        /** createFromCode */
        public class_306 method_1447(int code) {
            return new class_306(code);
        }
    }
}
