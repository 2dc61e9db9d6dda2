package oracle.xdo.flowgenerator.odt;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * mimetype file.
 *
 * The mimetype file is stored uncompressed.
 *
 * WARNING: NEVER APPEND ANY METADATA TO THIS FILE.
 * 
 */
public class Mimetype implements FileEntry {
  /**
   * Zip entry name
   */
  private static final String mZipEntryName = "mimetype";

  /**
   * Media type reported for this entry.
   */
  private static final String mMediaType =
    "";

  /**
   * Full path reported for this entry.
   */
  private static final String mFullPath = 
    "";

  /**
   * Constructor
   */
  public Mimetype() {
    ;
  }

  public String getMediaType() {
    return mMediaType;
  }

  public String getFullPath() {
    return mFullPath;
  }

  public void outputTo(ZIPWriter out) 
    throws IOException {
    // The entry holds exactly these bytes, with no trailing newline.
    byte[] data = "application/vnd.oasis.opendocument.text".getBytes("UTF-8");

    ZipEntry ze = new ZipEntry(mZipEntryName);
    // A stored entry's size, compressed size and CRC must be known before its header is written,
    // so all three are computed from the data before putNextEntry.
    ze.setMethod(ZipEntry.STORED);
    ze.setCompressedSize(data.length);
    ze.setSize(data.length);

    CRC32 crc = new CRC32();
    crc.update(data);
    ze.setCrc(crc.getValue());

    out.putNextEntry(ze);

    out.write(data);
    out.closeEntry();
  }
}
