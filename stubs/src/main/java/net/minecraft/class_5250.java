// Stand-in for Minecraft 1.21's MutableText (class_5250): a literal or a translated key, then the parts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
	/** en_us of every loaded mod: key to text, "%s" for each argument. */
	static final Map<String, String> TRANSLATIONS = new HashMap<>();
	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	@Override
	public String getString() {
		StringBuilder text = new StringBuilder(key == null ? literal : String.format(TRANSLATIONS.getOrDefault(key, key),
				Arrays.stream(args).map(arg -> arg instanceof class_2561 t ? t.getString() : arg).toArray()));
		for (class_2561 sibling : siblings) text.append(sibling.getString());
		return text.toString();
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	/** Formatting colours the glyphs, which the stand-in does not draw. */
	public class_5250 method_27692(class_124 formatting) {
		return this;
	}

	public class_5250 method_27695(class_124... formattings) {
		return this;
	}
}
