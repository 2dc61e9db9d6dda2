package oracle.xdo.excel.ole;

/**
 * A stream of an OLE compound file: its storage path and name. The
 * workbook stream ("Workbook", or "Book" in older files) holds the BIFF
 * records.
 */
public class Element
{
  private String[] mPath;
  private String mName;

  Element(String[] path, String name)
  {
    mPath = path;
    mName = name;
  }

  String[] getPath()
  {
    return mPath;
  }

  public String getName()
  {
    return mName;
  }

  public boolean isWorkbook()
  {
    return mPath.length == 0 && (mName.equals("Workbook") || mName.equals("Book"));
  }
}
