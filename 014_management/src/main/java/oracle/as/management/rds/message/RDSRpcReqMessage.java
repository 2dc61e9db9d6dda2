package oracle.as.management.rds.message;

/**
 * RDSRpcReqMessage is interface to generically handle the conversion of RDS Rpc Messages to and from message bodies.
 */

public interface RDSRpcReqMessage extends RDSSerializable
{
    /**
      * Called by a client to send a message
      * As a result, we might create some body segment and so on.
      *
      * @return the body buffer containing the serialized message
      */
    public byte[] toRpcRequest() throws RDSMessageException;
}
