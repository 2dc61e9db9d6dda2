/*
 * Request reporting that the IPMON state on a host has changed, carried as two elements, hostname
 * and state. It holds no component identity, so none of its methods calls a superclass
 * serialization step.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.IPMONState;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public class IPMONStateChangeReq extends RdsRpcRequest
{
    private String hostname;
    private IPMONState ipmonState;

    public IPMONStateChangeReq(String hostname, IPMONState ipmonState)
    {
        this.hostname = hostname;
        this.ipmonState = ipmonState;
    }

    public IPMONStateChangeReq(RpcRequest rpcRequest) throws RDSMessageException
    {
        super(rpcRequest);
    }

    public String getHostname()
    {
        return hostname;
    }

    public final IPMONState getIPMONState()
    {
        return ipmonState;
    }

   
    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        hostname = bs.getElement("hostname").getValue();
        // The state travels as the text its toString produces and comes back through
        // IPMONState.valueOf, so valueOf must accept exactly that text.
        ipmonState = IPMONState.valueOf(bs.getElement("state").getValue());
    }

    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        bs.addNewElement("hostname", hostname);
        bs.addNewElement("state", ipmonState.toString());
    }

    /**
     * Both fields are required, and a blank hostname is rejected like a null one.
     */
    public void validate() throws RDSMessageException
    {
        if (Validator.isBlankOrNull(hostname))
        {
            throw new RDSMessageException("empty hostname in IPMONStateChangeReq");
        }

        if (ipmonState == null)
        {
            throw new RDSMessageException("empty ipmonState in IPMONStateChangeReq");
        }

    }
}
