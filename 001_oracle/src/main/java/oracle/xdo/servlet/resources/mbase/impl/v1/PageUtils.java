package oracle.xdo.servlet.resources.mbase.impl.v1;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import oracle.xdo.servlet.resources.mbase.Record;

/**
 * Encodes the rows and records of the metadata base. A row is a count followed by each value as a
 * null flag and its UTF-8 text; a record is an 8-byte header (next, previous, key length) followed
 * by its key row and its column row.
 */
public class PageUtils
{
  public static byte[] createRowBytes(String[] values) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    int count = values == null ? 0 : values.length;
    out.writeShort(count);
    for (int i = 0; i < count; i++)
    {
      out.writeBoolean(values[i] != null);
      if (values[i] != null)
        out.writeUTF(values[i]);
    }
    out.flush();
    return bytes.toByteArray();
  }

  public static String[] readRow(DataInputStream in) throws IOException
  {
    String[] values = new String[in.readShort()];
    for (int i = 0; i < values.length; i++)
    {
      if (in.readBoolean())
        values[i] = in.readUTF();
    }
    return values;
  }

  public static byte[] createRecordBytes(Record record) throws IOException
  {
    byte[] key = record.getKeyBytes();
    byte[] cols = record.getColBytes();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(record.getNext());
    out.writeShort(record.getPrev());
    out.writeInt(key.length);
    out.write(key);
    out.write(cols);
    out.flush();
    return bytes.toByteArray();
  }
}
