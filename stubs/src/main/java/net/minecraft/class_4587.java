// Stand-in for Minecraft 1.21's MatrixStack (class_4587): the stand-in records draws unscaled, so it does nothing.
package net.minecraft;

public class class_4587 {
	public void method_22903() {
	}

	public void method_46416(float x, float y, float z) {
	}

	public void method_22909() {
	}
}
