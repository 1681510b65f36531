package net.minecraft;

/** Stand-in for ClientPlayerEntity: the player at this client's keyboard. */
public class class_746 extends class_1657 {
    public class_746(boolean sneaking, class_1799 mainHandStack) {
        super(sneaking, mainHandStack);
    }
}
