/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * one received RPC call: its function name, its argument and the way back.
 */
package oracle.eons.rpc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.eons.ONS;

public class RpcRequest
{
  private final ONS ons;
  private final Long callId;
  private final String rpcName;
  private final byte[] arg;
  boolean answered;

  RpcRequest(ONS ons, Long callId, String rpcName, byte[] arg)
  {
    this.ons = ons;
    this.callId = callId;
    this.rpcName = rpcName;
    this.arg = arg;
  }

  public String getRpcName()
  {
    return rpcName;
  }

  public byte[] getArgBytes()
  {
    return arg;
  }

  public Serializable getArgObject() throws IOException, ClassNotFoundException
  {
    return (Serializable) new ObjectInputStream(new ByteArrayInputStream(arg)).readObject();
  }

  public void sendResult(byte[] result)
  {
    answered = true;
    ons.send("result", callId, Integer.valueOf(RpcServer.OK), null, result);
  }

  public void sendResult(Serializable result) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(result);
    out.close();
    sendResult(bytes.toByteArray());
  }
}
