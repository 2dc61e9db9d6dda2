/*
 * Turns an RPC response into a SetStateCallback event carrying the port given at construction; the
 * response content is ignored and completion does nothing.
 */
package oracle.as.management.rds.client;

import oracle.eons.rpc.RpcResponse;
import oracle.eons.rpc.RpcResponseListener;

class SetStateResponseListener implements RpcResponseListener 
{    
    private SetStateCallback setStateCallback;
    private RDSPort port;
    
    public SetStateResponseListener(SetStateCallback setStateCallback, RDSPort port) 
    {
        this.port = port;
        this.setStateCallback = setStateCallback;
    }
    
    public void onResponse(RpcResponse rpcResponse) 
    {
        setStateCallback.setStateCompleteEvent(port);
    }
    
    public void onCompletion() 
    {
    }
}
