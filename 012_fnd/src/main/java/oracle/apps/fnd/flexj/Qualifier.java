package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/*
|| This is a simplistic view of a Qualifier. All we need to know about
|| a Qualifier is the appShortName, KeyFlexfieldCode, FlexfieldQualifierName,
|| SegmentQualifierName and the DefaultValue. At runtime, this Qualifier is
|| compared up against other qualifiers.
*/

public class Qualifier
{
  public static final String RCS_ID = "$Header: Qualifier.java 120.1.12010000.1 2008/07/25 08:08:49 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Creates a Qualifier object. No default value is given,
   * so the default value is assumed to be an empty string.
   * @param appShortName
   * @param code
   * @param flexfieldQualifierName
   * @param segmentQualifierName
   */

  public Qualifier(String appShortName, String code, String flexfieldQualifierName, String segmentQualifierName)
  {
    this(appShortName,code,flexfieldQualifierName,segmentQualifierName,null);
  }

  Qualifier(String appShortName, String code, String flexfieldQualifierName, String segmentQualifierName, String defaultValue)
  {

    // All four names are mandatory. Only the default value may be null.
    if (appShortName == null || code == null || flexfieldQualifierName == null || segmentQualifierName == null)
      throw new IllegalArgumentException("a null argument is not allowed");

    this.appShortName = appShortName;
    this.code = code;
    this.flexfieldQualifierName = flexfieldQualifierName;
    this.segmentQualifierName = segmentQualifierName;

    // Default value can be null

    this.defaultValue = defaultValue;
  }

  public String getAppShortName()
  {
    return appShortName;
  }

  public String getKeyFlexfieldCode()
  {
    return code;
  }

  public String getFlexfieldQualifierName()
  {
    return flexfieldQualifierName;
  }

  public String getSegmentQualifierName()
  {
    return segmentQualifierName;
  }

  public String getDefaultValue()
  {
    // Rather than returning null to the user, return empty string.

    String val = defaultValue;

    if (val == null)
    {
      val = "";
    }

    return val;
  }

  boolean isSummaryFlag()
  {
    // A summary flag has an empty flexfield qualifier name. Its application short name and code
    // are ignored here and in equals.
    return (flexfieldQualifierName.equals("") && segmentQualifierName.equals("SUMMARY_FLAG"));
  }

  // Two summary flag qualifiers are always equal; otherwise all names must match.

  @Override
  public boolean equals(Object o)
  {
    if (o == null || !(o instanceof Qualifier))
    {
      return false;
    }

    Qualifier q = (Qualifier)o;

    if (this.isSummaryFlag() && q.isSummaryFlag())
    {
      return true;
    }

    // Names are compared case-sensitively. The default value takes no part in equality.
    if (!(appShortName.equals(q.appShortName) &&
          code.equals(q.code) &&
          flexfieldQualifierName.equals(q.flexfieldQualifierName) &&
          segmentQualifierName.equals(q.segmentQualifierName)))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    if (isSummaryFlag())
    {
      return segmentQualifierName.hashCode();
    }

    int h = appShortName.hashCode();
    h = 31 * h + code.hashCode();
    h = 31 * h + flexfieldQualifierName.hashCode();
    h = 31 * h + segmentQualifierName.hashCode();
    return h;
  }

  private String appShortName;
  private String code;
  private String flexfieldQualifierName;
  private String segmentQualifierName;
  private String defaultValue;
}
