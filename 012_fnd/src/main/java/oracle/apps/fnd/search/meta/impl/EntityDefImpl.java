package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Representation of a FND Metadata entity.
 *
 * <p> To create a new entity,
 * use constructor that accepts more than one element, or use
 * constructor that doesn't accept any element, and use setters
 * to set values.
 *
 * <p> While creating, if you can't provide non-mandatory members,
 * add them later using other API provided.
 *
 * @see EntityAttrDef
 */
public class EntityDefImpl implements EntityDef, Comparable, Cloneable {
    /** CVS Revision Id */
    public static final String RCS_ID="$Header: EntityDefImpl.java 120.4.12010000.3 2009/04/14 13:18:06 devuser ship $";

    /** name of entity */
    private String m_entityName;

    /** alias of entity */
    private String m_entityAlias;

    /** code for entity */
    private String m_entityCode;

    /** description of entity */
    private String m_entityDesc;

    /** location of entity */
    private String m_entityLoc;

    /** module of entity */
    private String m_entityModule;

    /** schema of entity */
    private String m_entitySchema;

    /** type of entity */
    private String m_entityType;

    /** is driving table */
    private boolean m_drivingTable;

    /** properties of entity */
    private Properties m_properties = new Properties();

    /** Entity Attributes */
    private EntityAttrDef[] m_attrDefs;


    /**
     * Constructor creating a entity with parameters.
     */
    public EntityDefImpl(String entityName, String entityAlias,
                         String entityCode, String entityDesc,
                         String entityModule, String entitySchema,
                         String entityType,
                         boolean drivingTable) {
        // Location and attributes are not set here, so getLocation and getAttributes return null
        // until their setters run.
        m_entityName = entityName;
        m_entityAlias = entityAlias;
        m_entityCode = entityCode;
        m_entityDesc = entityDesc;
        m_entityModule = entityModule;
        m_entitySchema = entitySchema;
        m_entityType = entityType;
        m_drivingTable = drivingTable;
    } //end of constructor


    /**
     * Empty constructor.
     */
    public EntityDefImpl() {
    } //end of constructor


    /**
     * Returns name of the entity.
     */
    public String getEntityName() {
        // Every text getter except getLocation passes its value through SearchUtil.trimCdata. The
        // field itself keeps the raw text.
        return SearchUtil.trimCdata(m_entityName);
    }

    /**
     * Set entity name. param entityName Don't pass null.
     */
    public void setEntityName(String entityName) {
        m_entityName = entityName;
    }

    /**
     * Returns the alias of the entity, or its name if no alias is set.
     */
    public String getEntityAlias() {
        return m_entityAlias == null ? SearchUtil.trimCdata(m_entityName) :
               SearchUtil.trimCdata(m_entityAlias);
    }

    /**
     * Set entity alias. param entityAlias Can pass null.
     */
    public void setEntityAlias(String entityAlias) {
        m_entityAlias = entityAlias;
    }

    /**
     * Returns the code of the entity.
     */
    public String getEntityCode() {
        return SearchUtil.trimCdata(m_entityCode);
    }

    /**
     * Set entity code. param entityCode Don't pass null.
     */
    public void setEntityCode(String entityCode) {
        m_entityCode = entityCode;
    }

    /**
     * Returns the description of the entity. Can be null.
     */
    public String getEntityDesc() {
        return SearchUtil.trimCdata(m_entityDesc);
    }

    /**
     * Set entity description. param entityDesc Can pass null.
     */
    public void setEntityDesc(String entityDesc) {
        m_entityDesc = entityDesc;
    }

    /**
     * Returns the location of the entity. Can be null.
     */
    public String getLocation() {
        // Returned as stored, without trimCdata, unlike the other text getters.
        return m_entityLoc;
    }

    /**
     * Set entity location. param location Can pass null.
     */
    public void setLocation(String location) {
        m_entityLoc = location;
    }

    /**
     * Returns the module of the entity. Can be null.
     */
    public String getEntityModule() {
        return SearchUtil.trimCdata(m_entityModule);
    }

    /**
     * Set entity module. param entityModule Can pass null.
     */
    public void setEntityModule(String entityModule) {
        m_entityModule = entityModule;
    }

    /**
     * Returns the schema of the entity. Can be null.
     */
    public String getEntitySchema() {
        return SearchUtil.trimCdata(m_entitySchema);
    }

    /**
     * Set entity schema. param entitySchema Can pass null.
     */
    public void setEntitySchema(String entitySchema) {
        m_entitySchema = entitySchema;
    }

    /**
     * Returns the type of the entity. Can be null.
     */
    public String getEntityType() {
        return SearchUtil.trimCdata(m_entityType);
    }

