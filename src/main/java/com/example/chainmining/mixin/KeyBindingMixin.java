/*
 * Injects a static callback at the head of a key-binding method that takes a key and a pressed
 * flag; the empty body leaves that method's behaviour unchanged.
 */
package com.example.chainmining.mixin;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_304.class)
public class KeyBindingMixin {
    // Hooks the start of key state updates; currently does nothing
    @Inject(at = @At("HEAD"), method = "method_1416")
    private static void onKeyPressed(class_3675.class_306 key, boolean pressed, CallbackInfo ci) {
    }
}
