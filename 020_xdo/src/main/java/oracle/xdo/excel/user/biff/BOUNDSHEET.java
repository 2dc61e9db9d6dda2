package oracle.xdo.excel.user.biff;

import oracle.xdo.common.io.LE;
import oracle.xdo.excel.biff.BIFFStringEncoder;

/**
 * A BOUNDSHEET record made for a new sheet of a workbook: the sheet's
 * stream position, visibility, type and name.
 */
public class BOUNDSHEET extends oracle.xdo.excel.biff.BOUNDSHEET
{
  public BOUNDSHEET(int startPosition, int visibility, int sheetType, String sheetName)
  {
    super(record(startPosition, visibility, sheetType, sheetName), 0, 0);
  }

  private static byte[] record(int startPosition, int visibility, int sheetType, String sheetName)
  {
    byte[] name = BIFFStringEncoder.encode(sheetName);
    byte[] data = new byte[4 + 7 + name.length];
    LE.writeUInt16(0x0085, data, 0);
    LE.writeUInt16(7 + name.length, data, 2);
    LE.writeInt32(startPosition, data, 4);
    LE.writeUInt8(visibility, data, 8);
    LE.writeUInt8(sheetType, data, 9);
    LE.writeUInt8(sheetName.length(), data, 10);
    System.arraycopy(name, 0, data, 11, name.length);
    return data;
  }
}
