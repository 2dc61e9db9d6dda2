package oracle.xdo.xdoaccess;

import java.util.ArrayList;

/**
 * Class for metadata properties
 *
 */
public class MetaDataMemberEx {
    /**
     * Stored Member corresponding to metadata properties
     */
    public String member;
    /**
     * Stored Member's type like All, Attribute, Chart, Month, etc.
     */
    public String categoryName;
    /**
     * Stored Member's Parent
     */
    public String parentName;
    /**
     * Member category encoded as an integer defined by Category Constants
     */
    public int category;
    /**
     * Number of children a member has
     */
    public int childCount;
    /**
     * If it is a Share, Attribute, UDA, etc, dimension.
     * Encoded as an integer defined by Hierarchy Constants
     */
    public int hierarchy;
    /**
     * Number of levels in its branch
     */
    public int levels;
    /**
     * If a Lite Unique Member,
     * Encoded as an integer defined by Unique Constants
     */
    public int unique;
    /**
     * If shared, encoded as an integer defined by Share Constants
     */
    public int share;
    /**
     * Consolidation Operator
     */
    public int consolid;
    /**
     * If store data item, encoded as an integer defined by StoreCategory constants
     */
    public int storeCategory;
    /**
     * Level number to start attaching members of the dimension to lowest levels
     */
    public int linkAttrAttachLevel;
    /**
     * Level to start associating members of the dimension
     */
    public int attrAssocLevel;
    /**
     * Stored Member's Generation Number
     */
    public int generationNumber;
    /**
     * List of objects containing all properties
     */
    public ArrayList<AttributePropertiesEx> attrProperties;
    /**
     * String Array containing all UDAs
     */
    public String[] UDAs;
    /**
     * Stored Member's Children are contained in the list
     */
    public ArrayList<MetaDataMemberEx> childMembers;
}
