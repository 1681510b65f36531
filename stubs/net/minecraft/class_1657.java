package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft's PlayerEntity: sneaking or not, with a main-hand stack. */
public class class_1657 {
    private final boolean sneaking;
    private final class_1799 mainHandStack;
    private final UUID uuid = UUID.randomUUID();
    /** The action-bar messages shown to this player, in order. */
    public final List<String> actionBar = new ArrayList<>();

    public class_1657(boolean sneaking, class_1799 mainHandStack) {
        this.sneaking = sneaking;
        this.mainHandStack = mainHandStack;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return mainHandStack;
    }

    /** sendMessage; overlay puts it on the action bar. */
    public void method_7353(class_2561 message, boolean overlay) {
        // A message without overlay is dropped here; the game shows it in chat.
        if (overlay) {
            actionBar.add(message.string());
        }
    }
}
