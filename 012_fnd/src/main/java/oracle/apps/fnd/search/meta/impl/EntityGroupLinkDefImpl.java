package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityGroupLinkDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Representation of a Oracle Applications1 EntityGroup Relationships.
 *
 * @see EntityGroupLinkDef
 */
public class EntityGroupLinkDefImpl implements EntityGroupLinkDef, Comparable {
    /** CVS Revision Id */
    public static final String RCS_ID="$Header: EntityGroupLinkDefImpl.java 120.4.12010000.3 2009/04/14 13:19:12 devuser ship $";

    EntityDef _fromEntity;
    EntityDef _toEntity;
    String _fromEntityAlias;
    String _fromAttrName;
    String _toEntityAlias;
    String _toAttrName;
    String _dataType;

    /**
     * Primary maps to the from side and foreign to the to side.
     */
    public EntityGroupLinkDefImpl(String primaryEntityAlias,
                                  String primaryAttrName,
                                  String foreignEntityAlias,
                                  String foreignAttrName) {

        SearchUtil.assertNotNull(this, primaryEntityAlias, "EntityGroupRelDefImpl() primaryEntityAlias", true);
        SearchUtil.assertNotNull(this, primaryAttrName, "EntityGroupRelDefImpl() primaryAttrName", true);
        SearchUtil.assertNotNull(this, foreignEntityAlias, "EntityGroupRelDefImpl() foreignEntityAlias", true);
        SearchUtil.assertNotNull(this, foreignAttrName, "EntityGroupRelDefImpl() foreignAttrName", true);
        // no dataType, default to VARCHAR2
        _fromEntityAlias = primaryEntityAlias;
        _fromAttrName = primaryAttrName;
        _toEntityAlias = foreignEntityAlias;
        _toAttrName = foreignAttrName;
        _dataType = "VARCHAR2";
    }

    /**
     * Returns the name of the primary (from) entity. Never returns null.
     */
    public String getPrimaryEntity() {
        return SearchUtil.trimCdata(_fromEntityAlias);
    }

    /**
     * Returns the name of the foreign  (to) entity. Never returns null.
     */
    public String getForeignEntity() {
        return SearchUtil.trimCdata(_toEntityAlias);
    }

    /**
     * Returns the attribute of the primary (from) entity. Never returns null.
     */
    public String getPrimaryAttr() {
        // Returned as stored; unlike the entity getters, no trimCdata is applied.
        return _fromAttrName;
    }


    /**
     * Returns the attribute of the foreign (to) entity. Never returns null.
     */
    public String getForeignAttr() {
        return _toAttrName;
    }

    /**
     * Returns the dataType of the attribute used to relate two GroupDef objects.
     */
    public String getDataType() {
        return _dataType;
    }

    /**
     * Set dataType of oject. Throws IllegalArgumentException -
     * if the dataType is not either of NUMBER / DATE / VARCHAR2
     */
    public void setDataType(String dataType) {
        // Requires an exact, case-sensitive match on NUMBER, DATE or VARCHAR2. A null argument
        // throws NullPointerException rather than IllegalArgumentException.
        if (!(dataType.equals("NUMBER") || dataType.equals("DATE") || dataType.equals("VARCHAR2"))) {
            throw new IllegalArgumentException("NUMBER / DATE / VARCHAR2 expected");
        }
        _dataType = dataType;
    }

    /**
     * Compares this object with the specified object.
     *
     * 0 if both primary and foreign attributes are the same, else 1.
     */
    public int compareTo(Object entityGroupLink) throws ClassCastException {
        if (! (entityGroupLink instanceof EntityGroupLinkDefImpl))
            throw new ClassCastException("Illegal objects to compare. EntityGroupRelDef expected !");

        EntityGroupLinkDef egr = (EntityGroupLinkDef)entityGroupLink;

        // Only the two attribute names are compared, so links between different entity pairs that
        // use the same attribute names count as equal. The result is never negative.
        if (getPrimaryAttr().equals(egr.getPrimaryAttr()) && getForeignAttr().equals(egr.getForeignAttr())) {
            return 0; //same.
        } else {
            return 1;
        }
    }

    /**
     * Compares this object with the given object for equality.
     *
     * boolean true, if the given object is equal to this object, else false.
     */
    @Override
    public boolean equals(Object entityGroupLink) {
        // Returns false for any argument that is not an EntityGroupLinkDefImpl, through the
        // ClassCastException thrown by compareTo.
        boolean isEqual = false;
        try {
            isEqual = (this.compareTo(entityGroupLink) == 0);
        } catch (ClassCastException cce) {
            isEqual = false;
        }
        return isEqual;
    } //end of equals

} //End of EntityGroupLinkDefImpl
