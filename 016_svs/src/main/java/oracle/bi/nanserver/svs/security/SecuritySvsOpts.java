/*
 * Carries options for the security service but adds no fields, so its serialized form and string
 * form come from SvsOpts through the super calls and ClassUtil.toStr.
 */
package oracle.bi.nanserver.svs.security;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.service.SvsOpts;
import oracle.bi.nanserver.fwk.util.ClassUtil;

/**
 * Options that can be passed to the Security Service
 */
@ClientModel
public class SecuritySvsOpts extends SvsOpts implements Externalizable
 {

    @Override
    public String toString()
     {
        return ClassUtil.toStr(this);
     }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
     {
        // Must read exactly what writeExternal writes; any field added here needs matching reads
        // and writes in the same order.
        super.readExternal(in);

     }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
     {
        super.writeExternal(out);
     }
 }
