/*
 * Holds one relation between two entities: a referencing entity and attribute on one end, a
 * referenced entity and attribute on the other, plus a derived flag and a type string. The ends
 * are filled either by the four-argument constructor, which passes each end to
 * SearchUtil.assertNotNull, or by the no-argument constructor followed by the four setters.
 * compareTo, equals and hashCode all read the aliases of the four ends, so all four must be set
 * before a relation is compared, hashed or stored in a hash-based collection.
 */
package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityRelDef;
import oracle.apps.fnd.search.util.SearchUtil;

public class EntityRelDefImpl
    implements EntityRelDef, Comparable
{
  public static final String RCS_ID = "$Header: EntityRelDefImpl.java 120.3.12010000.3 2009/04/14 13:22:25 vsoolapa ship $";

  /**
   * @return EntityDef
   */
    public EntityDef getReferencingEntity()
    {
        return m_fromEntity;
    }

    /**
    * @param entity
    */
    public void setReferencingEntity(EntityDef entity)
    {
        m_fromEntity = entity;
    }

    /**
     * @return EntityAttrDef
     */
    public EntityAttrDef getReferencingEntityAttr()
    {
        return m_fromEntityAttr;
    }

    /**
    * @param entityAttr
    */
    public void setReferencingEntityAttr(EntityAttrDef entityAttr)
    {
        m_fromEntityAttr = entityAttr;
    }

    /**
     * @return EntityDef
     */
    public EntityDef getReferencedEntity()
    {
        return m_toEntity;
    }

    /**
      * @param entity
      */
    public void setReferencedEntity(EntityDef entity)
    {
        m_toEntity = entity;
    }

    /**
     * @return EntityAttrDef
     */
    public EntityAttrDef getReferencedEntityAttr()
    {
        return m_toEntityAttr;
    }

    /**
    * @param entityAttr
    */
    public void setReferencedEntityAttr(EntityAttrDef entityAttr)
    {
        m_toEntityAttr = entityAttr;
    }

    /**
     * @return boolean
     */
    public boolean isRelDerived()
    {
        return m_isRelDerived;
    }

    /**
    * @param isRelDerived
    */
    public void setRelDerived(boolean isRelDerived)
    {
        m_isRelDerived = isRelDerived;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public EntityRelDefImpl(EntityDef referencingEntity,
                            EntityAttrDef referencingEntityAttr,
                            EntityDef referencedEntity,
                            EntityAttrDef referencedEntityAttr)
    {
      // The four checks run before any field is assigned.
      SearchUtil.assertNotNull(this, referencingEntity, "EntityRelDefImpl()");
      SearchUtil.assertNotNull(this, referencingEntityAttr, "EntityRelDefImpl()");
      SearchUtil.assertNotNull(this, referencedEntity, "EntityRelDefImpl()");
      SearchUtil.assertNotNull(this, referencedEntityAttr, "EntityRelDefImpl()");

      m_fromEntity = referencingEntity;
      m_fromEntityAttr = referencingEntityAttr;
      m_toEntity = referencedEntity;
      m_toEntityAttr = referencedEntityAttr;
    }

    public EntityRelDefImpl()
    {
    }

    /**
     * Returns 0 only when all four end aliases match ignoring case, and 1 for any mismatch, so the
     * result tells equal from unequal and carries no ordering.
     */
    public int compareTo(Object entityRel)
        throws ClassCastException
    {
       // This check comes first so that a foreign object, or null, raises ClassCastException
       // before the casts below; equals depends on that exception to report inequality.
       if(! (entityRel instanceof EntityRelDefImpl))
            throw new
                ClassCastException("Cannot compare objects. EntityRelDefImpl expected.");

        // Checks run in this order: referenced entity alias, referenced attribute alias,
        // referencing entity alias, referencing attribute alias. The && stops at the first
        // mismatch, so "EMP" against "emp" passes and the next alias is tested.
        if(((getReferencedEntity().getEntityAlias()).
             equalsIgnoreCase(((EntityRelDef)entityRel).
                                getReferencedEntity().getEntityAlias()))&&
           ((getReferencedEntityAttr().getAttrAlias()).
             equalsIgnoreCase(((EntityRelDef)entityRel).getReferencedEntityAttr().
                                getAttrAlias()))&&
            ((getReferencingEntity().getEntityAlias()).
              equalsIgnoreCase(((EntityRelDef)entityRel).getReferencingEntity().getEntityAlias()))&&
            ((getReferencingEntityAttr().getAttrAlias()).
              equalsIgnoreCase(((EntityRelDef)entityRel).getReferencingEntityAttr().getAttrAlias())))
          return 0;
        else
          return 1;
    }

    @Override
    public boolean equals(Object entityRel)
    {
       boolean isEqual = false;
       try{
           // Null or an object of another class makes compareTo throw ClassCastException, which is
           // turned into false below.
           isEqual = (compareTo(entityRel) == 0);
       }
       catch(ClassCastException cce)
       {
          isEqual = false;
       }
       return isEqual;
    }

    /**
     * Hashes the aliases of the four ends with case folded as equalsIgnoreCase folds it, so
     * relations that compareTo finds equal hash alike. All four ends must be set, as for compareTo.
     */
    @Override
    public int hashCode()
    {
       // The "." separators keep alias boundaries apart, so the four aliases are hashed as one
       // string.
       String aliases = getReferencedEntity().getEntityAlias() + "." + getReferencedEntityAttr().getAttrAlias() +
                        "." + getReferencingEntity().getEntityAlias() + "." + getReferencingEntityAttr().getAttrAlias();
       int hash = 0;
       for (int cp : aliases.codePoints().toArray())
         hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(cp));
       return hash;
    }
    /**
     * The from fields hold the referencing end and the to fields the referenced end.
     */
    private EntityDef m_fromEntity;
    private EntityAttrDef m_fromEntityAttr;
    private EntityDef m_toEntity;
    private EntityAttrDef m_toEntityAttr;
    /**
     * EntityRelationsImpl.getRelations sets this to true for every relation it builds from foreign
     * key metadata.
     */
    private boolean m_isRelDerived;
    private String m_type;
}
