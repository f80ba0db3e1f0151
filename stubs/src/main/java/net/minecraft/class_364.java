// Stand-in for Minecraft 1.21's Element (class_364): a marker here.
package net.minecraft;

public interface class_364 {
}
