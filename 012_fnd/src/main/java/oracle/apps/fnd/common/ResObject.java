/*
 * Holds a resource text and its identifier, plus an optional type, integer log severity, alert
 * category and alert severity. Only the constructors set these, and getters read them. The fields
 * are package-private, so classes in this package can also reach them directly.
 */
package oracle.apps.fnd.common;


public class ResObject
{
  // Class Variables
  //---------------------------------------------------------------------------
  //
  //   Constants
  //
  //---------------------------------------------------------------------------
  /** A string containing the CVS revision of this class. */
  public final static String RCS_ID =
      "$Header: ResObject.java 120.0 2005/05/07 09:29:15 builder ship $";
  /** Boolean indicating whether version has been recorded. */
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  // Instance Variables
  String mResText;
  String mResID;
  /**
   * With the two-argument constructor these four keep their initial null and 0, and toString
   * prints them as "null" and 0.
   */
  String mResType     = null;
  int    mLogSeverity = 0;
  String mAlertCategory = null;
  String mAlertSeverity = null;

  // Constructor
  public ResObject(String mResText, String mResID) {
    this.mResText = mResText;
    this.mResID   = mResID;
  }

  public ResObject(String mResText,
    String mResID, String mResType, int mLogSeverity, String mAlertCategory, String mAlertSeverity) {
    this.mResText      = mResText;
    this.mResID        = mResID;
    this.mResType      = mResType;
    this.mLogSeverity  = mLogSeverity;
    this.mAlertCategory = mAlertCategory;
    this.mAlertSeverity = mAlertSeverity;
  }

  // Instance Methods
  public String getResText() { return mResText; }
  public String getResID()   { return mResID;   }
  public String getResType() { return mResType; }
  public int    getLogSeverity()  { return mLogSeverity;  }
  public String getAlertCategory()   { return mAlertCategory;    }
  public String getAlertSeverity()   { return mAlertSeverity;    }

  /**
   * Joins all six fields into one semicolon-separated line, e.g. "mResText=Hi; mResID=X1;
   * mResType=null; mLogSeverity=0; mAlertCategory=null; mAlertSeverity=null".
   */
  public String toString() {
    return ("mResText=" + mResText + "; mResID=" + mResID +
      "; mResType=" + mResType + "; mLogSeverity=" + mLogSeverity +
      "; mAlertCategory=" + mAlertCategory + "; mAlertSeverity=" + mAlertSeverity);
  }
}
