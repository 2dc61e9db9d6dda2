package oracle.bi.nanserver.fwk.util;

import java.io.Serializable;

/** Holds an object in a session without serializing it with the session. */
public class ObjectRef implements Serializable
{
    private transient Object target;

    public ObjectRef(Object target)
    {
        this.target = target;
    }

    public Object getTarget()
    {
        return target;
    }
}
