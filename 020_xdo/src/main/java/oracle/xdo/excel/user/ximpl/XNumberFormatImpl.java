package oracle.xdo.excel.user.ximpl;

import oracle.xdo.excel.user.NumberFormat;

/**
 * This class implements the NumberFormat using xlsx streaming library (oracle.xdo.excel.xlsx.*).
 */
public class XNumberFormatImpl implements NumberFormat 
{
  private String mFmtStr;
  
  /** Public constructor */
  public XNumberFormatImpl( String fmtStr )
  {
    // Only the string is held; nothing is written to any style until this object is passed to
    // setNumberFormat.
    mFmtStr = fmtStr;
  }

  /** Returns the format string.
   * @return Format string such as 0.00%
   */
  public String getFormatString()
  {
    return mFmtStr;
  }

  /** Sets the format string. */
  public void setFormatString( String fmtStr )
  {
    mFmtStr = fmtStr;
  }
}
