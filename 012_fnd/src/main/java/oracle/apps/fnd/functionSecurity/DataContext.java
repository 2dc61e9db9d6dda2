package oracle.apps.fnd.functionSecurity;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Function security data context
 */
public class DataContext
{
  public static final String RCS_ID=
   "$Header: DataContext.java 120.0 2005/05/07 09:31:50 builduser ship $";
  public static final boolean RCS_ID_RECORDED=
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");
  private String m_granteeName;
  private String m_objectName;
  private String m_pk1;
  private String m_pk2;
  private String m_pk3;
  private String m_pk4;
  private String m_pk5;

  DataContext(String granteeName, String objectName, String pk1,
              String pk2, String pk3, String pk4, String pk5)
  {
    m_granteeName = granteeName;
    m_objectName = objectName;
    m_pk1 = pk1;
    m_pk2 = pk2;
    m_pk3 = pk3;
    m_pk4 = pk4;
    m_pk5 = pk5;
  }

  @Override
  public String toString()
  {
    // Tab-separated in field order; null values print as "null".
    return(m_granteeName + "\t" + m_objectName + "\t" + m_pk1 + "\t" + m_pk2
           + "\t" + m_pk3 + "\t" + m_pk4 + "\t" + m_pk5);
  }

  /**
   * Returns the name of the Grantee.  If this is a user context,
   * the name is the user name.
   */
  public String getGranteeName()
  {
    return(m_granteeName);
  }

  /**
   * Returns the name of the security object.
   */
  public String getObjectName()
  {
    return(m_objectName);
  }

  /**
   * Returns the first primary key value of the Data context.
   */
  public String getPK1()
  {
    return(m_pk1);
  }

  /**
   * Returns the second primary key value of the Data context.
   */
  public String getPK2()
  {
    return(m_pk2);
  }

  /**
   * Returns the third primary key value of the Data context.
   */
  public String getPK3()
  {
    return(m_pk3);

  }
  /**
   * Returns the fourth primary key value of the Data context.
   */
  public String getPK4()
  {
    return(m_pk4);
  }

  /**
   * Returns the fifth primary key value of the Data context.
   */
  public String getPK5()
  {
    return(m_pk5);
  }
}//DataContext
