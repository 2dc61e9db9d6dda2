package oracle.xdo.pdf2x.pdf2image.fonts;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import oracle.xdo.common.font.TrueTypeFont;

/**
 * Rewrites a TrueType font embedded in a PDF for a CID font with Identity encoding, which often
 * keeps only the tables that drawing glyphs by id needs, as a font file that java.awt loads: the
 * glyph tables stay as they are, the 'cmap' maps character n to glyph n (the CIDs are the glyph
 * ids), and a missing 'name' and 'post' table are added.
 */
public class TTFSubsetToTTF
{
  private static final String FAMILY = "XDO Embedded";

  private final TrueTypeFont mFont;

  public TTFSubsetToTTF(TrueTypeFont font)
  {
    mFont = font;
  }

  public byte[] convert() throws IOException
  {
    ByteBuffer in = ByteBuffer.wrap(mFont.getData());
    int version = in.getInt(0);
    int numTables = in.getShort(4) & 0xFFFF;
    Map<String, byte[]> tables = new TreeMap<String, byte[]>();
    for (int i = 0; i < numTables; i++)
    {
      int rec = 12 + 16 * i;
      byte[] tag = new byte[4];
      in.position(rec);
      in.get(tag);
      int offset = in.getInt(rec + 8);
      int length = in.getInt(rec + 12);
      byte[] table = new byte[length];
      in.position(offset);
      in.get(table);
      tables.put(new String(tag, StandardCharsets.ISO_8859_1), table);
    }
    int numGlyphs = ByteBuffer.wrap(tables.get("maxp")).getShort(4) & 0xFFFF;
    tables.put("cmap", identityCmap(Math.min(numGlyphs, 0xFFFF)));
    if (!tables.containsKey("name"))
      tables.put("name", nameTable());
    if (!tables.containsKey("post"))
      tables.put("post", postTable());
    return write(version, tables);
  }

  // the font file: offset table, table records sorted by tag, tables on 4-byte boundaries
  private static byte[] write(int version, Map<String, byte[]> tables) throws IOException
  {
    int n = tables.size();
    int entrySelector = 31 - Integer.numberOfLeadingZeros(n);
    int searchRange = (1 << entrySelector) * 16;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(version);
    out.writeShort(n);
    out.writeShort(searchRange);
    out.writeShort(entrySelector);
    out.writeShort(n * 16 - searchRange);
    int offset = 12 + 16 * n;
    int headOffset = -1;
    for (Map.Entry<String, byte[]> e : tables.entrySet())
    {
      byte[] table = e.getValue();
      if (e.getKey().equals("head"))
      {
        headOffset = offset;
        ByteBuffer.wrap(table).putInt(8, 0);
      }
      out.write(e.getKey().getBytes(StandardCharsets.ISO_8859_1));
      out.writeInt(checksum(table));
      out.writeInt(offset);
      out.writeInt(table.length);
      offset += (table.length + 3) & ~3;
    }
    for (byte[] table : tables.values())
    {
      out.write(table);
      out.write(new byte[((table.length + 3) & ~3) - table.length]);
    }
    byte[] font = bytes.toByteArray();
    if (headOffset >= 0)
      ByteBuffer.wrap(font).putInt(headOffset + 8, 0xB1B0AFBA - checksum(font));
    return font;
  }

  private static int checksum(byte[] data)
  {
    int sum = 0;
    for (int i = 0; i < data.length; i += 4)
    {
      int word = 0;
      for (int j = 0; j < 4; j++)
        word = (word << 8) | ((i + j < data.length) ? (data[i + j] & 0xFF) : 0);
      sum += word;
    }
    return sum;
  }

  // family, subfamily, full name and PostScript name, as Windows Unicode names
  private static byte[] nameTable() throws IOException
  {
    String[] names = { FAMILY, "Regular", FAMILY, FAMILY.replace(" ", "") };
    int[] ids = { 1, 2, 4, 6 };
    ByteArrayOutputStream strings = new ByteArrayOutputStream();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(0);
    out.writeShort(names.length);
    out.writeShort(6 + 12 * names.length);
    for (int i = 0; i < names.length; i++)
    {
      byte[] s = names[i].getBytes(StandardCharsets.UTF_16BE);
      out.writeShort(3);
      out.writeShort(1);
      out.writeShort(0x409);
      out.writeShort(ids[i]);
      out.writeShort(s.length);
      out.writeShort(strings.size());
      strings.write(s);
    }
    out.write(strings.toByteArray());
    return bytes.toByteArray();
  }

  // one Windows Unicode subtable (format 4): codes 0 to numGlyphs - 1 to the same glyph ids
  private static byte[] identityCmap(int numGlyphs) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(0);
    out.writeShort(1);
    out.writeShort(3);
    out.writeShort(1);
    out.writeInt(12);
    // format, length, language, segCountX2, searchRange, entrySelector, rangeShift
    int[] header = { 4, 32, 0, 4, 4, 1, 0 };
    for (int value : header)
      out.writeShort(value);
    int[] segments = {
      numGlyphs - 1, 0xFFFF, // endCode
      0,                     // reservedPad
      0, 0xFFFF,             // startCode
      0, 1,                  // idDelta
      0, 0 };                // idRangeOffset
    for (int value : segments)
      out.writeShort(value);
    return bytes.toByteArray();
  }

  // format 3: no glyph names
  private static byte[] postTable()
  {
    ByteBuffer post = ByteBuffer.allocate(32);
    post.putInt(0, 0x00030000);
    return post.array();
  }
}
