// Replacement of the B4A runtime for this project: the reflection library's method call on a target.
package anywheresoftware.b4a.agraham.reflection;

import java.util.HashMap;

public class Reflection {
	private static final HashMap<String, Class<?>> primitives = new HashMap<String, Class<?>>();
	static {
		for (Class<?> c : new Class<?>[] {boolean.class, byte.class, char.class, short.class, int.class, long.class,
				float.class, double.class})
			primitives.put("java.lang." + c.getName(), c);
	}
	public Object Target;

	/** Calls Target's public method; "java.lang.float" and the like name the primitive types. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			classes[i] = primitives.containsKey(types[i]) ? primitives.get(types[i]) : Class.forName(types[i]);
		}
		return Target.getClass().getMethod(method, classes).invoke(Target, args);
	}
}
