package oracle.apps.fnd.oid;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * <p>
 * Enumerates the attribute values.
 * Attribute values are stored in byte format
 * in the attribute.
 *
 */
public final class AttributeValueEnumerator implements Enumeration
{
    public static final String RCS_ID = "$Header: AttributeValueEnumerator.java 120.1 2006/04/19 19:27:13 sfazil noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");
    Vector vector;
    int count;

    /**
     * The vector is held, not copied, so later changes to it show up in this enumeration.
     */
    AttributeValueEnumerator(Vector v)
    {
        vector = v;
        count = 0;
    }

    public boolean hasMoreElements()
    {
        return count < vector.size();
    }

    /**
     * Returns the next value decoded as a string
     * in UTF-8, as the reader stores it.
     */
    public Object nextElement()
    {
        synchronized (vector)
        {
            // Size is checked again under the vector's lock because hasMoreElements reads it
            // unlocked. Past the end, this throws NoSuchElementException.
            if (count < vector.size())
            {
                return new String(((byte[]) vector.elementAt(count++)), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        throw new NoSuchElementException("Reached End");
    }
}
