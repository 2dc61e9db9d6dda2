package oracle.xdo.xdoaccess;

/**
 * Class for attribute properties
 *
 */
public class AttributePropertiesEx {
    /**
     * Attribute member not part of the name
     */
    public String member;
    /**
     * Attribute type like Boolean, Date, LinkDate, Numeric, Text etc.
     */
    public String attribType;
    /**
     * Attribute values.
     */
    public String attribValues;
}
