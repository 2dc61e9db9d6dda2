/*
 * Streams a field through its own writeObject into a memory buffer, then reads the bytes into a
 * second field made with another name. It checks that the name, null status and value come from
 * the stream. The tests cover DoubleField and BinaryField.
 */
package com.garsaza.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * A field streamed out and read back keeps its name, null status and value.
 */
public class DoubleFieldTest
{
  /**
   * Both fields must be of the same kind, so that in can read what out wrote.
   */
  private static void roundTrip(Field out, Field in) throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    ObjectOutputStream stream = new ObjectOutputStream(buf);
    out.writeObject(stream);
    // Closing flushes the object stream's buffer before the bytes are taken; otherwise toByteArray
    // could miss the tail.
    stream.close();
    in.readObject(new ObjectInputStream(new ByteArrayInputStream(buf.toByteArray())));
  }

  @Test
  public void streamedFieldKeepsItsNameAndValue() throws Exception
  {
    DoubleField out = new DoubleField("PRICE");
    out.setValue(2.5);
    // Constructing in with "OTHER" shows that the checked name "PRICE" comes from the stream.
    DoubleField in = new DoubleField("OTHER");
    roundTrip(out, in);
    assertEquals("PRICE", in.getName());
    assertFalse(in.isNull());
    assertEquals(2.5, in.doubleValue(), 0);
  }

  @Test
  public void streamedBinaryFieldKeepsItsNameAndValue() throws Exception
  {
    BinaryField out = new BinaryField("RAW", 2);
    out.setValue(new byte[] {(byte)0xa5, 1});
    BinaryField in = new BinaryField("OTHER", 2);
    roundTrip(out, in);
    assertEquals("RAW", in.getName());
    // toString gives each byte as two lowercase hex digits: 0xa5 then 0x01 make "a501".
    assertEquals("a501", in.toString());
  }
}
