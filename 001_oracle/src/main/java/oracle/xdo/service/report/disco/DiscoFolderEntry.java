package oracle.xdo.service.report.disco;

/**
 * One entry of a worksheet server's catalog listing: a folder (workbooks are browsed as
 * folders) or a report (worksheet), with its name and absolute path.
 */
public class DiscoFolderEntry
{
  public static final int TYPE_FOLDER = 0;
  public static final int TYPE_REPORT = 1;

  private final int mType;
  private final String mName;
  private final String mPath;

  public DiscoFolderEntry(int type, String name, String path)
  {
    mType = type;
    mName = name;
    mPath = path;
  }

  public int getType()
  {
    return mType;
  }

  public String getName()
  {
    return mName;
  }

  public String getPath()
  {
    return mPath;
  }
}
