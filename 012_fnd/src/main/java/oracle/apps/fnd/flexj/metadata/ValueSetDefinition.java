package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ValueSetDefinition is a flexfield meta-deta object that describes a value set.
 */
public class ValueSetDefinition
  implements Serializable
{
  /**
   * Version marker, recorded when the class initializes.
   */
  public static final String RCS_ID = "$Header: ValueSetDefinition.java 120.0.12010000.1 2008/07/25 08:11:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  // ------------------------- Constant Definitions -------------------------

  // List types.

  public static final int LOV_POPLIST = 1;
  /**
   * List type codes start at 1. The listType passed to the constructor is not checked against
   * them.
   */
  public static final int LOV_LIST_OF_VALUES = 2;
  public static final int LOV_LONG_LIST_OF_VALUES = 3;

  // Security types.

  public static final int SECURITY_NONE = 0;
  /**
   * Security codes are 0, 10 and 20, not consecutive. Compare against these constants rather than
   * assuming a range from 0 to 2.
   */
  public static final int SECURITY_NON_HIERARCHICAL = 10;
  public static final int SECURITY_HIERARCHICAL = 20;

  // Validation types. Note, don't use this switch on value, instead use the hasLOV method.

  public static final int VALIDATION_NONE = 1;
  public static final int VALIDATION_TABLE = 2;
  public static final int VALIDATION_INDEPENDENT = 3;
  public static final int VALIDATION_DEPENDENT = 4;
  public static final int VALIDATION_TRANSLATED_INDEPENDENT = 5;
  public static final int VALIDATION_TRANSLATED_DEPENDENT = 6;

  // Format types.

  public static final int FORMAT_CHARACTER = 1;
  /**
   * Format codes run from 1 to 5. The format passed in is kept as given.
   */
  public static final int FORMAT_NUMBER = 2;
  public static final int FORMAT_DATE = 3;
  public static final int FORMAT_TIME = 4;
  public static final int FORMAT_DATETIME = 5;

  // ------------------------------ Attributes ------------------------------

  /**
   * Holds the identifier for the value set definition. All value sets are stored
   * in the same global table with unique identifiers.
   */
  private int valueSetId;

  /**
   * Holds the name of the value set.
   */
  private String name;

  /**
   * Holds whether the value set only allows numbers.
   */
  private boolean numbersOnly;

  /**
   * Holds whether the value must be provided with upper case or not.
   */
  private boolean uppercaseOnly;

  /**
   * Holds whether the value should be zero filled or not; this applies to numeric
   * format value sets only. This should be done by the application when reading the
   * segment value.
   */
  private boolean zeroFill;

  /**
   * Holds the type of list of values: popup, LOV, or long list. The list type
   * interacts with the format type (see below). For some combination the
   * list of values meta-deta is used as long as the list is not too long.
   * For others a shorter list is useful so the value is selectable from a
   * popup list.
   */
  private int listType;

  /**
   * Holds the security type: none, non-hierarchical, or hierarchical. For
   * some combinations the value can be selected securely and for others the value
   * can be entered directly, thereby bypassing any security. So when using a
   * combination that allows direct value entry the fact that the LOV is enabled
   * does not mean the item is disabled.
   */
  private int securityType;

  /**
   * Holds the validation type: none, table, independent value set,
   * translated independent value set, dependent value set, or translated
   * dependent value set.
   */
  private int validationType;

  /**
   * Holds the value format: character, number, date, time, or date-time.
   */
  private int format;

  /**
   * Holds the maximum size of the value.
   */
  private int maximumSize;

  /**
   * Holds the precision for a number format value set.
   */
  private int precision;

  /**
   * Holds whether the precision value is null.
   */
  private boolean precisionNull;

  /**
   * Holds the minimum value for a number or date format value set.
   */
  private String minimumValue;

  /**
   * Holds the maximum value for a number or date format value set.
   */
  private String maximumValue;

  /**
   * Holds the ID of the parent value set if it exists; references a
   * global value set table entry.
   */
  private int parentValueSetId;

  /**
   * Holds the name of the parent value set if it exists.
   */
  private String parentValueSetName;

  /**
   * Holds the validation table definition.
   */
  private ValidationTableDefinition validationTableDefinition;

  /**
   * Holds the qualifier definitions for the value set.
   */
  private QualifierDefinition qualifierDefinitions[];

  // -------------------------------- Access --------------------------------

  /**
   * Returns the identifier of the value set definition.
   *
   * @return the value set identifier
   */
  public int getValueSetId() {
    return valueSetId;
  }

  /**
   * Returns the name of the value set.
   *
   * @return the value set name
   */
  public String getName() {
    return name;
  }

  /**
   * Returns whether the value set only allows numbers.
   *
   * @return true if value set only allows numbers
   */
  public boolean isNumbersOnly() {
    return numbersOnly;
  }

  /**
   * Returns whether the value must be provided with upper case or not.
   *
   * @return true if value set contains uppercase only
   */
  public boolean isUppercaseOnly() {
    return uppercaseOnly;
  }

  /**
   * Returns whether the value should be zero filled or not.
   *
   * @return true if the value set is zero filled.
   */
  public boolean isZeroFill() {
    return zeroFill;
  }

  /**
   * Returns whether the value set has an LOV associated with it.
   *
   * @return true if an LOV is associated.
   */
  public boolean hasLOV() {
    // Lists every validation type except VALIDATION_NONE instead of testing for "not NONE". Any
    // unknown code, including 0, therefore gives false. A new validation type must be added to
    // this test before it reports an LOV.
    boolean hasLOV = false;

    // -- non-NONE validation has an LOV.
    if ((validationType == VALIDATION_TABLE) ||
        (validationType == VALIDATION_INDEPENDENT) ||
        (validationType == VALIDATION_DEPENDENT) ||
        (validationType == VALIDATION_TRANSLATED_INDEPENDENT) ||
        (validationType == VALIDATION_TRANSLATED_DEPENDENT)) {
      hasLOV = true;
    }
    return hasLOV;
  }

  /**
   * Returns the list of values display type: popup, LOV, or long LOV.
   *
   * @return the display type.
   */
  public int getListType() {
    return listType;
  }

  /**
   * Returns the security type: none, non-hierarchical, or hierarchical.
   * @return the security type.
   */
  public int getSecurityType() {
    return securityType;
  }

  /**
   * Returns the validation type: none, table, independent value set,
   * dependent value set, independent translated value set, or dependent
   * translated value set.
   *
   * @return the validation type
   */
  public int getValidationType() {
    return validationType;
  }

  /**
   * Returns the format type: character, number, date, time, or date-time.
   *
   * @return the format type.
   */
  public int getFormat() {
    return format;
  }

  /**
   * Returns the maximum size of the value.
   *
   * @return the maximum size of the value.
   */
  public int getMaximumSize() {
    return maximumSize;
  }

  /**
   * Returns the precision of the value.
   *
   * @return the precision of the value.
   */
  public int getPrecision() {
    // Meaningful only when isPrecisionNull() is false. An int cannot hold null, so precisionNull
    // carries that state, and precision then holds whatever was passed.
    return precision;
  }

  /**
   * Returns whether the precision of the value is null.
   *
   * @return true if the precision of the value is null.
   */
  public boolean isPrecisionNull() {
    return precisionNull;
  }

  /**
   * Returns the minimum value (numeric and date format only).
   *
   * @return the minimum value.
   */
  public String getMinimumValue() {
    // Returned as a string, not parsed by format, and null is passed through. The same holds for
    // getMaximumValue().
    return minimumValue;
  }

  /**
   * Returns the maximum value (numeric and date format only).
   *
   * @return the maximum value.
   */
  public String getMaximumValue() {
    return maximumValue;
  }

  /**
   * Returns the identifier of the parent value set, if it exists. Note:
   * <code>parentValueSetName</code> should be used to identify the
   * name of the parent value set.
   *
   * @return the identifier of the parent value set.
   */
  public int getParentValueSetId() {
    // Returned as stored. Nothing in this class records whether a parent exists.
    return parentValueSetId;
  }

  /**
   * Returns the name of the parent value set.
   *
   * @return the name of the parent value set.
   */
  public String getParentValueSetName() {
    return parentValueSetName;
  }

  /**
   * Returns the validation table definition.
   *
   * @return the validation table definition meta-deta.
   */
  public ValidationTableDefinition getValidationTableDefinition() {
    // May be null. The constructor does not require one, whatever the validation type.
    return validationTableDefinition;
  }

  /**
   * Returns the number of qualifiers associated with the value set.
   */
  public int getQualifierCount() {
    // A null qualifier array counts as zero qualifiers, so callers can loop up to
    // getQualifierCount() without a null check.
    int qualifierCount = 0;
    if (qualifierDefinitions != null) {
      qualifierCount = qualifierDefinitions.length;
    }
    return qualifierCount;
  }

  /**
   * Returns the qualifier associated with the index.
   *
   * @param index the qualifier index.
   * @return the qualifier definition.
   */
  public QualifierDefinition getQualifierDefinition(int index) {
    // There is no null check, so with a null array any index throws NullPointerException. In that
    // case getQualifierCount() is 0, so a loop bounded by it never reaches this call.
    return qualifierDefinitions[index];
  }

  // ------------------------- Construction -------------------------

  /**
   * Creates a new value set definition.
   *
   * @param valueSetId the value set identifer.
   * @param name the value set name.
   * @param numbersOnly whether value set only allows numbers or not.
   * @param uppercaseOnly whether value must be uppercase or not.
   * @param zeroFill whether value should be zero filled or not.
   * @param listType the type of lovList: popup, lov, or long list.
   * @param securityType the security type: none, non-hierarchical, or hierarchical.
   * @param validationType the validation type: none, table, independent value set,
   * translated independent value set, dependent value set, or transalted dependent
   * value set.
   * @param format the format: character, number, date, time, date time, etc.
   * @param maximumSize the maximum size of the value.
   * @param precision the precision of the value.
   * @param precisionNull whether the precision of the value is null.
   * @param minimumValue the minimum value (number and date types only).
   * @param maximumValue the maximum value (number and date types only).
   * @param parentValueSetId the identifier of the parent value set if it exists; look
   * up in global value set table.
   * @param parentValueSetName the name of the parent value set if it exists.
   * @param validationTableDefinition validation table definition.
   * @param qualifierDefinitions qualifier data associated with the value set.
   */
  public ValueSetDefinition(
    int valueSetId,
    String name,
    boolean numbersOnly,
    boolean uppercaseOnly,
    boolean zeroFill,
    int listType,
    int securityType,
    int validationType,
    int format,
    int maximumSize,
    int precision,
    boolean precisionNull,
    String minimumValue,
    String maximumValue,
    int parentValueSetId,
    String parentValueSetName,
    ValidationTableDefinition validationTableDefinition,
    QualifierDefinition qualifierDefinitions[]) {
    // Arguments are stored unchecked, and type codes outside the constants above are kept as
    // given.
    this.valueSetId = valueSetId;
    this.name = name;
    this.numbersOnly = numbersOnly;
    this.uppercaseOnly = uppercaseOnly;
    this.zeroFill = zeroFill;
    this.listType = listType;
    this.securityType = securityType;
    this.validationType = validationType;
    this.format = format;
    this.maximumSize = maximumSize;
    this.precision = precision;
    this.precisionNull = precisionNull;
    this.minimumValue = minimumValue;
    this.maximumValue = maximumValue;
    this.parentValueSetId = parentValueSetId;
    this.parentValueSetName = parentValueSetName;
    this.validationTableDefinition = validationTableDefinition;
    // Keeps the caller's array, not a copy, so later changes to it show through
    // getQualifierDefinition.
    this.qualifierDefinitions = qualifierDefinitions;
  }
}
