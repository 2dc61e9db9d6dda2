package oracle.xdo.excel.user.bimpl;

import oracle.xdo.common.io.LE;

/**
 * One token (ptg) of a parsed BIFF8 formula, over the formula's bytes:
 * changing it changes the formula in place. getType gives the ptg byte.
 */
public class FormulaToken
{
  private byte[] mData;
  private int mPos;

  FormulaToken(byte[] data, int pos)
  {
    mData = data;
    mPos = pos;
  }

  public int getType()
  {
    return mData[mPos] & 0xFF;
  }

  // the ptg without its class bits
  private int base()
  {
    int t = getType();
    return t >= 0x20 ? (t & 0x1F) | 0x20 : t;
  }

  /** Returns the 1-based name index of a PtgName. */
  public int getNameNo()
  {
    return LE.readUInt16(mData, mPos + 1);
  }

  public void changeName(int nameNo)
  {
    LE.writeUInt16(nameNo, mData, mPos + 1);
  }

  /**
   * Moves a reference or area by the given columns and rows: its relative
   * parts only, or also its absolute parts when changeAbsolute is set.
   */
  public void changeAddress(int changeColumnBy, int changeRowBy, boolean changeAbsolute)
  {
    int b = base();
    int pos = mPos + 1 + ((b == 0x3A || b == 0x3B) ? 2 : 0);
    if (b == 0x24 || b == 0x3A)
      move(pos, pos + 2, changeColumnBy, changeRowBy, changeAbsolute);
    else if (b == 0x25 || b == 0x3B)
    {
      move(pos, pos + 4, changeColumnBy, changeRowBy, changeAbsolute);
      move(pos + 2, pos + 6, changeColumnBy, changeRowBy, changeAbsolute);
    }
  }

  private void move(int rowPos, int colPos, int dc, int dr, boolean abs)
  {
    int col = LE.readUInt16(mData, colPos);
    boolean colRel = (col & 0x4000) != 0;
    boolean rowRel = (col & 0x8000) != 0;
    if (rowRel || abs)
      LE.writeUInt16(LE.readUInt16(mData, rowPos) + dr, mData, rowPos);
    if (colRel || abs)
      LE.writeUInt16((col & 0xC000) | (((col & 0x3FFF) + dc) & 0x3FFF), mData, colPos);
  }
}
