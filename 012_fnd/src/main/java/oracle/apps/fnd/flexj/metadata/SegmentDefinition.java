package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.TableColumn;

/**
 * SegmentDefinition is a flexfield meta-data object that describes a segment.
 */
public class SegmentDefinition
  implements Serializable
{
  /**
   * Version marker for this class. The flag is set by calling VersionInfo.recordClassVersion
   * during class initialization, so loading the class records it.
   */
  public static final String RCS_ID = "$Header: SegmentDefinition.java 120.1.12010000.1 2008/07/25 08:10:51 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  // ------------------------- Constant Definitions -------------------------

  // Default types.

  public static final int DEFAULT_NONE = 0;
  /**
   * Codes for getDefaultType(). DEFAULT_NONE must stay 0, because a non-zero defaultType means the
   * segment has a default. The code picks how getDefaultValue() is read. Nothing here checks that
   * a stored type lies in 0 to 7.
   */
  public static final int DEFAULT_CONSTANT = 1;
  public static final int DEFAULT_CURRENT_DATE = 2;
  public static final int DEFAULT_FIELD = 3;
  public static final int DEFAULT_PROFILE = 4;
  public static final int DEFAULT_SQL = 5;
  public static final int DEFAULT_CURRENT_TIME = 6;
  public static final int DEFAULT_SEGMENT = 7;

  // Range types.

  public static final int RANGE_NONE = 0;
  /**
   * Codes for getRangeType(). Range types are stored as given and never checked against these
   * values.
   */
  public static final int RANGE_LOW = 1;
  public static final int RANGE_HIGH = 2;
  public static final int RANGE_PAIR = 3;

  // ------------------------------ Base Value ------------------------------

  public static class BaseValue
    implements Serializable
  {
    // ------------------------------ Attributes ------------------------------

    /**
     * Indicates whether the segment value is required or not.
     */
    private boolean required;

    /**
     * Indicates whether the segment should be secured or not.
     */
    private boolean securityEnabled;

    /**
     * Indicates whether the segment value is displayed or not.
     */
    private boolean displayed;

    /**
     * Indicates whether the segment has a default value or not. This is
     * non-zero indicates that there is a default value.
     */
    private int defaultType;

    /**
     * Holds the default value for the segment. See
     * SegmentDefinition.getDefaultValue for a description of the default value.
     */
    private String defaultValue;

    /**
     * Holds the name associated with the segment.
     */
    private String name;

    /**
     * Holds the size of the display value for the segment. This indicates the
     * number of characters that should be displayed unless an LOV exists and
     * the segment value UI-item width is larger.
     */
    private int displaySize;

    /**
     * Holds the value set associated with the segment. This number refers to
     * the ID number in the value sets table.
     */
    private int valueSetId;

    /**
     * Holds an additional where clause, if it exists.
     */
    private String additionalWhereClause;

    /**
     * Holds the type of range segment this is: none, low, high, or pair.
     */
    private int rangeType;

    /**
     * Holds the table column for this segment.
     */
    private TableColumn column;

    /**
     * Holds the names of qualifiers on this segment.
     */
    private String flexfieldQualifierNames[];

    // -------------------------------- Access --------------------------------

    public boolean isRequired()
    {
      return required;
    }

    public boolean isSecurityEnabled()
    {
      return securityEnabled;
    }

    public boolean isDisplayed()
    {
      return displayed;
    }

    public int getDefaultType()
    {
      return defaultType;
    }

    public String getDefaultValue()
    {
      return defaultValue;
    }

    public String getName()
    {
      return name;
    }

    public int getDisplaySize()
    {
      return displaySize;
    }

    public int getValueSetId()
    {
      return valueSetId;
    }

    public String getAdditionalWhereClause()
    {
      return additionalWhereClause;
    }

    public int getRangeType()
    {
      return rangeType;
    }

    public TableColumn getColumn()
    {
      return column;
    }

    /**
     * The qualifier array must be non-null. There is no null check here, unlike
     * ValueSetDefinition.getQualifierCount, so a null array throws NullPointerException. Pass an
     * empty array for a segment with no qualifiers.
     */
    public int getFlexfieldQualifierCount()
    {
      return flexfieldQualifierNames.length;
    }

    /**
     * Valid indexes are 0 to getFlexfieldQualifierCount() - 1. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getFlexfieldQualifierName(int index)
    {
      return flexfieldQualifierNames[index];
    }

    // ------------------------------ Construction ------------------------------

    /**
     * Creates a new base value.
     *
     * @param required Whether the segment is required or not.
     * @param securityEnabled Whether the segment should be secured or not.
     * @param displayed Whether the segment is displayed or not.
     * @param defaultType The default type: none, constant, current date, field,
     * profile, SQL, current time, segment.
     * @param defaultValue The default value.
     * @param name The name used for programmatic access.
     * @param displaySize The size of the display item.
     * @param valueSetId The identifier of the value set associated with the segment.
     * This is looked up in a global value set table.
     * @param additionalWhereClause Additional where clause to be applied when returning
     * the list of values.
     * @param rangeType The type of range: none, low, high, pair.
     * @param column The column associated with the segment.
     * @param flexfieldQualifierNames The array of qualifier names associated with the segment.
     */
    public BaseValue(
      boolean required,
      boolean securityEnabled,
      boolean displayed,
      int defaultType,
      String defaultValue,
      String name,
      int displaySize,
      int valueSetId,
      String additionalWhereClause,
      int rangeType,
      TableColumn column,
      String[] flexfieldQualifierNames)
    {
      // No argument is checked. Null strings and type codes outside the DEFAULT_ and RANGE_
      // constants are kept as given.
      this.required = required;
      this.securityEnabled = securityEnabled;
      this.displayed = displayed;
      this.defaultType = defaultType;
      this.defaultValue = defaultValue;
      this.name = name;
      this.displaySize = displaySize;
      this.valueSetId = valueSetId;
      this.additionalWhereClause = additionalWhereClause;
      this.rangeType = rangeType;
      this.column = column;
      // Keeps the caller's array itself, not a copy, so later changes the caller makes to it show
      // through the getters.
      this.flexfieldQualifierNames = flexfieldQualifierNames;
    }
  }

  // --------------------------- TL Value ---------------------------

  public static class TLValue
    implements Serializable
  {
    /**
     * The nested class carries its own copy of the marker. A nested class is initialized
     * separately from its outer class, so this records it when it is first used.
     */
    public static final String RCS_ID = "$Header: SegmentDefinition.java 120.1.12010000.1 2008/07/25 08:10:51 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

    // ------------------------------ Attributes ------------------------------

    /**
     * Holds the above prompt associated with the segment.
     */
    private String abovePrompt;

    /**
     * Holds the left prompt associated with the segment.
     */
    private String leftPrompt;

    /**
     * Holds the description for the segment.
     */
    private String description;

    // -------------------------------- Access --------------------------------

    public String getAbovePrompt()
    {
      return abovePrompt;
    }

    public String getLeftPrompt()
    {
      return leftPrompt;
    }

    public String getDescription()
    {
      return description;
    }

    // ------------------------------ Construction ------------------------------

    /**
     * Creates a new translated value.
     *
     * @param abovePrompt The above prompt.
     * @param leftPrompt The left prompt.
     * @param description The description.
     */
    public TLValue(
      String abovePrompt,
      String leftPrompt,
      String description)
    {
      this.abovePrompt = abovePrompt;
      this.leftPrompt = leftPrompt;
      this.description = description;
    }
  }

  // ------------------------------ Attributes ------------------------------

  /**
   * Holds the base attributes associated with the segment definition.
   */
  private BaseValue baseValue;

  /**
   * Holds the translated attributes associated with the segment definition.
   */
  private TLValue tlValue;

  // ------------------------------ Access ------------------------------

  /**
   * Returns true if the segment is required.
   */
  public boolean isRequired()
  {
    // Every getter delegates to baseValue or tlValue, so both must be non-null. The constructor
    // accepts null for either, and the failure shows up as a NullPointerException on first access.
    return baseValue.isRequired();
  }

  /**
   * Returns true if the segment is secured.
   */
  public boolean isSecurityEnabled()
  {
    return baseValue.isSecurityEnabled();
  }

  /**
   * Returns true if the segment is displayed.
   */
  public boolean isDisplayed()
  {
    return baseValue.isDisplayed();
  }

  /**
   * Returns the default type of the segment. See DEFAULT_ constants for values.
   */
  public int getDefaultType()
  {
    return baseValue.getDefaultType();
  }

  /**
   * Returns the default value for the segment. This attribute is used in
   * conjunction with the default type. Default types other than none affect
   * the meaning of the defaultValue. For default type of none, the default
   * value has no meaning. For default type of constant, the default value
   * is the default to use for the segment. For current date, the default
   * value is the format string for converting the current date to a string.
   * For default field, the value is the table.column name to read the
   * default value for the segment from. For profile, the value is the name
   * of the profile to use for the default value. For a default of SQL, the
   * value is a SQL SELECT command that returns the default value for the
   * segment. For current time, the default value is the format string for
   * converting the current time to a string. For segment, the default value
   * is the segment name (not its prompt) that specifies the default segment
   * value (e.g., lets you do SegmentB - SegementA for a financial flexfield).<P>
   *
   * IMPORTANT: The default value is in a format used by the system-administrator
   * not the format used by the end-user viewing the data, so this default value
   * needs to be parsed internally before use, e.g., if a default value is stored
   * as a name, the ApplicationFlexfield needs to parse the name to get the value
   * associated with the name as is stored in the database segment column.
   */
  public String getDefaultValue()
  {
    // Returned exactly as stored, with no parsing. The caller must interpret it according to
    // getDefaultType().
    return baseValue.getDefaultValue();
  }

  /**
   * Returns the name of the segment. The name allows a way to programmatically
   * access the column corresponding to the segment, e.g., the name of the
   * segment 'Job' might be 'Segment1'.
   */
  public String getName()
  {
    return baseValue.getName();
  }

  /**
   * Returns the description of the segment. The description provides a convenient
   * way to describe the segment for programmatic access, e.g. a description of
   * the segment 'Department' might be 'HR Department'.
   */
  public String getDescription()
  {
    // Comes from the translated value, unlike getName(), which comes from the base value.
    return tlValue.getDescription();
  }

  /**
   * Returns the size of the display item associated with the segment in units of
   * characters. The display size is used if it is larger than the size of
   * the largest value in the list of values. The display size is used to
   * configure an ApplicationItem that is used for displaying the segment value.
   */
  public int getDisplaySize()
  {
    return baseValue.getDisplaySize();
  }

  /**
   * Returns the identifier of the value set associated with the segment. Multiple
   * segments can associate the same value set with themselves. Value sets are
   * stored in a global-table with unique ids.
   */
  public int getValueSetId()
  {
    return baseValue.getValueSetId();
  }

  /**
   * Returns the additional where clause associated with the segment. This
   * is used to customize the LOV.
   */
  public String getAdditionalWhereClause()
  {
    return baseValue.getAdditionalWhereClause();
  }

  /**
   * Returns the range type for the segment: none, low, high, or pair. See RANGE_ constants.
   */
  public int getRangeType()
  {
    return baseValue.getRangeType();
  }

  /**
   * Returns the table column associated with the segment.
   */
  public TableColumn getColumn()
  {
    return baseValue.getColumn();
  }

  /**
   * Returns the above prompt associated with the segment.
   */
  public String getAbovePrompt()
  {
    return tlValue.getAbovePrompt();
  }

  /**
   * Returns the left prompt associated with the segment.
   */
  public String getLeftPrompt()
  {
    return tlValue.getLeftPrompt();
  }

  /**
   * Returns the number of flexfield qualifiers on the segment.
   * @return integer
   */
  public int getFlexfieldQualifierCount()
  {
    return baseValue.getFlexfieldQualifierCount();
  }

  /**
   * Returns the qualifier name corresponding to the indexed value
   * @return String
   */
  public String getFlexfieldQualifierName(int index)
  {
    // Delegates to the base value. Valid indexes are 0 to getFlexfieldQualifierCount() - 1.
    return baseValue.getFlexfieldQualifierName(index);
  }

  // ------------------------- Construction -------------------------

  /**
   * Creates a new segment definition.
   *
   * @param baseValue the base segment values.
   * @param tlValue the translated segment values.
   */
  public SegmentDefinition(BaseValue baseValue, TLValue tlValue)
  {
    // Both references are stored as given. With no setters, the pair is fixed for the life of the
    // definition.
    this.baseValue = baseValue;
    this.tlValue = tlValue;
  }
}
