/*
 * Maps XML schema type names to an enum, and Java primitive classes to their wrapper classes,
 * using two fixed tables. Each enum constant carries its xsd name. A static map, filled once when
 * the class loads, pairs each primitive, void included, with its wrapper.
 */
package oracle.bi.nanserver.fwk.util;

import java.util.HashMap;
import java.util.Map;

public class TypeUtil
{
    /** The XML schema types of values in metadata, such as "xsd:decimal". */
    public enum DataType
    {
        STRING("xsd:string"), DECIMAL("xsd:decimal"), INTEGER("xsd:int"), DOUBLE("xsd:double"),
        BOOLEAN("xsd:boolean"), DATE("xsd:date"), DATETIME("xsd:dateTime"), TIME("xsd:time");

        private final String xsdType;

        private DataType(String xsdType)
        {
            this.xsdType = xsdType;
        }

        public String getXsdType()
        {
            return xsdType;
        }

        /** The type of an xsi:type value; STRING for unknown ones. */
        public static DataType fromXsdType(String type)
        {
            // Matching ignores case, so "XSD:INT" gives INTEGER; "xsd:integer" and "xsd:long" have
            // no constant of their own and are folded into INTEGER below.
            for (DataType t : values())
                if (t.xsdType.equalsIgnoreCase(type))
                    return t;
            if ("xsd:integer".equalsIgnoreCase(type) || "xsd:long".equalsIgnoreCase(type))
                return INTEGER;
            return STRING;
        }
    }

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
        // Primitive classes are the map's keys and the wrappers are its values, so this checks the
        // values; Void.class counts as a wrapper here.
        return cls.isPrimitive() || wrappers.containsValue(cls);
    }

    /** The wrapper class of a primitive type; other types unchanged. */
    public static Class<?> wrap(Class<?> cls)
    {
        Class<?> w = wrappers.get(cls);
        // A class with no entry, such as String.class, comes back as it was passed.
        return w == null ? cls : w;
    }
}
