package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.SegmentQualifierDefinition;

/** Represents an instance of a segment qualifier, as defined by
    SegmentQualifierDefinition.
 */
public class SegmentQualifier
{
  public static final String RCS_ID="$Header: SegmentQualifier.java 120.1.12010000.1 2008/07/25 08:08:59 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


  /**
   * Every getter except getFlexfieldQualifier reads from the definition, so a null definition
   * makes them throw NullPointerException. The flexfieldQualifier is kept only so
   * getFlexfieldQualifier can return it; no other getter uses it.
   */
  SegmentQualifier(FlexfieldQualifier flexfieldQualifier, SegmentQualifierDefinition definition)
  {
    this.flexfieldQualifier = flexfieldQualifier;
    this.definition = definition;
  }


  /** Returns the reference to the FlexfieldQualifier object
   *  which created this SegmentQualifier.
   */
  public FlexfieldQualifier getFlexfieldQualifier()
  {
    // This returns the reference passed to the constructor, which may be null.
    return flexfieldQualifier;
  }

  /** Returns the internal name of the value qualifier.
   */
  public String getName()
  {
    return definition.getName();
  }

  /** Returns the application column name (e.g. ATTRIBUTE1) the corresponding
   * segment qualifier value is stored in.
   */
  public String getApplicationColumnName()
  {
    return definition.getApplicationColumnName();
  }

  /** Returns the name of the lookup type of this segment qualifier.
   */
  public String getLookupType()
  {
    return definition.getLookupType();
  }

  /** Returns the default value of this segment qualifier.
   */
  public String getDefaultValue()
  {
    return definition.getDefaultValue();
  }

  /** Returns the derivation rule code of this segment qualifier.
   */
  public String getDerivationRuleCode()
  {
    return definition.getDerivationRuleCode();
  }

  /** Returns the first value of the derivation rule.
   */
  public String getDerivationRuleValue1()
  {
    return definition.getDerivationRuleValue1();
  }

  /** Returns the second value of the derivation rule.
   */
  public String getDerivationRuleValue2()
  {
    return definition.getDerivationRuleValue2();
  }


  // Instance variables
  private FlexfieldQualifier flexfieldQualifier;
  private SegmentQualifierDefinition definition;
}
