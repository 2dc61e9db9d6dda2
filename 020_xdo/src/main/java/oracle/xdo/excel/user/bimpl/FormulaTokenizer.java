package oracle.xdo.excel.user.bimpl;

import oracle.xdo.common.io.LE;

/**
 * Steps through the tokens (ptgs) of a parsed BIFF8 formula.
 */
public class FormulaTokenizer
{
  private byte[] mData;
  private int mPos;

  public FormulaTokenizer(byte[] data)
  {
    mData = data;
    mPos = 0;
  }

  public boolean hasMoreTokens()
  {
    return mData != null && mPos < mData.length;
  }

  public FormulaToken nextToken()
  {
    FormulaToken t = new FormulaToken(mData, mPos);
    int size = size(mPos);
    // an unknown token ends the walk
    mPos = size > 0 ? mPos + size : mData.length;
    return t;
  }

  // the size of the token at pos, or 0 when unknown
  private int size(int pos)
  {
    int ptg = mData[pos] & 0xFF;
    if (ptg >= 0x03 && ptg <= 0x16)
      return 1;
    switch (ptg)
    {
      case 0x01: return 5;              // PtgExp
      case 0x02: return 5;              // PtgTbl
      case 0x17:                        // PtgStr
      {
        int cch = mData[pos + 1] & 0xFF;
        return 3 + ((mData[pos + 2] & 1) != 0 ? 2 * cch : cch);
      }
      case 0x19:                        // PtgAttr
        if ((mData[pos + 1] & 0x04) != 0) // tAttrChoose
          return 4 + 2 * (LE.readUInt16(mData, pos + 2) + 1);
        return 4;
      case 0x1C: return 2;              // PtgErr
      case 0x1D: return 2;              // PtgBool
      case 0x1E: return 3;              // PtgInt
      case 0x1F: return 9;              // PtgNum
    }
    if (ptg < 0x20)
      return 0;
    switch ((ptg & 0x1F) | 0x20)
    {
      case 0x20: return 8;              // PtgArray
      case 0x21: return 3;              // PtgFunc
      case 0x22: return 4;              // PtgFuncVar
      case 0x23: return 5;              // PtgName
      case 0x24: return 5;              // PtgRef
      case 0x25: return 9;              // PtgArea
      case 0x26: return 7;              // PtgMemArea
      case 0x27: return 7;              // PtgMemErr
      case 0x28: return 7;              // PtgMemNoMem
      case 0x29: return 3;              // PtgMemFunc
      case 0x2A: return 5;              // PtgRefErr
      case 0x2B: return 9;              // PtgAreaErr
      case 0x2C: return 5;              // PtgRefN
      case 0x2D: return 9;              // PtgAreaN
      case 0x39: return 7;              // PtgNameX
      case 0x3A: return 7;              // PtgRef3d
      case 0x3B: return 11;             // PtgArea3d
      case 0x3C: return 7;              // PtgRefErr3d
      case 0x3D: return 11;             // PtgAreaErr3d
    }
    return 0;
  }
}
