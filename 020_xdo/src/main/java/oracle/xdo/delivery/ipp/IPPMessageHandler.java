/*
 * Converts between IPPMessage objects and the IPP wire format. writeMessage writes the version,
 * operation id and request id, then the operation, job and printer groups in that fixed order,
 * each only when non-empty. getMessageLength runs the same writer into memory to count the bytes.
 * generateIPPMessage reads the header as version, status code and request id, then files each
 * attribute under the group its latest delimiter tag opened, replacing collections with a
 * placeholder.
 */
package oracle.xdo.delivery.ipp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Writes and reads IPP messages in the IPP binary encoding (RFC 8010): the
 * header, then each attribute group with its delimiter tag, then the
 * end-of-attributes tag. An attribute with several values (a Vector, or an
 * int[] of several page ranges) is written as one value followed by
 * additional values of empty name; reading gives such an attribute a Vector.
 */
public class IPPMessageHandler implements IPPConstants
{
  private IPPMessageHandler()
  {
  }

  public static void writeMessage(IPPMessage pMsg, OutputStream pOut) throws IOException
  {
    DataOutputStream out = new DataOutputStream(pOut);
    // The header is 8 bytes, two shorts and an int, written big-endian as DataOutputStream does.
    out.writeShort(pMsg.getVersionNo());
    out.writeShort(pMsg.getOperationId());
    out.writeInt(pMsg.getRequestId());
    writeGroup(out, TAG_OPERATION_ATTRIBUTES, pMsg.getOperationAttributes());
    writeGroup(out, TAG_JOB_ATTRIBUTES, pMsg.getJobAttributes());
    writeGroup(out, TAG_PRINTER_ATTRIBUTES, pMsg.getPrinterAttributes());
    // The end tag is written even when every group is empty, so the smallest message is 9 bytes.
    out.writeByte(TAG_END_OF_ATTRIBUTES);
    out.flush();
  }

