/*
 * Relationship between a referencing entity and attribute and a referenced entity and attribute,
 * held as EntityDef and EntityAttrDef objects. EntityMetaData.getEntityRelations returns arrays of
 * these for a set of entities.
 */
package oracle.apps.fnd.search.meta;

public interface EntityRelDef 
{
	 public static final String RCS_ID="$Header: EntityRelDef.java 120.3.12010000.3 2009/04/14 13:07:03 builder ship $";


    public EntityDef getReferencingEntity();
    
    public void setReferencingEntity(EntityDef refingEnt);
  
  public EntityAttrDef getReferencingEntityAttr();
  
  public void setReferencingEntityAttr( EntityAttrDef refingAttr);
  
  public EntityDef getReferencedEntity();
  
  public void setReferencedEntity(EntityDef refedEnt);
  
  public EntityAttrDef getReferencedEntityAttr();
  
  public void setReferencedEntityAttr(EntityAttrDef refedAttr);
  
 /**
  * A boolean flag with its own setter, separate from the string returned by getType.
  */
 public boolean isRelDerived();
 
 public void setRelDerived(boolean relDerived);
 
  public String getType();
  
  public void setType(String type);
}
