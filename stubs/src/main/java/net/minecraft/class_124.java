// Stand-in for Minecraft 1.21's Formatting (class_124): GRAY, AQUA, BOLD, YELLOW, RED.
package net.minecraft;

public enum class_124 {
	field_1080, field_1075, field_1067, field_1054, field_1061
}
