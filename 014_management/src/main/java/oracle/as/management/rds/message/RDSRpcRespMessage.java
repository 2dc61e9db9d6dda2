package oracle.as.management.rds.message;

/**
 * Server-side counterpart of RDSRpcReqMessage: serializes a response rather than a request.
 */
public interface RDSRpcRespMessage extends RDSSerializable {

    /**
     * Called by a server to send a response.
     *
     * @return the body buffer containing the serialized message
     */
    public byte[] toRpcResponse() throws RDSMessageException;

}
