package net.minecraft;

/** Stand-in for MinecraftClient: the client singleton, with no window until the host opens one. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private class_1041 window;
    /** player */
    public class_746 field_1724;

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** Opens the window, or closes it with null. */
    public void setWindow(class_1041 window) {
        this.window = window;
    }
}
