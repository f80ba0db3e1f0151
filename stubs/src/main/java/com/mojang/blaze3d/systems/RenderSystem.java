// Stand-in for Minecraft 1.21's RenderSystem: the stand-in records draw calls as text, so render state changes nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private RenderSystem() {
	}

	/**
	 * Does nothing in this stub, unlike Minecraft, which changes the GL depth state.
	 */
	public static void disableDepthTest() {
	}

	public static void enableDepthTest() {
	}

	public static void enableBlend() {
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
	}
}
