// Stand-in for Minecraft 1.21's BundleContentsComponent (class_9276): a bundle's stacks, compared by value.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_9276(List<class_1799> stacks) {
	public Stream<class_1799> itemCopyStream() {
		return stacks.stream().map(class_1799::method_7972);
	}
}
