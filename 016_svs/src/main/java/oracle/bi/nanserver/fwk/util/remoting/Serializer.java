package oracle.bi.nanserver.fwk.util.remoting;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Writes the fields of remoted model objects. bCompact leaves out the flag that tells whether a
 * nullable value is present; the reader must pass the same value.
 */
public class Serializer
{
    public static void writeObject(ObjectOutput out, Object value, boolean bCompact) throws IOException
    {
        if (!bCompact)
        {
            out.writeBoolean(value != null);
            if (value == null)
                return;
        }
        out.writeObject(value);
    }

    public static Object readObject(ObjectInput in, boolean bCompact) throws IOException, ClassNotFoundException
    {
        if (!bCompact && !in.readBoolean())
            return null;
        return in.readObject();
    }

    /**
     * Reads a value of a generic field (such as a List of model objects) of the named class; it
     * was written by writeObject.
     */
    public static Object readGenericObject(ObjectInput in, String ownerClassName, String fieldName, boolean bCompact)
        throws IOException, ClassNotFoundException
    {
        return readObject(in, bCompact);
    }

    public static void writeBoolean(ObjectOutput out, boolean value, boolean bCompact) throws IOException
    {
        out.writeBoolean(value);
    }

    public static boolean readBoolean(ObjectInput in, boolean bCompact) throws IOException
    {
        return in.readBoolean();
    }

    public static void writeInt(ObjectOutput out, int value, boolean bCompact) throws IOException
    {
        out.writeInt(value);
    }

    public static int readInt(ObjectInput in, boolean bCompact) throws IOException
    {
        return in.readInt();
    }

    public static void writeShort(ObjectOutput out, short value, boolean bCompact) throws IOException
    {
        out.writeShort(value);
    }

    public static short readShort(ObjectInput in, boolean bCompact) throws IOException
    {
        return in.readShort();
    }

    public static void writeDouble(ObjectOutput out, double value, boolean bCompact) throws IOException
    {
        out.writeDouble(value);
    }

    public static double readDouble(ObjectInput in, boolean bCompact) throws IOException
    {
        return in.readDouble();
    }
}
