/*
 * Feeds Connection.dispatchRoundTrip an in-memory stream holding a chosen length and two bytes,
 * and reads back what it writes to sent. One test gives a negative length and reads the reply; the
 * other gives a length far beyond the bytes present.
 */
package oracle.apps.fnd.tcf.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;

import oracle.apps.fnd.tcf.SocketServer;

import org.junit.Test;

/**
 * A message of the tcf protocol as a client sends it: a four-byte length, then that many bytes.
 */
public class ConnectionTest
{
  private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

  /**
   * writeInt writes four bytes, high byte first; the two bytes S: follow whatever the length says,
   * so any length above 2 runs past the end of the stream.
   */
  private boolean roundTrip(int length) throws Exception
  {
    ByteArrayOutputStream in = new ByteArrayOutputStream();
    new DataOutputStream(in).writeInt(length);
    in.write("S:".getBytes("UTF8"));
    Connection conn = new Connection(new SocketServer(), "localhost");
    return conn.dispatchRoundTrip(new DataInputStream(new ByteArrayInputStream(in.toByteArray())),
                                  new DataOutputStream(sent));
  }

  @Test
  public void refusesANegativeLengthAndEndsTheSession() throws Exception
  {
    // Returns false for -2 and replies with its own length-prefixed message.
    assertFalse(roundTrip(-2));
    DataInputStream reply = new DataInputStream(new ByteArrayInputStream(sent.toByteArray()));
    byte[] text = new byte[reply.readInt()];
    reply.readFully(text);
    assertEquals("X:Invalid TCF message length sent", new String(text, "UTF8"));
  }

  @Test(expected = EOFException.class)
  public void aLengthBeyondTheBytesSentEndsAtTheEndOfTheStream() throws Exception
  {
    // Reading Integer.MAX_VALUE bytes from a two-byte body ends in EOFException.
    roundTrip(Integer.MAX_VALUE);
  }
}
