/*
 * Holds the metadata of one segment qualifier as seven strings. The constructor stores them and
 * the getters return them unchanged. There are no setters, so a value never changes after
 * construction. Being Serializable, an instance can be written out and read back like the other
 * metadata objects in this package.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Metadata for a segment qualifier.
 */
public class SegmentQualifierDefinition implements Serializable {
  public static final String RCS_ID = "$Header: SegmentQualifierDefinition.java 120.0.12010000.1 2008/07/25 08:10:55 appldev ship $";
  /**
   * Initializing this constant calls VersionInfo.recordClassVersion once, when the class is first
   * loaded, so the header string is registered before any instance is built.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  private String name;
  private String applicationColumnName;
  private String lookupType;
  private String defaultValue;
  private String derivationRuleCode;
  private String derivationRuleValue1;
  private String derivationRuleValue2;

  /**
   * No argument is checked, so any of them may be null and the matching getter will then return
   * null.
   */
  public SegmentQualifierDefinition(
    String name,
    String applicationColumnName,
    String lookupType,
    String defaultValue,
    String derivationRuleCode,
    String derivationRuleValue1,
    String derivationRuleValue2) {
    this.name = name;
    this.applicationColumnName = applicationColumnName;
    this.lookupType = lookupType;
    this.defaultValue = defaultValue;
    this.derivationRuleCode = derivationRuleCode;
    this.derivationRuleValue1 = derivationRuleValue1;
    this.derivationRuleValue2 = derivationRuleValue2;
  }

  public String getName() {
    return name;
  }

  public String getApplicationColumnName() {
    return applicationColumnName;
  }

  public String getLookupType() {
    return lookupType;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public String getDerivationRuleCode() {
    return derivationRuleCode;
  }

  public String getDerivationRuleValue1() {
    return derivationRuleValue1;
  }

  public String getDerivationRuleValue2() {
    return derivationRuleValue2;
  }
}