  /**
   * The number of bytes writeMessage writes for pMsg.
   */
  public static int getMessageLength(IPPMessage pMsg) throws IOException
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    // The count comes from a full serialization into memory, so it matches what writeMessage
    // produces for the same unchanged message.
    writeMessage(pMsg, bout);
    return bout.size();
  }

  private static void writeGroup(DataOutputStream pOut, int pTag, Vector pAttrs) throws IOException
  {
    // An empty group is left out entirely, delimiter tag included.
    if (pAttrs.isEmpty())
      return;
    pOut.writeByte(pTag);
    for (int i = 0; i < pAttrs.size(); i++)
    {
      IPPAttribute attr = (IPPAttribute) pAttrs.elementAt(i);
      Vector values = new Vector();
      Object v = attr.getValue();
      if (v instanceof Vector)
        values.addAll((Vector) v);
      else if (v instanceof int[] && attr.getValueTag() == TAG_RANGE_OF_INTEGER)
      {
        int[] r = (int[]) v;
        // A flat int[] of page ranges is split into pairs, so {1,3,5,9} gives ranges 1-3 and 5-9.
        // An odd last element is dropped.
        for (int j = 0; j + 1 < r.length; j += 2)
          values.addElement(new int[] { r[j], r[j + 1] });
      }
      else
        values.addElement(v);
      for (int j = 0; j < values.size(); j++)
      {
        pOut.writeByte(attr.getValueTag());
        // Only the first value carries the name. Later ones get a zero-length name, which
        // generateIPPMessage reads as another value of the same attribute.
        byte[] name = j == 0 ? attr.getName().getBytes("UTF-8") : new byte[0];
        pOut.writeShort(name.length);
        pOut.write(name);
        byte[] value = encodeValue(attr.getValueTag(), values.elementAt(j));
        // Each value is preceded by its 2-byte length.
        pOut.writeShort(value.length);
        pOut.write(value);
      }
    }
  }

  private static byte[] encodeValue(int pTag, Object pValue) throws IOException
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bout);
    // Integers (integer and enum tags) become 4 bytes and booleans 1 byte. A byte[] is written as
    // it is, any other object as its toString in UTF-8, and null as a zero-length value.
    if (pValue instanceof Integer)
      out.writeInt(((Integer) pValue).intValue());
    else if (pValue instanceof Boolean)
      out.writeByte(((Boolean) pValue).booleanValue() ? 1 : 0);
    else if (pValue instanceof int[])
    {
      int[] a = (int[]) pValue;
      for (int i = 0; i < a.length; i++)
      {
        // A resolution {x, y, unit} writes its third element as one byte, giving 9 bytes; a range
        // writes two 4-byte bounds, giving 8.
        if (pTag == TAG_RESOLUTION && i == 2)
          out.writeByte(a[i]);
        else
          out.writeInt(a[i]);
      }
    }
    else if (pValue instanceof byte[])
      out.write((byte[]) pValue);
    else if (pValue != null)
      out.write(pValue.toString().getBytes("UTF-8"));
    out.flush();
    return bout.toByteArray();
  }

  /**
   * Reads one IPP response; the document data after the attributes, if any,
   * is left unread.
   */
  public static IPPMessage generateIPPMessage(InputStream pIn) throws IOException
  {
    DataInputStream in = new DataInputStream(pIn);
    IPPMessage msg = new IPPMessage();
    // The version and status code are read unsigned, and the request id as a signed int.
    msg.setVersionNo(in.readUnsignedShort());
    msg.setStatusCode(in.readUnsignedShort());
    msg.setRequestId(in.readInt());
    int group = 0;
    // Counts how often each delimiter tag has appeared, so attributes of the second job-attributes
    // group get set id 2. Indexes up to 15 suffice because delimiter tags are below 0x10.
    int[] setIds = new int[16];
    IPPAttribute last = null;
    while (true)
    {
      int tag = in.read();
      if (tag == -1)
        throw new EOFException("IPP message ends before the end-of-attributes tag.");
      if (tag == TAG_END_OF_ATTRIBUTES)
        break;
      // A delimiter tag starts a new group. Resetting last keeps an empty-named value from
      // attaching to an attribute of the previous group.
      if (tag < 0x10)
      {
        group = tag;
        setIds[group]++;
        last = null;
        continue;
      }
      String name = readString(in, "UTF-8");
      // The value length is read before the tag is examined, so every value is consumed here,
      // including a collection's own value.
      byte[] raw = new byte[in.readUnsignedShort()];
      in.readFully(raw);
      Object value;
      String lang = null;
      if (tag == TAG_BEG_COLLECTION)
      {
        // Member attributes up to the matching end-collection tag are skipped, and the attribute
        // gets the placeholder "{collection}".
        skipCollection(in);
        value = "{collection}";
      }
      else if (tag == TAG_TEXT_WITH_LANGUAGE || tag == TAG_NAME_WITH_LANGUAGE)
      {
        // The value holds two length-prefixed strings: the language in US-ASCII, then the text in
        // UTF-8.
        DataInputStream v = new DataInputStream(new java.io.ByteArrayInputStream(raw));
        lang = readString(v, "US-ASCII");
        value = readString(v, "UTF-8");
      }
      else
        value = decodeValue(tag, raw);

      // An empty name adds a value to the previous attribute, and the first such value turns its
      // single value into a Vector of both. An empty name right after a delimiter becomes its own
      // attribute with an empty name.
      if (name.length() == 0 && last != null)
      {
        Object v = last.getValue();
        Vector all;
        if (v instanceof Vector)
          all = (Vector) v;
        else
        {
          all = new Vector();
          all.addElement(v);
          last.setValue(all);
        }
        all.addElement(value);
        continue;
      }
      IPPAttribute attr = new IPPAttribute(tag, name, value, setIds[group]);
      if (lang != null)
        attr.setLangauge(lang);
      // Group 0 (no delimiter seen yet), the operation group and the unsupported-attributes group
      // all go to the operation attributes.
      if (group == TAG_JOB_ATTRIBUTES)
        msg.addJobAttribute(attr);
      else if (group == TAG_PRINTER_ATTRIBUTES)
        msg.addPrinterAttribute(attr);
      else
        msg.addOperationAttribute(attr);
      last = attr;
    }
    return msg;
  }

  private static void skipCollection(DataInputStream pIn) throws IOException
  {
    // A nested begin-collection raises the depth and each end-collection lowers it, so the loop
    // stops at the end tag matching the outer collection. Each item is skipped as a tag followed
    // by a name and a value, each with its 2-byte length.
    int depth = 1;
    while (depth > 0)
    {
      int tag = pIn.readUnsignedByte();
      pIn.skipBytes(pIn.readUnsignedShort());
      pIn.skipBytes(pIn.readUnsignedShort());
      if (tag == TAG_BEG_COLLECTION)
        depth++;
      else if (tag == TAG_END_COLLECTION)
        depth--;
    }
  }

  private static Object decodeValue(int pTag, byte[] pRaw) throws IOException
  {
    DataInputStream v = new DataInputStream(new java.io.ByteArrayInputStream(pRaw));
    switch (pTag)
    {
      // Integer and enum both decode to an Integer.
      case TAG_INTEGER:
      case TAG_ENUM:
        return new Integer(v.readInt());
      case TAG_BOOLEAN:
        return Boolean.valueOf(v.readByte() != 0);
      case TAG_RANGE_OF_INTEGER:
        return new int[] { v.readInt(), v.readInt() };
      case TAG_RESOLUTION:
        // A resolution decodes to {x, y, unit}, with the unit read as a signed byte.
        return new int[] { v.readInt(), v.readInt(), v.readByte() };
      case TAG_DATETIME:
        // A date-time stays as its raw bytes.
        return pRaw;
      default:
        // Tags below 0x20, the out-of-band values such as unknown or no-value, decode to an empty
        // string. Value tags from 0x40 up are text decoded as UTF-8; the others use ISO-8859-1.
        if (pTag < 0x20)
          return "";
        return new String(pRaw, pTag >= 0x40 ? "UTF-8" : "ISO-8859-1");
    }
  }

  private static String readString(DataInputStream pIn, String pCharset) throws IOException
  {
    // Reads a 2-byte unsigned length, then that many bytes; a short stream makes readFully throw
    // EOFException.
    byte[] b = new byte[pIn.readUnsignedShort()];
    pIn.readFully(b);
    return new String(b, pCharset);
  }
}