    /**
     * Set entity type. param entityType Can pass null.
     */
    public void setEntityType(String entityType) {
        m_entityType = entityType;
    }

    /**
     * Get Properties of Entity. Can be empty.
     */
    public Properties getProperties() {
        return m_properties;
    }

    /**
     * Set Entity properties. Pass only non-null Properties object.
     *
     * param entityProperties Entity Properties
     */
    public void setProperties(Properties entityProperties) {
        // clone calls m_properties.clone(), so a null passed here makes clone throw.
        m_properties = entityProperties;
    }

    /**
     * Returns the EntityAttrDef[] of this entity.
     */
    public EntityAttrDef[] getAttributes() {
        // Returns the stored array itself, so changes to its elements show through to this entity.
        return m_attrDefs;
    }

    /**
     * Set EntityAttrs for this EntityDef.
     */
    public void setAttributes(EntityAttrDef[] attrDefs) {
        m_attrDefs = attrDefs;
    } //end setAttributes

    /**
     * Is the entity a driving table
     */
    public boolean isDrivingTable() {
        return m_drivingTable;
    }

    /**
     * Set Entity a driving table
     */
    public void setDrivingTable(boolean isDrivingTable) {
        m_drivingTable = isDrivingTable;
    }


    /**
     * Compares 'this' object with the specified object.
     *
     * Return 0 if the specified object has the same entity type and
     * alias as this object, else return 1.
     *
     * param entity Object to be compared with this.
     * It MUST be of type EntityDefImpl.
     *
     * throws ClassCastException If the argument is not EntityDefImpl object.
     */
    public int compareTo(Object entity) throws ClassCastException {
        // Any other type, including null, is rejected. equals relies on this exception to return
        // false.
        if (! (entity instanceof EntityDefImpl)) {
            throw new ClassCastException("Cannot compare objects. " +
                                         "EntityDefImpl expected.");
        }

        // Compares the getter values after trimCdata, so entities whose fields differ only in what
        // trimCdata removes compare as equal. A null type matches only another null type. The result
        // is never negative, so this tests equality only and gives no ordering.
        if ((getEntityType() == null ? ((EntityDef)entity).getEntityType() == null :
             getEntityType().equals(((EntityDef)entity).getEntityType())) &&
            getEntityAlias().equals(((EntityDef)entity).getEntityAlias())) {
            return 0; //same
        } else {
            return 1; //different
        }

    } //end of compareTo


    /**
     * Compares this object with the specified object for equality.
     *
     * Return true if the specified object is equal to 'this' object,
     * else return false. Return false if the specified object does
     * not belong to EntityDefImpl.
     *
     * param object Object to be tested for equality
     */
    @Override
    public boolean equals(Object entity) {
        // Equal exactly when compareTo returns 0: same type and same alias, where a missing alias
        // falls back to the name.
        boolean isEqual = false;
        try {
            isEqual = (this.compareTo(entity) == 0);
        } catch (ClassCastException cce) {
            isEqual = false;
        }
        return isEqual;
    } //end of equals


    /**
     * Returns a hash code consistent with equals, from entity type and alias.
     */
    @Override
    public int hashCode() {
        String type = getEntityType();
        String alias = getEntityAlias();
        return (type == null ? 0 : type.hashCode()) * 31 +
               (alias == null ? 0 : alias.hashCode());
    } //end of hashCode


    /**
     * Returns a clone of 'this' object.
     */
    @Override
    public Object clone() {
        try {
            // super.clone copies the fields shallowly, then the properties and each attribute are
            // cloned so the copy shares neither with this entity. Unset attributes stay unset in
            // the copy. Every attribute must be an EntityAttrDefImpl, otherwise the failure is
            // rethrown as a RuntimeException.
            EntityDefImpl entityDefClone = (EntityDefImpl) super.clone();
            Properties propertiesClone = (Properties) m_properties.clone();
            EntityAttrDefImpl[] entityAttrDefClone = m_attrDefs == null ? null :
                new EntityAttrDefImpl[m_attrDefs.length];
            for (int i = 0; entityAttrDefClone != null && i < m_attrDefs.length; i++) {
                EntityAttrDefImpl entityAttrDef =
                    (EntityAttrDefImpl) m_attrDefs[i];
                entityAttrDefClone[i] = (EntityAttrDefImpl) entityAttrDef.clone();
            }
            entityDefClone.m_properties = propertiesClone;
            entityDefClone.setAttributes(entityAttrDefClone);
            return entityDefClone;
        } catch (Exception ex) {
            throw new RuntimeException("Exception: " + ex.getMessage());
        }
    } //end of clone

} //End of EntityDefImpl
