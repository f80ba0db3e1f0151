// Stand-in for Minecraft 1.21's BufferBuilderStorage (class_4599): the stand-in buffers no vertices, so drawing them does nothing.
package net.minecraft;

public class class_4599 {
	public class_4599 method_23000() {
		return this;
	}

	public void method_22993() {
	}
}
