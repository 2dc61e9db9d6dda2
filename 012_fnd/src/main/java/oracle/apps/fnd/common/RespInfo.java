/*
 * Holds one responsibility: application and responsibility ids, key and name, an optional security
 * group, and a version. Only the version can change after construction.
 */
package oracle.apps.fnd.common;

/**
 * A responsibility a user may take: application and responsibility ids, key and name, and, when
 * read with it, the security group.
 */
public class RespInfo
{
  private int mAppId;
  private int mRespId;
  private String mRespKey;
  private String mRespName;
  /**
   * Stays -1, and the key stays null, when the four-argument constructor is used.
   */
  private int mSecurityGroupId = -1;
  private String mSecurityGroupKey;
  /**
   * Null until setVersion is called.
   */
  private String mVersion;

  public RespInfo(int pAppId, int pRespId, String pRespKey, String pRespName)
  {
    mAppId = pAppId;
    mRespId = pRespId;
    mRespKey = pRespKey;
    mRespName = pRespName;
  }

  public RespInfo(int pAppId, int pRespId, String pRespKey, String pRespName,
                  int pSecurityGroupId, String pSecurityGroupKey)
  {
    // Delegates so the four shared fields are set in one place.
    this(pAppId, pRespId, pRespKey, pRespName);
    mSecurityGroupId = pSecurityGroupId;
    mSecurityGroupKey = pSecurityGroupKey;
  }

  public int getAppId()
  {
    return mAppId;
  }

  public int getRespId()
  {
    return mRespId;
  }

  public String getRespKey()
  {
    return mRespKey;
  }

  public String getRespName()
  {
    return mRespName;
  }

  public int getSecurityGroupId()
  {
    return mSecurityGroupId;
  }

  public String getSecurityGroupKey()
  {
    return mSecurityGroupKey;
  }

  public String getVersion()
  {
    return mVersion;
  }

  public void setVersion(String pVersion)
  {
    mVersion = pVersion;
  }
}
