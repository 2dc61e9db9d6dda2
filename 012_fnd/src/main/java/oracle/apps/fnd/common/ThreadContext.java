package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

public class ThreadContext extends ThreadLocalContext implements DatabaseClass
{
  //---------------------------------------------------------------------------
  //
  //   Constants
  //
  //---------------------------------------------------------------------------
  /** A string containing the CVS revision of this class. */
  public final static String RCS_ID =
      "$Header: ThreadContext.java 120.0.12010000.4 2009/05/29 19:43:28 dev_d noship $";
  /** Boolean indicating whether version has been recorded. */
  public final static String RCS_ID_RECORDED =
      VersionInfo.recordVersion(RCS_ID, ThreadContext.class);

  private static String ClassName =
      "oracle.apps.fnd.common.ThreadContext[$Revision: 120.0.12010000.4 $]";

  public static ThreadContext getCurrent() 
  {
    return new ThreadContext();
  }

}
