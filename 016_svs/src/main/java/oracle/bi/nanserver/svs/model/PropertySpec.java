package oracle.bi.nanserver.svs.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** A specification the server attaches to a data model under a name, such as a chart format. */
public class PropertySpec implements Externalizable
{
    protected String name;

    public PropertySpec()
    {
    }

    public PropertySpec(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        name = in.readBoolean() ? in.readUTF() : null;
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeBoolean(name != null);
        if (name != null)
            out.writeUTF(name);
    }
}
