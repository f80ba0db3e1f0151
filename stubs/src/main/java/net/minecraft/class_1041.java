// Stand-in for Minecraft 1.21's Window (class_1041): a real GLFW window with no client API, GUI scale 1.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
	private final long handle;

	class_1041(int width, int height, String title) {
		GLFW.glfwDefaultWindowHints();
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		handle = GLFW.glfwCreateWindow(width, height, title, 0, 0);
		if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
	}

	public long method_4490() {
		return handle;
	}

	public int method_4486() {
		int[] width = new int[1];
		GLFW.glfwGetWindowSize(handle, width, null);
		return width[0];
	}

	public int method_4502() {
		int[] height = new int[1];
		GLFW.glfwGetWindowSize(handle, null, height);
		return height[0];
	}
}
