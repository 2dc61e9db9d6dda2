/*
 * Builds a debugging string of an object from its instance fields, read by reflection.
 */
package oracle.bi.nanserver.fwk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ClassUtil
{
    /** "Name{field=value, ...}" of the object's non-static fields, its superclasses' included. */
    public static String toStr(Object o)
    {
        if (o == null)
            return "null";
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('{');
        boolean first = true;
        // Walks from the runtime class up to, but not including, Object, so a subclass's fields
        // print before its superclass's. Static and synthetic fields are skipped.
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass())
        {
            for (Field f : c.getDeclaredFields())
            {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
                    continue;
                try
                {
                    f.setAccessible(true);
                    if (!first)
                        sb.append(", ");
                    first = false;
                    // A class Point with int x = 1 and y = 2 prints "Point{x=1, y=2}", and a null
                    // field value prints as null.
                    sb.append(f.getName()).append('=').append(f.get(o));
                }
                catch (Exception e)
                {
                    // not readable: left out
                }
            }
        }
        return sb.append('}').toString();
    }
}
