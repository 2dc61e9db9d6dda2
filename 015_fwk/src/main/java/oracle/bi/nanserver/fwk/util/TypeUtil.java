package oracle.bi.nanserver.fwk.util;

import java.util.HashMap;
import java.util.Map;

public class TypeUtil
{
    private static final Map<Class<?>, Class<?>> wrappers = new HashMap<Class<?>, Class<?>>();
    static
    {
        wrappers.put(boolean.class, Boolean.class);
        wrappers.put(byte.class, Byte.class);
        wrappers.put(char.class, Character.class);
        wrappers.put(short.class, Short.class);
        wrappers.put(int.class, Integer.class);
        wrappers.put(long.class, Long.class);
        wrappers.put(float.class, Float.class);
        wrappers.put(double.class, Double.class);
        wrappers.put(void.class, Void.class);
    }

    public static boolean isPrimitiveOrPrimitiveWrapperType(Class<?> cls)
    {
        return cls.isPrimitive() || wrappers.containsValue(cls);
    }

    /** The wrapper class of a primitive type; other types unchanged. */
    public static Class<?> wrap(Class<?> cls)
    {
        Class<?> w = wrappers.get(cls);
        return w == null ? cls : w;
    }
}
