package oracle.bi.nanserver.fwk.service;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Base of the option objects handed to service methods; subclasses write their own fields. */
public class SvsOpts implements Externalizable
{
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
    }
}
