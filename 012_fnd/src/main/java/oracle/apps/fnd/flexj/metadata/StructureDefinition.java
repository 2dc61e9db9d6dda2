package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * StructureDefinition is a flexfield meta-data object that describes a structure.
 */
public class StructureDefinition implements Serializable {
  /**
   * Version marker, recorded when the class initializes.
   */
  public static final String RCS_ID = "$Header: StructureDefinition.java 120.1.12010000.1 2008/07/25 08:11:01 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  // ---------------------------- Base Value ----------------------------

  public static class BaseValue implements Serializable {
    // ------------------------------ Attributes ------------------------------

    /**
     * Holds the code for the structure. The code allows a way to programmatically
     * access the structure. For example, the code 'Position' might be 'POSITION'.
     */
    private String code;

    // -------------------------------- Access --------------------------------

    public String getCode() {
      return code;
    }

    // ------------------------------ Construction ------------------------------

    /**
     * Creates a base value.
     *
     * @param code the structure code.
     */
    public BaseValue(String code) {
      this.code = code;
    }
  }

  // ---------------------------- Translated Value ----------------------------

  public static class TLValue implements Serializable {
    // ------------------------------ Attributes ------------------------------

    /**
     * Holds the name for the structure. The name provides a convenient way to identify
     * the structure in a list, e.g., for the structure 'High Level', the name might be
     * 'High-level position'.
     */
    private String name;

    /**
     * Holds the description for the structure.
     */
    private String description;

    // -------------------------------- Access --------------------------------

    public String getName() {
      return name;
    }

    public String getDescription() {
      return description;
    }

    // ------------------------------ Construction ------------------------------

    /**
     * Creates a translated value.
     *
     * @param name the name of the structure.
     * @param description the description of the structure.
     */
    public TLValue(String name, String description) {
      this.name = name;
      this.description = description;
    }
  }

  // ------------------------------ Attributes ------------------------------

  /**
   * Holds the base attributes associated with the structure definition.
   */
  private BaseValue baseValue;

  /**
   * Holds the translated attributes associated with the structure definition.
   */
  private TLValue tlValue;

  /**
   * Holds the segment definitions for the structure.
   */
  private SegmentDefinition segmentDefinitions[];

  // ------------------------------ Access ------------------------------

  /**
   * Returns the structure code.
   */
  public String getCode() {
    // The code comes from the base value, and the name and description from the translated value.
    // Both must be non-null, or these getters throw NullPointerException.
    return baseValue.getCode();
  }

  /**
   * Returns the structure name.
   */
  public String getName() {
    return tlValue.getName();
  }

  /**
   * Returns the structure description.
   */
  public String getDescription() {
    return tlValue.getDescription();
  }

  /**
   * Returns the number of segments contained in the structure.
   */
  public int getSegmentCount() {
    // The array must be non-null because there is no null check here. Pass an empty array for a
    // structure without segments.
    return segmentDefinitions.length;
  }

  /**
   * Returns the segment definition at the given index.
   */
  public SegmentDefinition getSegmentDefinition(int index)
  {
    // Indexes follow the order of the array given to the constructor. Valid indexes are 0 to
    // getSegmentCount() - 1.
    return segmentDefinitions[index];
  }

  // ------------------------- Construction -------------------------

  /**
   * Creates a new structure definition.
   *
   * @param baseValue the base structure values.
   * @param tlValue the translated structure values.
   * @param segmentDefinitions the segment definitions for the structure.
   */
  public StructureDefinition(
    BaseValue baseValue,
    TLValue tlValue,
    SegmentDefinition[] segmentDefinitions) {
    this.baseValue = baseValue;
    this.tlValue = tlValue;
    // Keeps the caller's array, not a copy. Replacing an element in it later changes what
    // getSegmentDefinition returns.
    this.segmentDefinitions = segmentDefinitions;
  }
}
