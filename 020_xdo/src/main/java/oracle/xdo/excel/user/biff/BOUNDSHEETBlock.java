package oracle.xdo.excel.user.biff;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.excel.biff.BIFFBlock;
import oracle.xdo.excel.biff.BIFFWriter;
import oracle.xdo.excel.biff.BOUNDSHEET;

/**
 * The BOUNDSHEET records of a workbook, one a sheet in the sheets' order.
 */
public class BOUNDSHEETBlock extends BIFFBlock
{
  private Vector mSheets = new Vector();

  public void addBOUNDSHEET(BOUNDSHEET bs)
  {
    mSheets.addElement(bs);
  }

  /**
   * Adds the record after the sheet of that name (last when none has it) and
   * returns its position.
   */
  public int addBOUNDSHEETAfter(String sheetName, BOUNDSHEET bs)
  {
    int pos = mSheets.size();
    for (int i = 0; i < mSheets.size(); i++)
      if (((BOUNDSHEET)mSheets.elementAt(i)).getSheetName().equals(sheetName))
        pos = i + 1;
    mSheets.insertElementAt(bs, pos);
    return pos;
  }

  public int size()
  {
    return mSheets.size();
  }

  public BOUNDSHEET get(int i)
  {
    return (BOUNDSHEET)mSheets.elementAt(i);
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    for (int i = 0; i < mSheets.size(); i++)
      get(i).writeTo(out);
  }
}
