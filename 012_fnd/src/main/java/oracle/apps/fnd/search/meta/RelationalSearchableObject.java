package oracle.apps.fnd.search.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.PersistenceFactory;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.impl.BODocumentImpl;
import oracle.apps.fnd.search.meta.impl.EntityDefImpl;
import oracle.apps.fnd.search.meta.impl.QueryImpl;
import oracle.apps.fnd.search.util.SearchUtil;

/** 
 * An object of this class represents a particular RSO definition
 * or an application business component.
 * This object contains various groups relations and the display 
 * properties 
 */

public class RelationalSearchableObject extends SearchableBusinessObject implements Cloneable {

  /** 
   * RCS tag.
   */
  public static final String RCS_ID = "$Header: RelationalSearchableObject.java 120.10.12010000.3 2009/04/14 13:49:52 jdoe ship $";

  private ArrayList _txGroupList;
  private HashMap _taxonomies;

  private HashMap _entities;     // Map of queryGroupNum ==> List of EntityDef(s)
  private HashMap _entityAttrs;  // Map of queryGroupNum + "_" + entityAliasName ==> List of EntityAttrDef(s) 
  private HashMap _attrAliases;  // Map of queryGroupNum + "_" + entityName + "." + attrName ==> attrAlias
  private HashMap _entityRels;   // Map of queryGroupNum ==> List of EntityRelDef(s)
  private HashMap _groupNames;    // Map of groupNos ==> groupNames
  private HashMap _drivingTableNames;
 
  private HashMap _addnPredicate;
  private HashMap _queryHint;
  private HashMap _sql;
  private ArrayList _objectRels;          //This has list of all ObjectRelDefs for this object
  private ArrayList _actionableLinks;          //List of all actionable links
  private Properties _searchProperties;   //Properties for search def
  private Properties _objectProperties;   //Properties for object def

  private HashMap _entityProperties;    // Properties for each entity def  
  private HashMap _entityGroupRels;     //Map of queryGroupNum ==> List of EntityGroupLinkDefs 
  private int _numQueryGroups;          // Number of groups for this definition.
  
  private String _metaDataInvalidReason = null;
  
  public RelationalSearchableObject() {
    super();
    _init();
  }


  // ---------------------------------- PUBLIC ACCESSOR METHODS ----------------------------------//

  /**
   * @return Array of taxonomy groups applicable for this searchable object
   * GETTER method: Resultant value depends upon states of the object
   */
  public TaxonomyGroup[] getTaxonomyGroups() {
      return (TaxonomyGroup[])_txGroupList.toArray(
                              new TaxonomyGroup[_txGroupList.size()]);
  }


  /**
   * Method to add a Taxonomy Group to this object.
   */
  public void addTaxonomyGroup(TaxonomyGroup txGroup) {
      _txGroupList.add(txGroup);
  }

  /**
   * Set the applicable's taxonomy group for this object.
   */
  public void setTaxonomyGroups(TaxonomyGroup[] txGroups) {
      // _txGroupList is not cleared first, unlike in setObjectRelations.
      SearchUtil.addAll(_txGroupList, txGroups);
  }

  /**
   * @return Array of Taxonomies applicable for this searchable object
   * GETTER method: Resultant value depends upon states of the object
   */
  public Taxonomy[] getTaxonomies(TaxonomyGroup txGroup) {
      // Taxonomies are keyed by group name, so two groups with the same name share one entry. An
      // unknown group yields null.
      return (Taxonomy[])_taxonomies.get(txGroup.getGroupName());
  }

  /**
   * Set the applicable's taxonomy for this object.
   */
  public void setTaxonomies( TaxonomyGroup txGroup, Taxonomy[] taxonomies) {
  
      _taxonomies.put(txGroup.getGroupName(), taxonomies);
  }
  
  public int getNumQueryGroups() {
    return _numQueryGroups;
  }
  
  public void setNumQueryGroups( int numQueryGroups) {
     _numQueryGroups = numQueryGroups;
  }
  
  // ---------------- ENTITY RELATED ACCESSOR/MODIFICATION METHODS START HERE ------------------ //
  /**
   * Get all the entities.
   */
  public EntityDef[] getEntities() {
  
      // Groups are concatenated in HashMap order, not by group number.
      Iterator iter = _entities.values().iterator();
      ArrayList allEntities = new ArrayList();
      while (iter.hasNext())
        allEntities.addAll((Collection)iter.next());
      return (EntityDef[])allEntities.toArray(
                          new EntityDef[allEntities.size()]);
  }

  public EntityDef[] getEntities( int queryGroup ) {
  
      ArrayList entities = (ArrayList)_entities.get(new Integer(queryGroup));
      if (entities == null)
        return null;
      else
        return (EntityDef[])entities.toArray(
                            new EntityDef[entities.size()]);
  }
  
  
  /**
   * Get the entity for the particular entity alias
   */
  public EntityDef getEntity( int queryGroup, String entityAlias ) {
  
      ArrayList entities = (ArrayList)_entities.get(new Integer(queryGroup));
      int i=0;
      while ((entities != null) && (i<entities.size())) {
        // Aliases compare ignoring case and the first match wins. addEntity does not reject a
        // second entity with the same alias.
        if ( ((EntityDef)entities.get(i)).getEntityAlias().equalsIgnoreCase(entityAlias) )
	  return (EntityDef)entities.get(i);
	else
	  i++;
      }
      return null;
  }
    
 /**
  * Set the applicable's entities for this object.
  * This entities set will super cede any previous set of entities.
  */
  public void setEntities( int queryGroup, EntityDef[] entities ) {
  
      SearchUtil.assertNotNull(this, entities, 
            "RelationalSearchableObject setEntities()");    
            
      ArrayList entityList = new ArrayList();
      SearchUtil.addAll(entityList, entities);
      _entities.put(new Integer(queryGroup), entityList);    
      
      // The group's old entity list is replaced, but attribute entries of entities missing from
      // the new array stay in place.
      for (int i=0; i<entities.length; i++ )
        setEntityAttrs(queryGroup, entities[i], entities[i].getAttributes());        
  }
  
  /**
   * Add an entity definition
   */
  public void addEntity( int queryGroup, EntityDef entity ) {

	  SearchUtil.assertNotNull(this, entity,
	            "RelationalSearchableObject addEntity()");

	  ArrayList entities = (ArrayList)_entities.get(new Integer(queryGroup));
	  if (entities == null)
	    entities = new ArrayList();
	  entities.add(entity);
	  _entities.put(new Integer(queryGroup), entities);

	  setEntityAttrs( queryGroup, entity, entity.getAttributes());  

	  // Relations are re-derived after every added entity; setEntities does not do this.
	  rebuildEntityRelations(queryGroup);
  }
    
 /**
  * Delete an entity from this definition.
  */
  public void deleteEntity( int queryGroup, EntityDef entity ) {
       
      // Per-entity maps are keyed "group_alias", e.g. "0_PO_HEADERS", so the entity must carry the
      // alias it had when it was added.
      String key = Integer.toString(queryGroup) + "_" +
                   entity.getEntityAlias();

      _entityProperties.remove(key);
      deleteEntityAttrs(queryGroup, entity);
      deleteEntityRelation(queryGroup, entity);
      deleteEntityGroupLinks(queryGroup, entity);
      
      ArrayList entities = (ArrayList)_entities.get(new Integer(queryGroup));
      if (entities != null) {
        // remove uses equals, so the same definition object or an equal one must be passed.
        entities.remove(entity);
        _entities.put(new Integer(queryGroup), entities);
      }
  }
  
  
  // ------------------ ENTITY ATTR RELATED ACCESSOR/MODIFICATION METHODS START HERE ---------------------- //
  
  
  /**
   * Get all entity attributes for a particular entity in the given group
   */
  public EntityAttrDef[] getEntityAttrs( int queryGroup, EntityDef entity) {
  
      String key = Integer.toString(queryGroup) + "_" + entity.getEntityAlias();
      ArrayList attrs = (ArrayList)_entityAttrs.get(key);
      if (attrs == null)
        return null;
      else
        return (EntityAttrDef[])attrs.toArray(
                                new EntityAttrDef[attrs.size()]);
  }
  
  /**
   * Gets the attribute specified in the entity
   */
  public EntityAttrDef getEntityAttr( int queryGroup, String entityAlias, String entityAttr) {
  
      EntityDef entityDef = getEntity( queryGroup, entityAlias );
      //There is no entity with this alias
      if (entityDef == null)
        return null;
        
      // Searches the entity's full attribute array, so attributes that are neither stored nor
      // searchable are found too.
      EntityAttrDef[] entityAttrDef = entityDef.getAttributes();
      for (int i=0; i < entityAttrDef.length; i++)
        if (entityAttrDef[i].getAttrName().equalsIgnoreCase(entityAttr))
 	  return entityAttrDef[i];	 
       return null;
  }

 /**
  * Set the attributes of the entities
  */
  private void setEntityAttrs( int queryGroup, EntityDef entity, EntityAttrDef[] entityAttrs) {
  
      String key = Integer.toString(queryGroup) + "_" +
                   entity.getEntityAlias();
       
     ArrayList attrList = new ArrayList();

     // Whether group 0 has custom SQL decides the mode for every group. Without it, only stored or
     // searchable attributes are kept, and each gets a generated alias that avoids clashes. With
     // it, all attributes are kept and their aliases are taken as given.
     if (getSql(0) == null) {       
       EntityAttrDef[] sAttrs = getSearchRelatedEntityAttrs(entityAttrs);
       // When the attribute array is null, neither the aliases nor the stored attribute list for
       // this key are touched.
       if (sAttrs != null) {
     // ------------------------ Set attribute aliases START HERE ----------------------- //
        for (int i=0; i< sAttrs.length; i++) {
           String attrAlias = makeAttrAlias(queryGroup, entity.getEntityAlias(), sAttrs[i].getAttrName());
	   sAttrs[i].setAttrAlias(attrAlias);
	   setAttrAlias(queryGroup, entity.getEntityAlias(), sAttrs[i].getAttrName(), attrAlias);
	}

        SearchUtil.addAll( attrList, sAttrs);
        _entityAttrs.put(key, attrList);
      }
     } else {
       
       //Attribute alias should not be changed automatically if SQL
       //The names should be as got from the SQL
       if (entityAttrs != null) {       
	 for (int i=0; i< entityAttrs.length; i++) {
	   setAttrAlias(queryGroup, entity.getEntityAlias(), 
		        entityAttrs[i].getAttrName(),entityAttrs[i].getAttrAlias());
         }
       }
       SearchUtil.addAll( attrList, entityAttrs);
        _entityAttrs.put(key, attrList);
     }
  }
  
  private void addEntityAttr( int queryGroup, String entityAlias, EntityAttrDef entityAttr ) {

   
        // Throws for an unknown alias. The attribute is kept only if it is stored or searchable.
        // It is removed first so it is not listed twice, then goes to the end of the list with a
        // newly generated alias.
        EntityDef entity = getEntity(queryGroup, entityAlias);
	if( entity == null) 
	  throw new RuntimeException("No Entity definition found for : " + entityAlias +
	                                 "in group " + Integer.toString(queryGroup));
       
       EntityAttrDef[] sAttrs = null;
       
       sAttrs =  getSearchRelatedEntityAttrs(new EntityAttrDef[] {entityAttr});
       if (sAttrs != null) {
        
        String key = Integer.toString(queryGroup) + "_" + entity.getEntityAlias();
        ArrayList attrs = (ArrayList)_entityAttrs.get(key);
        if (attrs == null)
            attrs  = new ArrayList();
          
        attrs.remove(entityAttr);
        String attrAlias = makeAttrAlias(queryGroup, entityAlias, entityAttr.getAttrName());
        entityAttr.setAttrAlias(attrAlias);
	setAttrAlias(queryGroup, entityAlias, entityAttr.getAttrName(), attrAlias);
	
        attrs.add(entityAttr);
        _entityAttrs.put(key, attrs);
     }     
  }
   
 /**
  * Delete an entity's attribute from this definition.  
  */
  private  void deleteEntityAttrs( int queryGroup, EntityDef entity) {

      String key = Integer.toString(queryGroup) + "_" + entity.getEntityAlias();
      _entityAttrs.remove(key);
  }
  
 /**
  * Delete an entity's attribute from this definition.  
  */
  private  void deleteEntityAttrs( int queryGroup, String entityAlias ) {  

     EntityDef entity = getEntity( queryGroup, entityAlias );
     if (entity != null) {
         
	       String key = Integer.toString(queryGroup) + "_" + entity.getEntityAlias();        
	       _entityAttrs.remove(key);
      }
  }
 
  /**
   * Retrieve fully qualified name for attr e.g. PO_HEADERS.PO_HEADER_ID
   *
   */
  public String getQualifiedAttrName( int queryGroup, String entityAliasName, String attrName) {
  
	EntityAttrDef attr = getEntityAttr( queryGroup, entityAliasName, attrName );
	if (attr == null)
	  return null;
	else
	  return entityAliasName + "." + attrName;
  }
  
  /**
   * Retrieve an attribute alias for a fully qualified name
   *   e.g. PO_HEADERS.PO_HEADER_ID ==> "PO_HDR_ID"
   */
  public String getAttrAlias( int queryGroup, String entityAliasName, String attrName) {

      // Keys have the form "group_entityAlias.attrName", e.g. "0_PO_HEADERS.PO_HEADER_ID". They
      // are case-sensitive, unlike entity lookups.
      String key = Integer.toString(queryGroup) + "_" + entityAliasName + "." +attrName;
      return (String)_attrAliases.get(key);
  } 
  
  /**
   * Make an attribute alias and insert into the map
   */
  public void setAttrAlias( int queryGroup, String entityAliasName, String attrName) {
 
      // The generated alias avoids clashes with every alias already in the map.
      String attrAlias = makeAttrAlias( queryGroup, entityAliasName, attrName);
      String key = Integer.toString(queryGroup) + "_" + entityAliasName + "." +attrName;
      _attrAliases.put( key, attrAlias );
  }
  
  /**
     * Set an attribute alias for a fully qualified name
     *   e.g. PO_HEADERS.PO_HEADER_ID ==> "PO_HDR_ID"
     */
    public void setAttrAlias( int queryGroup, String entityAliasName, String attrName, String attrAlias) {

        String key = Integer.toString(queryGroup) + "_" + entityAliasName + "." +attrName;
        _attrAliases.put(key, attrAlias);
    }
    
    /**
     * The alias starts as the attribute name. While that value is already used anywhere in the
     * alias map, across all groups and entities, a counter suffix is tried instead. If "ORG_ID" is
     * taken the result is "ORG_ID-1"; if that is taken too, "ORG_ID-2". The suffix is always added
     * to the bare name and never stacked. The group and entity alias arguments do not affect the
     * result.
     */
    private String makeAttrAlias( int queryGroup, String entityAliasName, String attrName ) {
                
      //Keeping the same column name as alias field
      StringBuffer attrAlias = new StringBuffer(attrName);
      
      //Resolve Alias clashes
      int i = 1;
      String attrAlias1 = attrName;
      while ( _attrAliases.containsValue(attrAlias.toString())) {
	attrAlias = new StringBuffer(attrAlias1 + "-" + i);
	i++;
      }  
      return attrAlias.toString();

  }


  /**
   * Get the properties for this entity.
   */
  public Properties getEntityProperties(int queryGroup, EntityDef entity) {
    
    String key = Integer.toString(queryGroup) + "_" + entity.getEntityAlias();
    return (Properties)_entityProperties.get(key);  
  }

 /**
  * Set the properties for this entity
  */
  public void setEntityProperties( int queryGroup, EntityDef entity, Properties properties ) {
  
    String key = Integer.toString(queryGroup) + "_" +
                 entity.getEntityAlias();
    _entityProperties.put(key, properties);
  } 

  /**
   * Returns a store of all properties applicable
   * for this object. These properties are specific
   * to the underlying datastore

   * e.g. properties pertaining to Oracle
   */
  public Properties getObjectProperties() {
    return _objectProperties;
  }
  
  /**
   * Sets a store of all properties applicable
   * for this object. These properties are specific
   * to the underlying datastore
   */
  public void setObjectProperties( Properties properties ) {
     _objectProperties = properties;
  }
  
  /**
   * Returns a store of all properties specific
   * to this particular search definition
   * This includes properties like isGlobal, isSearchable 
   * etc..
   */
  public Properties getSearchProperties() {
    return _searchProperties;
  }
  
  /**
   * Sets a store of all properties specific
   * to this particular search definition
   * This includes properties like isGlobal, isSearchable 
   * etc..
   */
  public void setSearchProperties( Properties properties ) {
    _searchProperties = properties;    
  }

/** 
* Get the relationships between the entities in a group.
* GETTER method: Resultant value depends upon states of the object
*/
    public EntityRelDef[] getEntityRelations(int queryGroup){
        
        ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
        if (entityRels == null)
          return null;
        else
          return (EntityRelDef[])entityRels.toArray(new EntityRelDef[entityRels.size()]);
    }

  public void addEntityRelation(int queryGroup, EntityRelDef entityRelDef) {
      
      ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
      if (entityRels == null)
        entityRels = new ArrayList();
        
      entityRels.remove(entityRelDef);
      entityRels.add(entityRelDef);
      
      _entityRels.put(new Integer(queryGroup), entityRels);
  }
  
 /**
  * Specify the relationships between the entities in the repository.
  * This set will super cede any previous set of constraints declared.
  */
  public void setEntityRelations( int queryGroup, EntityRelDef[] entityRels ) {
  
  	SearchUtil.assertNotNull(this, entityRels, "RelationalSearchableObject setEntityRelations()");
        
        ArrayList entityRelations = new ArrayList();
        SearchUtil.addAll(entityRelations, entityRels);
        _entityRels.put(new Integer(queryGroup), entityRelations);
        
  }
  
  /**
   * Delete the relationship between a particular entities.
   *
   */
  public void deleteEntityRelation( int queryGroup, EntityRelDef entityRelDef ) {

      // Assumes the group already has a relation list.
      ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
      entityRels.remove(entityRelDef);
      _entityRels.put(new Integer(queryGroup), entityRels);
  }


  /**
   * Delete the relationship between a particular entity.
   *
   */
  public void deleteEntityRelation( int queryGroup,String[] entityRelDef ) {
      // The array holds, in order, the referencing entity alias, the referencing attribute name,
      // the referenced entity alias and the referenced attribute name, all compared ignoring case.
      // Only the first match is removed.
      ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
      
      for (int i=0;i<entityRels.size();i++){
        
          if (((EntityRelDef)entityRels.get(i)).getReferencingEntity().getEntityAlias().equalsIgnoreCase(entityRelDef[0]) &&
             ((EntityRelDef)entityRels.get(i)).getReferencingEntityAttr().getAttrName().equalsIgnoreCase(entityRelDef[1]) &&
             ((EntityRelDef)entityRels.get(i)).getReferencedEntity().getEntityAlias().equalsIgnoreCase(entityRelDef[2]) &&
             ((EntityRelDef)entityRels.get(i)).getReferencedEntityAttr().getAttrName().equalsIgnoreCase(entityRelDef[3])){
               entityRels.remove(i);
	       _entityRels.put(new Integer(queryGroup), entityRels);
               break;
        }
        
       }   
  }


  private void deleteEntityRelation( int queryGroup, EntityDef entity) {
   
    ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
     if (entityRels != null) {
      // Removes every relation in which the entity is on either side.
      for (int i=0; i< entityRels.size(); i++) {
        if ( (((EntityRelDef)entityRels.get(i)).getReferencedEntity().getEntityAlias()
	       .equalsIgnoreCase(entity.getEntityAlias()))  ||
             (((EntityRelDef)entityRels.get(i)).getReferencingEntity().getEntityAlias()
	        .equalsIgnoreCase(entity.getEntityAlias()))) {    
	    entityRels.remove(i);
	    i--;
        }  
      }
  
     _entityRels.put(new Integer(queryGroup), entityRels);
     }
  }

  /**
  * 
  * Returns a relation definition specific to a particular groupNumber
  */
  public EntityRelDef getEntityRelation( int queryGroup, String[] entityRelDef ) {
        
         // Uses the same four-part key as deleteEntityRelation(int, String[]).
         ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
	 if (entityRels == null)
	        return null;
	 for (int i=0;i<entityRels.size();i++){
	   
	     if (((EntityRelDef)entityRels.get(i)).getReferencingEntity().getEntityAlias().equalsIgnoreCase(entityRelDef[0]) &&
	        ((EntityRelDef)entityRels.get(i)).getReferencingEntityAttr().getAttrName().equalsIgnoreCase(entityRelDef[1]) &&
	        ((EntityRelDef)entityRels.get(i)).getReferencedEntity().getEntityAlias().equalsIgnoreCase(entityRelDef[2]) &&
	        ((EntityRelDef)entityRels.get(i)).getReferencedEntityAttr().getAttrName().equalsIgnoreCase(entityRelDef[3])){
	             return ((EntityRelDef)entityRels.get(i));
	     }
	   
	  }
         return null;
  }

  //Rebuild relations for this group
  private void rebuildEntityRelations(int queryGroup) {
      
       //1. get current relation definitions
       ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
       // Derived relations are dropped and derived afresh from the group's current entities.
       // Relations added by hand survive, while derived ones always follow the entity list.
       ArrayList entityRelsNew = new ArrayList();
       
       //2. Remove the derived relationships
       if (entityRels != null) {
         //Remove the derived ones
         for (int i=0; i<entityRels.size(); i++)
           if ((((EntityRelDef)entityRels.get(i))).isRelDerived()) {
	     // i-- revisits the slot the next element slid into after the removal.
	     entityRels.remove(i);
	     i--;
	   }
	 for (int i=0; i< entityRels.size(); i++) {}
	 }
	 else
	   entityRels = new ArrayList();
         
         //3. Derive the new ones           
         entityRelsNew = SearchUtil.getEntityRelations( getSearchContext() ,
                                          (ArrayList)_entities.get(new Integer(queryGroup)) );
   
         
         //4. Merge them back into entity relations
         EntityRelDef[] entityRelsNewArr = (EntityRelDef[])entityRelsNew.toArray(
	                                            new EntityRelDef[entityRelsNew.size()]);
         
         SearchUtil.addAll(entityRels, entityRelsNewArr);
	  
	 if (entityRels != null)
	    _entityRels.put(new Integer(queryGroup), entityRels);
  }
  
  /** 
   * Gets all the entity group relations for this object.
   * e.g. PO_HEADERS can be linked in PO_LINES by using the
   *      HEADER_ID in both tables.
   */
  public EntityGroupLinkDef[] getEntityGroupRels(int queryGroup) {
      
      ArrayList egrs = (ArrayList)_entityGroupRels.get(new Integer(queryGroup));
      if (egrs == null)
        return null;
      else
        return (EntityGroupLinkDef[])egrs.toArray(
	                            new EntityGroupLinkDef[egrs.size()]);
  }
  
  /**
   * Sets all the entity group relations for this object.
   * e.g. PO_HEADERS can be linked in PO_LINES by using the
   *      HEADER_ID in both tables.
   */
  public void setEntityGroupRels( int queryGroup, EntityGroupLinkDef[] entityGroupRels) {
       
       // Group 0 cannot hold group links; assertNonZero rejects it.
       SearchUtil.assertNonZero(this, queryGroup, "RelationalSearchableObject setEntityGroupRels()");
       ArrayList egrs = new ArrayList();
       SearchUtil.addAll(egrs, entityGroupRels);
       _entityGroupRels.put(new Integer(queryGroup), egrs);  
  }
  
  /**
   * Add an Entity Group Link Def
   */
  public void addEntityGroupRel( int queryGroup, EntityGroupLinkDef entityGroupRel) {

	SearchUtil.assertNonZero(this, queryGroup, "RelationalSearchableObject addEntityGroupRel()");
	ArrayList egrs = (ArrayList)_entityGroupRels.get(new Integer(queryGroup));
	if (egrs == null)
	  egrs = new ArrayList();
	egrs.add(entityGroupRel);
	_entityGroupRels.put(new Integer(queryGroup), egrs);
  }
  
  /**
   * Deletes an entity group relation of this object.
   */
  public void deleteEntityGroupRel( int queryGroup, EntityGroupLinkDef entityGroupRel) {

       SearchUtil.assertNonZero(this, queryGroup, "RelationalSearchableObject deleteEntityGroupRel()");
       ArrayList egrs = (ArrayList)_entityGroupRels.get(new Integer(queryGroup));
       if (egrs == null)
          return;
       else {
         egrs.remove(entityGroupRel);
         _entityGroupRels.put(new Integer(queryGroup), egrs);  
      }   
  }

  /**
   * Gets the base SQL which joins all the base tables for this object. 
   */
    public String getDrivingSQL() {
        Query qimp = new QueryImpl();
        return qimp.makeDrivingQuery( this );
    }
    
    /**
     * Gets the base SQL which joins all the tables for this object and make full qualified. 
     */
      public String getDetailedSQL( int queryGroup ) {
    
	  // Custom SQL for the group takes precedence over SQL generated by QueryImpl.
	  if (getSql( queryGroup ) == null) {
           Query qimp = new QueryImpl();
           return qimp.makeDetailedQuery( this,queryGroup );
	 } else
           return getSql( queryGroup );
    }

  		public String getDetailedQuery(int queryGroup) {
  			// Behaves like getDetailedSQL, except that custom SQL for groups above 0 comes back
  			// wrapped by getWrappedSql.
  			if(getSql(queryGroup)==null) {
  				Query qimp=new QueryImpl();
  				return qimp.makeDetailedQuery(this, queryGroup);
  			}
  			else
  				return getWrappedSql(queryGroup);
  		}
          
          
  /**
   * Gets the base SQL which joins all the tables for this object and make full qualified. 
   */
    public String getSQL( int queryGroup ) {
    
	    if (getSql( queryGroup ) == null) {
         Query qimp = new QueryImpl();
         return qimp.makeDetailedQuery( this,queryGroup );
	  } else
         return getSql( queryGroup );
    }

  /**
   * Returns the text with its first character in upper case.
   */
  private static final String initCaps( String text ) {
    
    // Throws for an empty string, because substring(0, 1) needs at least one character.
    return( text.substring( 0, 1 ).toUpperCase() + text.substring( 1 ) );
  } 
  
  /** 
   * Gets the group name for this object.
   */ 
   public String getGroupName(int queryGroup) {
      return (String)_groupNames.get(new Integer(queryGroup));
   }
 
   /** 
    * Sets the group name for this object.
    */
    public void setGroupName( int queryGroup, String groupName) {
      _groupNames.put(new Integer(queryGroup), groupName);
    }

  /**
   * Gets the additional where clause for this group.
   */
   public String getAddnPredicate(int queryGroup) {
      // Stored values may carry a CDATA wrapper. Getters strip it; setters store text as given.
      return trimCdata((String)_addnPredicate.get(new Integer(queryGroup)));
   }
   
   /**
    * Sets the additional where clause for this group.
    */
    public void setAddnPredicate( int queryGroup, String addnPredicate) {
      _addnPredicate.put(new Integer(queryGroup), addnPredicate);
    }

    /**
     * Gets query hint for this group. Query hint can be used 
     * to specify which index to use for this query.
     */
     public String getQueryHint(int queryGroup) {
        return trimCdata((String)_queryHint.get(new Integer(queryGroup)));
     }
     
     /**
      * Sets query hint for this group. Query hint can be used 
      * to specify which index to use for this query.
      */
      public void setQueryHint( int queryGroup, String queryHint) {
        _queryHint.put(new Integer(queryGroup), queryHint);
      }

   /**
    * Gets the default sql to be used in the from clause 
    * for this object.
    */
    public String getSql(int queryGroup) {
       return trimCdata((String)_sql.get(new Integer(queryGroup)));
    }
    
    /**
     * Group 0 gets its SQL back unchanged. SQL for any other group is wrapped as an inline view
     * named SQLTable, ending in "WHERE 1 = 1 " with a trailing space, so further conditions can be
     * appended starting with AND.
     */
    public String getWrappedSql(int queryGroup) {
		String sql = "";
		if (queryGroup == 0)
			sql   = getSql(queryGroup);
		else 
			sql = "SELECT * FROM ( " + getSql(queryGroup) + " ) SQLTable WHERE 1 = 1 ";
		return sql;
  }
    
    /**
     * Sets the default additional from clause
     * for this object.
     */  
     public void setSql( int queryGroup, String sql) {
        _sql.put(new Integer(queryGroup), sql);
     }
  
   /**
    * This method provides one interface for custom entities in 
    * RSO Builder / Administrator. This method performs the following 
    * <ol>
    *   <li> Determines the whether the custom entities exist, otherwise creates them </li>
    *   <li> If custom entity exists, sets the custom attribute to the entity </li>
    *   <li> Sets the entity to the group if it was created by the method </li>
    * </ol>
    */  
    public void addCustomAttribute( int queryGroup, EntityAttrDef entityAttr) {

      ArrayList entityDefList = (ArrayList)_entities.get(new Integer(queryGroup));
      EntityDef entityDef = null;
      int i = 0;
      while( (entityDefList != null) && (i < entityDefList.size())) {
      	if ( ! ((EntityDef)entityDefList.get(i)).getEntityType().equalsIgnoreCase("CUSTOM") )
      		i++;
      	else {
         	entityDef = (EntityDef)entityDefList.get(i);
		// The attribute array is copied into one a slot longer, with the new attribute last.
		EntityAttrDef[] entityAttrs = new EntityAttrDef[ entityDef.getAttributes().length + 1 ];
		EntityAttrDef[] entityAttrs1 = entityDef.getAttributes();
		for( int j=0;j<entityAttrs1.length; j++)
			entityAttrs[j] = entityAttrs1[j];
		entityAttrs[ entityAttrs1.length ] = entityAttr;
		entityDef.setAttributes( entityAttrs );
		// The attribute is registered under the alias "CustomEntity", the alias given to entities
		// created below.
		addEntityAttr( queryGroup, "CustomEntity", entityAttr);
		break;
        }
      }
      // When the group has no CUSTOM entity, a new one holding just this attribute is added
      // through addEntity. That call also registers its attributes and rebuilds relations.
      if( entityDef == null ) {
        entityDef = new EntityDefImpl( "CustomEntity", "CustomEntity", "CUSTOMENTITY", "Custom Entity for Custom Attributes", "FND", "APPS", "CUSTOM", false);
        
        EntityAttrDef[] entityAttrs = new EntityAttrDef[1];
        entityAttrs[0] = entityAttr;
        entityDef.setAttributes( entityAttrs );
        addEntity( queryGroup, entityDef);
      }
    }
  
  /**
   * Checks to see whether the object meta data is valid.
   * This method is triggered just before the creation
   * of the index document for this object.
   */
  public boolean isMetaDataValid() {
     
  	//check to see if we have atleast one entity in the primary entity group
    
    if( getEntities(0) == null ) {
    	// getEntities(0) is null only when group 0 was never given a list. A group emptied by
    	// deleteEntity yields an empty array and gets past this check.
    	setMetaDataInvalidReason("No entities in Primary Group");
    	return false;
    }
  	
      boolean titleExists = false;
      boolean displayedExists = false;
      boolean attributeExists = false;
      boolean drivingTableExists = false;
      EntityDef[] entityDefs = getEntities(0);
      // The loop stops once a title, a displayed attribute and a driving entity have all been
      // seen. attributeExists becomes true as soon as any entity of group 0 has an attribute.
      for( int i=0; ((entityDefs != null) && (i < entityDefs.length)) && ( !titleExists || !displayedExists || !drivingTableExists); i++ ) {
      	EntityAttrDef[] entityAttrs = entityDefs[i].getAttributes();
      	if( entityDefs[i].isDrivingTable() )
        	drivingTableExists = true;
        for( int j=0; ((entityAttrs != null) && (j < entityAttrs.length)) && ( !titleExists || !displayedExists || !drivingTableExists ); j++ ) {
        	attributeExists = true;
        	if( entityAttrs[j].isTitle() )
		titleExists = true;
  	        if( entityAttrs[j].isDisplayed() )
  		displayedExists = true;
        }
      }

    // Checks run in this order and only the first failure is recorded. A successful run leaves any
    // earlier reason in place.
    if( titleExists == false ) {
    	setMetaDataInvalidReason("Title property not set for attribute in Primary Group");
    	return false;
    } else if( displayedExists == false ) {
    	setMetaDataInvalidReason("Displayed property not set for any attribute in Primary Group");
    	return false;
    } else if( attributeExists == false ) {
    	setMetaDataInvalidReason("Document cannot be created without attribute(s) from Primary Group");
    	return false;
    }  else if( ( drivingTableExists == false ) && ( getSql(0) == null ) ) {
    	setMetaDataInvalidReason("No entity is specified as Driving Entity");
    	return false;
    } 
    
    // With custom SQL for group 0 there may be no driving entity, so the driving table must come
    // from the search properties instead.
    if( getSql(0) != null ) {
      Properties searchProperties = getSearchProperties();
      String drivingTable = searchProperties.getSpecific(203);
      if( (drivingTable == null) || ("".equals(drivingTable)) ) {
	    		setMetaDataInvalidReason("No driving table specified");
	    		return false;
      }
    }
    
    // Groups are numbered 0 to getNumQueryGroups()-1, and group 0 is the primary group.
    for( int i=0; i<getNumQueryGroups(); i++) {
   	 
   	 entityDefs = getEntities(i);
      EntityRelDef[] entityRelDefs = getEntityRelations(i);
      int entitycnt = 0;
      if (entityDefs != null) {
		for( int j=0; j <entityDefs.length; j++) {
			if( ! entityDefs[j].getEntityType().equalsIgnoreCase("CUSTOM") )
				entitycnt++;
		}
	 }
      // A group with n non-custom entities needs at least n-1 relations, the fewest that can join
      // n tables. With 3 entities, 2 relations pass and 1 fails. CUSTOM entities are not counted,
      // and only the count is checked, not which entities the relations join.
      if( entitycnt > 1 ) {
        if( (entityRelDefs == null) || (entityRelDefs.length == 0) ) {
      	 setMetaDataInvalidReason("No relations specified for group " + i);
      	 return false;
        } else if( entityRelDefs.length < (entitycnt - 1) ) {
      	 setMetaDataInvalidReason("Insufficient number of relations specified for group " + i);
      	 return false;
        }      
      }      
    }

      Properties searchProperties = getSearchProperties();
      if( searchProperties.getSpecific(201).equals("") ) {
	setMetaDataInvalidReason("UI Function Name should not be null");
	return false;
      }
      if ( searchProperties.getSpecific(202).equals("") ) {
    	setMetaDataInvalidReason("Security Plugin should not be null");
    	return false;
      }
    return true;    
  }
   
  /**
   * Used to determine whether this object is deployable. 
   */
  public boolean isDeployable() {
    // Returns true as soon as group 0 has a list, even an empty one.
    if( getEntities(0) != null) 
      return true;
  
    return false;
  }  
  
  /**
   * Returns the columns in the primary Entity group for the particular object which
   * can be used as date ranges. Only searchable or stored columns of data 
   * type DATE are picked.
   */
  public String[] getDrivingEntityDateColumns ( SearchContext sCtx) {
    
      ArrayList columns = new ArrayList();
      String[] cols = null;
      EntityAttrDef[] entityAttrDef = null;
      ArrayList entities = (ArrayList)_entities.get(new Integer(0));
      // Without custom SQL, only the first driving entity of group 0 is used, and null is returned
      // when there is none. With custom SQL, the first entity of group 0 is used, and it must
      // exist. Entries read "NAME#DESC", e.g. "CREATION_DATE#Creation date".
      if (getSql(0) == null) {
              for( int i=0; (entities != null) && (i<entities.size()); i++ ) { 
	        	  if( ((EntityDef)entities.get(i)).isDrivingTable() ) {
	        		  entityAttrDef = ((EntityDef)entities.get(i)).getAttributes();
	        		  for(int j=0; j<entityAttrDef.length; j++)
	        			  if( entityAttrDef[j].getDataType().equalsIgnoreCase("DATE") ) {
	        				  if( (entityAttrDef[j].isSearchable()) || (entityAttrDef[j].isStored()) )
	        					  columns.add( entityAttrDef[j].getAttrName() + "#" + entityAttrDef[j].getAttrDesc());
	        			  }
	        			  cols = new String[ columns.size()];
	        			  cols = (String[])columns.toArray(cols);
	        			  return( cols );
	        		  }
              }
              return( cols );
      } else {
      	    EntityDef[] entityDefs = getEntities( 0 );
      	    EntityDef entityDef = entityDefs[0];
      	    entityAttrDef = entityDef.getAttributes();
      	    for(int j=0; j<entityAttrDef.length; j++) {
      	   	 if( entityAttrDef[j].getDataType().equalsIgnoreCase("DATE") ) {
      	   		 if( (entityAttrDef[j].isSearchable()) || (entityAttrDef[j].isStored()) )
      	   			 columns.add( entityAttrDef[j].getAttrName() + "#" + entityAttrDef[j].getAttrDesc() );
      	   	 }
      	    }
      	    cols = new String[ columns.size() ];
                      cols = (String[])columns.toArray(cols);
      	    return( cols );
      }
  }
      
  /**
   * Serializes this object.
   * @param params String ModeValue corresponding to mode parameter used by the RsoSerializer - Can  
   * be "OBJ" or "OBJREL"
   */
  protected final StringBuffer serializeImpl( Object params) {

        SearchContext sCtx = getSearchContext();
	String mode = null;
	try {
	    // A non-String argument is reported as IllegalArgumentException. Null passes the cast and
	    // is caught by assertNotNull.
	    mode = (String)params;
	} catch( Exception e) {
	   throw new IllegalArgumentException("Not a valid argument");
	}

      SearchUtil.assertNotNull(this, mode, 
                "RelationalSearchableObject serialize()");
    
      StringBuffer buff;
      buff = RsoSerializer.serializeRso(sCtx, this, mode);
      return buff;
  } 
  
  /** 
   * Gets the default persistence manager instance.
   * Transient state changes;
   * _pm field of the base class has its value changed
   */
   public PersistenceManager getManager() {
   	SearchContext sCtx = getSearchContext();
      
      Log log = sCtx.getLogger();
      
      log.write(this, "Begin RelationalSearchableObject.getManager()", Log.STATEMENT);
  
          // The manager is created once, bound to this object, and then reused. Creation failures
          // are logged and rethrown as RuntimeException carrying only the message.
          if (_pm == null) 
          try {
  	          _pm =  PersistenceFactory.getManager( sCtx, "RSO");
                  _pm.setObject(this);
	  } catch(Exception e) {
              log.write(this, "RelationalSearchableObject.getManager() could not instantiate the manager class",Log.EXCEPTION);  
	      throw new RuntimeException(e.getMessage());
          }
          log.write(this, "End RelationalSearchableObject.getManager()", Log.STATEMENT);
		  return _pm;
   }

  public String[] getDefaultEntityStoredAttributes() {
   
     ArrayList columns = new ArrayList();
      String[] cols = null;
      EntityAttrDef[] entityAttrDefs = null;
      ArrayList entityDefs = (ArrayList)_entities.get(new Integer(0));
      
      EntityDef entityDef = null;

      //Get the entity with DrvTbl flag enabled
      for(int i=0; (entityDefs != null) && (i < entityDefs.size()); i++) 
	if (((EntityDef)entityDefs.get(i)).isDrivingTable()) {
        	entityDef = (EntityDef)entityDefs.get(i);
        	break;
	}
	// Returns null when group 0 has no driving entity, and an empty array when that entity has no
	// stored attributes.
	if (entityDef != null) {
	  
	  entityAttrDefs = entityDef.getAttributes();

	  for( int i=0; (entityAttrDefs != null) &&(i<entityAttrDefs.length); i++ ) 
	    if( entityAttrDefs[i].isStored() )
	      columns.add( entityAttrDefs[i].getAttrName());

	   cols = new String[ columns.size()];
           cols = (String[])columns.toArray(cols);
       } 

      return( cols );
  }

 /** 
   * Get the inter-Object relations applicable for this object.
   */
    public ObjectRelDef[] getObjectRelations() {

        return (ObjectRelDef[])_objectRels.toArray(
	                    new ObjectRelDef[_objectRels.size()]);
    }
    
  public void addObjectRelation( ObjectRelDef objectRelDef) {
    
    _objectRels.add(objectRelDef); 
  }
  
 /**
  * Specify the relationships between objects in the repository.
  * This set will super cede any previous set of constraints declared.
  */
  public void setObjectRelations( ObjectRelDef[] objectRelDefs ) {
  	SearchUtil.assertNotNull(this, objectRelDefs, 
            "RelationalSearchableObject setObjectRelations()");
  	// Replaces the whole list; objectRelDefs must not be null.
  	_objectRels.clear();
  	SearchUtil.addAll(_objectRels, objectRelDefs);
  }
  
  /**
   * Delete the relationship between a particular objects.
   *
   */
   public void deleteObjectRelation( ObjectRelDef objectRelDef ) {

  	_objectRels.remove(objectRelDef);
   }
   
    /**
     * Gets all the actionable links for this object
     *
     */
       public ActionableLinkDef[] getActionableLinks() {
           return (ActionableLinkDef [])_actionableLinks.toArray(
   	                           new ActionableLinkDef[_actionableLinks.size()]);
     }


   /**
    * Add an actionable Link which defines an action for this object
    *
    */
    public void addActionableLinks( ActionableLinkDef actionableLinksDef){
   
  	  _actionableLinks.add(actionableLinksDef);
    }

    /**
     * Sets the actionable links for this object
     */
     public void setActionableLinks( ActionableLinkDef[] actionableLinksDef) {
  	 SearchUtil.assertNotNull(this, actionableLinksDef, 
  	            "RelationalSearchableObject setActionableLinks()");
  	 _actionableLinks.clear();
  	 SearchUtil.addAll(_actionableLinks, actionableLinksDef);
     }

    /**
     * Delete an actionable link
     *
     */
     public void deleteActionableLink( ActionableLinkDef actionableLinksDef) {
   
 	   _actionableLinks.remove(actionableLinksDef);	 
     }

     /**
      * Create a document instance based on this object
      */
     protected AbstractDocumentDefinition makeDocument(SearchableObject so) {

   	  if (so.getDocument() != null)
            return so.getDocument();
          else {
 
     	  // A document is built only for objects in status "V" whose metadata passes
     	  // isMetaDataValid. An existing document on so is returned without these checks.
     	  if (! getStatus().equals("V") )
     	       throw new IllegalStateException("Searchable Object " + getDisplayName() + " is not Submitted/Validated");

             if (! isMetaDataValid() )
               throw new IllegalStateException("Metadata for " + getDisplayName() + " is invalid / incomplete ! \nReason - "
						    + getMetaDataInvalidReason());

     	  BODocumentImpl boDoc = new BODocumentImpl(so.getName()); 
     	  // The document is attached to so before assign runs.
     	  so.setDocument(boDoc);
     	   
     	  boDoc.assign(this); 
     	   
     	  return boDoc;
          }
     }

     /**
      * Clones this object by serializing it and building a new object
      */
     public Object clone() {
     	 // The copy is rebuilt from the two serializations rather than from super.clone(). Unlike
     	 // copy, this method does not set the status.
     	 StringBuffer rsoBuff = serialize("OBJ");
             StringBuffer rsoRelBuff = serialize("OBJREL");
             RelationalSearchableObject rso = RsoSerializer.makeRso(getSearchContext(),
             rsoBuff, rsoRelBuff);
         return rso;
     }
     
	/**
	 * _init clears every collection before the other object is serialized, so otherRso must be a
	 * different object. The status is copied explicitly; the rest is rebuilt from the "OBJ" and
	 * "OBJREL" serializations.
	 */
	public void copy(RelationalSearchableObject otherRso) {

		_init();
		StringBuffer rsoBuff = otherRso.serialize("OBJ");
		StringBuffer rsoRelBuff = otherRso.serialize("OBJREL");

		this.setStatus(otherRso.getStatus());

		RsoSerializer.makeRso(getSearchContext(), this, rsoBuff, rsoRelBuff);
	}          
	
  public AbstractBusinessObject.DefinitionMetadata makeDefMetadata() {

    AbstractBusinessObject.DefinitionMetadata def = new AbstractBusinessObject.DefinitionMetadata();

	def.setNameSpaceUri("http://www.oracle.com/apps/fnd/search/rso");
	def.setNameSpaceTag("meta");
	def.setDefinitionSchema("RelationalSearchableObject.xsd");	
	def.setDefinitionImplName("relationalObjectType");
	
	return def;
  }
     
  // ---------------------- PRIVATE HELPER METHODS START HERE -------------------- //
     
    /**
     * Get the stored or searchable attributes of the entity.
     */
   private EntityAttrDef[] getSearchRelatedEntityAttrs(EntityDef entity) {
   	  
   	  // Throws for a null entity. Returns null, not an empty array, when the entity has no
   	  // attribute array.
   	  if (entity == null)
   	    throw new IllegalArgumentException("Null entity definition !");
   	  EntityAttrDef[] allAttrs = entity.getAttributes();
      if (allAttrs == null)
        return null;
        
      ArrayList sAttrList = new ArrayList();
      for (int i=0; i < allAttrs.length; i++)
        if ((allAttrs[i].isStored()) || 
	      (allAttrs[i].isSearchable()))
	   sAttrList.add(allAttrs[i]);
      
      return (EntityAttrDef[])sAttrList.toArray(
                                         new EntityAttrDef[sAttrList.size()]);
   }
   
   /**
         * Get the stored or searchable attributes of the entity with this alias.
         */
   private EntityAttrDef[] getSearchRelatedEntityAttrs( int queryGroup, String entityName) {
   		
   	  EntityDef entity = getEntity( queryGroup, entityName );
      return getSearchRelatedEntityAttrs(entity);
 		}
 		
       private EntityAttrDef[] getSearchRelatedEntityAttrs(EntityAttrDef[] allAttrs) {
              	  
              if (allAttrs == null)
                return null;
                
              ArrayList sAttrList = new ArrayList();
              for (int i=0; i < allAttrs.length; i++)
                if ((allAttrs[i].isStored()) || 
        	      (allAttrs[i].isSearchable()))
        	   sAttrList.add(allAttrs[i]);
              
              return (EntityAttrDef[])sAttrList.toArray(
                                                 new EntityAttrDef[sAttrList.size()]);
           }
 		
    
    /**
     * Returns the stored columns of the entity in this group
     */
     private String[] getEntityStoredAttributes( int queryGroup, String entity ) {
      
      // Returns null when no entity with this alias exists in the group.
      String[] cols = null;
      EntityDef entityDef = getEntity( queryGroup, entity );
      if (entityDef != null) {
        cols = new String[getEntityStoredAttributes(entityDef).length];
        cols = getEntityStoredAttributes( entityDef );
      } 
      return( cols );   
   }
   
   private String[] getEntityStoredAttributes(EntityDef entityDef) {
   
           ArrayList columns = new ArrayList();
	   String[] cols = null;
           EntityAttrDef[] entityAttrDefs = entityDef.getAttributes();

           for( int i=0; i<entityAttrDefs.length; i++ ) {
             if( entityAttrDefs[i].isStored() )
               columns.add( entityAttrDefs[i].getAttrName());
           }
           cols = new String[ columns.size()];
           cols = (String[])columns.toArray(cols);              
	   return cols;
   }
   
   // Delete the entity group links with this entity
   private void deleteEntityGroupLinks( int queryGroup, EntityDef entity) {
       // Entities of group 0 are matched on the foreign side of a link, entities of higher groups
       // on the primary side. For a higher group, the link list of every group is scanned, not
       // only that of queryGroup. The group 0 branch compares aliases case-sensitively; the other
       // branch ignores case.
       if (queryGroup > 0) {
          Iterator iter = _entityGroupRels.keySet().iterator(); 
          while (iter.hasNext()) {
             Integer grpVal = (Integer) iter.next();
             ArrayList groupLinkList = (ArrayList)_entityGroupRels.get(grpVal);
               if (groupLinkList != null) {
                  for (int i=0; i< groupLinkList.size(); i++) {
                      if (((EntityGroupLinkDef)groupLinkList.get(i)).getPrimaryEntity().equalsIgnoreCase(entity.getEntityAlias())) {
                        groupLinkList.remove(i);
                       i--;
                     }
                   }
                 _entityGroupRels.put(grpVal, groupLinkList);
              }
          }
       } else {
       int numGroups = getNumQueryGroups() ;
       // Group links exist only for groups 1 to getNumQueryGroups()-1, since the setters reject
       // group 0.
       for (int grpVal = 1; grpVal < numGroups; grpVal++) {
        ArrayList groupRels = (ArrayList)_entityGroupRels.get(new Integer(grpVal));
	// remove(i--) steps back so the element that slid into slot i is checked next.
	for (int i=0; (groupRels != null) && i < groupRels.size(); i++) {
	   if (((EntityGroupLinkDef)groupRels.get(i)).getForeignEntity().
	       compareTo(entity.getEntityAlias()) == 0)
                groupRels.remove(i--);
                }
	_entityGroupRels.put(new Integer(grpVal), groupRels );
       	}
       }
  }   

 /**
  * This procedure removes the associations between the 
  * entity definition, entity attribute definition and other structures.
  */
    public synchronized void deleteEntityAttribute(int queryGroup, EntityDef entityDef, EntityAttrDef entityAttrDef ) {

	//Delete entity attr
	deleteEntityAttr(entityDef, entityAttrDef);
	//Delete group links
	deleteEntityGroupLinks(queryGroup, entityDef, entityAttrDef);
	//Delete actionable links
	deleteActionableLinks(entityAttrDef);
   }
   
   /**
    * The attribute stays in the entity with every flag cleared, so the stored-or-searchable filter
    * used when attributes are registered leaves it out. Matching is on the alias, ignoring case.
    */
   private void deleteEntityAttr( EntityDef entityDef, EntityAttrDef entityAttrDef) {
	
	ArrayList attrList = new ArrayList();
	EntityAttrDef[] attrs = entityDef.getAttributes();
	for (int i=0; i < attrs.length; i++) {
	  if ( attrs[i].getAttrAlias().equalsIgnoreCase(entityAttrDef.getAttrAlias())) {
	    attrs[i].setDisplayed(false);
	    attrs[i].setPrimaryKey(false);
	    attrs[i].setSearchable(false);
	    attrs[i].setSecured(false);
	    attrs[i].setStored(false);
	    attrs[i].setTitle(false);
	    attrs[i].setUniqueKey(false);
	  }
	  attrList.add(attrs[i]);
	}
	
	//Set the entity Attributes again
	attrs = new EntityAttrDef[attrList.size()];
	attrs = (EntityAttrDef[])attrList.toArray(attrs);
	entityDef.setAttributes(attrs);
   }
   
   private void deleteAttrAlias(int queryGroup, EntityDef entityDef, EntityAttrDef entityAttrDef) {
	
	String key = Integer.toString(queryGroup) + "_" + entityDef.getEntityAlias() + "." + entityAttrDef.getAttrName();

	_attrAliases.remove(key);
   }
   
   /**
    * A relation is removed only if one side carries both the entity alias and the attribute name.
    */
   private void deleteEntityRelations( int queryGroup, EntityDef entityDef, EntityAttrDef entityAttrDef) {

    ArrayList entityRels = (ArrayList)_entityRels.get(new Integer(queryGroup));
     if (entityRels != null) {
      for (int i=0; i< entityRels.size(); i++) {
        if ((((EntityRelDef)entityRels.get(i)).getReferencedEntity().getEntityAlias()
	       .equalsIgnoreCase(entityDef.getEntityAlias()) && 
	     ((EntityRelDef)entityRels.get(i)).getReferencedEntityAttr().getAttrName()
	       .equalsIgnoreCase(entityAttrDef.getAttrName()))     ||
             (((EntityRelDef)entityRels.get(i)).getReferencingEntity().getEntityAlias()
	        .equalsIgnoreCase(entityDef.getEntityAlias()) &&
	      ((EntityRelDef)entityRels.get(i)).getReferencingEntityAttr().getAttrName()
	        .equalsIgnoreCase(entityAttrDef.getAttrName())) ) {    
	    entityRels.remove(i);
	    i--;
        }  
      }
  
     _entityRels.put(new Integer(queryGroup), entityRels);
     }
  }
  
     // Delete the entity group links with this entity attribute
     private void deleteEntityGroupLinks( int queryGroup, EntityDef entityDef, EntityAttrDef entityAttrDef ) {
         // Uses the same sides as deleteEntityGroupLinks(int, EntityDef). A link is removed only
         // when both the entity alias and the attribute name match, and for a higher group only
         // that group's list is scanned.
         if (queryGroup > 0) {
            ArrayList groupRels = (ArrayList)_entityGroupRels.get(new Integer(queryGroup));
  	  for (int i=0; (groupRels != null) && i < groupRels.size(); i++) {
  	     if ( ((EntityGroupLinkDef)groupRels.get(i)).getPrimaryEntity().equalsIgnoreCase(entityDef.getEntityAlias()) &&
	          ((EntityGroupLinkDef)groupRels.get(i)).getPrimaryAttr().equalsIgnoreCase(entityAttrDef.getAttrName())   ) {
                  groupRels.remove(i);
                   i--;
  	       }
             }
             _entityGroupRels.put(new Integer(queryGroup), groupRels );
         } else {
         int numGroups = getNumQueryGroups() ;
         for (int grpVal = 1; grpVal < numGroups; grpVal++) {
          ArrayList groupRels = (ArrayList)_entityGroupRels.get(new Integer(grpVal));
  	  for (int i=0; (groupRels != null) && i < groupRels.size(); i++) {
  	     if ( ((EntityGroupLinkDef)groupRels.get(i)).getForeignEntity().equalsIgnoreCase(entityDef.getEntityAlias()) &&
	          ((EntityGroupLinkDef)groupRels.get(i)).getForeignAttr().equalsIgnoreCase(entityAttrDef.getAttrName())   ) {
  		groupRels.remove(i);
         	i--;
  	     }
  	  }
          _entityGroupRels.put(new Integer(grpVal), groupRels );
         }
        }
    }   
   
   private void deleteActionableLinks(EntityAttrDef entityAttrDef) {
     
    // getActionableLinks returns a fresh array, so clearing the list inside setActionableLinks
    // below does not empty the links being written back.
    ActionableLinkDef[] actionableLinks = getActionableLinks();
     
    for (int i=0; i < actionableLinks.length; i++) {
      Properties[] properties = actionableLinks[i].getParameters();

      // A parameter is deleted from its link when its property 105 equals the attribute alias,
      // ignoring case.
      for (int j=0; j < properties.length; j++) 
          if (properties[j].getSpecific(105).equalsIgnoreCase(entityAttrDef.getAttrAlias()))
	     actionableLinks[i].deleteParameter(properties[j]);
    }
    
     setActionableLinks(actionableLinks);
  }

   
  //Returns the stored attribute names of all entities in the primary group
  public String[] getPrimaryGroupStoredAttributes() {

           // Names are collected from every entity of group 0, so the same name can appear more
           // than once.
           ArrayList attributes = new ArrayList();
           String[] attrs  = null;
           EntityAttrDef[] entityAttrDef = null;
           ArrayList entities = (ArrayList)_entities.get(new Integer(0));

           for( int i=0; (entities != null) &&(i < entities.size()); i++ ) {
            entityAttrDef = ((EntityDef)entities.get(i)).getAttributes();
              for( int j=0; j<entityAttrDef.length; j++ ) 
                 if( entityAttrDef[j].isStored() )
                       attributes.add( entityAttrDef[j].getAttrName());
            }
        attrs = new String[ attributes.size()];
        attrs = (String[])attributes.toArray(attrs);
      return( attrs );
   }
   
   
   /**
   * Clears the aliases for the given group
   */
  public synchronized void clearGroupAliases(int queryGroup) {
    // The trailing underscore keeps group 1 from matching keys of group 10: "10_X.Y" does not
    // start with "1_".
    String key = String.valueOf(queryGroup)+"_";
    String aliasKey = "";
    // Removal goes through the iterator; removing from the map directly while iterating would
    // throw ConcurrentModificationException.
    Iterator iterator = _attrAliases.keySet().iterator();
         while (iterator.hasNext()) {
              aliasKey = iterator.next().toString();
              if (aliasKey.startsWith(key))
                  iterator.remove();
          }
   }
   
   /**
    * Everything up to and including "![CDATA[" (8 characters) is dropped, then everything from the
    * last "]]" onward. For example "<![CDATA[WHERE a = 1]]>" becomes "WHERE a = 1". A trailing
    * "]]" is cut even when no opener is present. Null is returned unchanged.
    */
   private String trimCdata( String text) {
  
     	if (text == null) return text;
     	
     	int idx = text.indexOf("![CDATA[");
     	if (idx != -1)
     	     text = text.substring(idx + 8);
     	     
     	idx = text.lastIndexOf("]]");
     	if (idx != -1)
     	      text = text.substring(0,idx);
     	      
        return text;
   }
   
   /**
    * Attributes are merged by exact attribute name; where both entities have a name, the
    * destination's attribute wins. The result follows HashMap iteration order, not the order of
    * either input. The source entity is not changed.
    */
   public void merge(EntityDef srcEntity , EntityDef dstEntity) {
	EntityAttrDef[] srcAttr = srcEntity.getAttributes();
   	EntityAttrDef[] dstAttr = dstEntity.getAttributes();
   	ArrayList dstAttrList = new ArrayList();
   	
   	HashMap attrs = new HashMap();
   	for(int i = 0; i<srcAttr.length; i++) 
   		attrs.put(srcAttr[i].getAttrName(), srcAttr[i]);
   		
   	for(int i=0; i<dstAttr.length; i++) 
   		attrs.put(dstAttr[i].getAttrName(), dstAttr[i]);
   		
   	Set set = attrs.entrySet();
   	Iterator i = set.iterator();
   	while (i.hasNext()) {
   		Map.Entry m = (Map.Entry)i.next();
   		dstAttrList.add((EntityAttrDef)m.getValue());
                } 
   	dstEntity.setAttributes((EntityAttrDef[])dstAttrList.toArray(new EntityAttrDef[dstAttrList.size()]));
   }
   
   public String getMetaDataInvalidReason() {
  	return( _metaDataInvalidReason );
   }
   
   private void setMetaDataInvalidReason(String metaDataInvalidReason) {
  	 _metaDataInvalidReason = metaDataInvalidReason;
   } 

   public String getDrivingTableName(int queryGroup){
       
       // Returns "" rather than null for a group with no driving table name.
       if ((_drivingTableNames.get(new Integer(queryGroup))) == null)
          return "";
         
       return (String)(_drivingTableNames.get(new Integer(queryGroup)));
   }

 public void setDrivingTableName(int queryGroup, String drivingTableName){
    
       _drivingTableNames.put(new Integer(queryGroup),drivingTableName);
 }				
 
  /**
   * Existing collections are cleared rather than replaced, so after construction none of these
   * fields is null. The two Properties objects are always replaced and the group count resets to
   * 0.
   */
  private void _init() {

    if (_txGroupList == null)
      _txGroupList = new ArrayList();
    else
      _txGroupList.clear();

    if (_taxonomies == null)
      _taxonomies = new HashMap();
    else
      _taxonomies.clear();

    if (_entities == null)
      _entities = new HashMap();
    else
      _entities.clear();

    if (_entityAttrs == null)
      _entityAttrs = new HashMap();
    else
      _entityAttrs.clear();

    if (_attrAliases == null)
      _attrAliases = new HashMap();
    else
      _attrAliases.clear();

    if (_entityRels == null)
      _entityRels = new HashMap();
    else
      _entityRels.clear();
    
    if (_groupNames == null)
      _groupNames = new HashMap();
    else
      _groupNames.clear();

    if (_addnPredicate == null)
      _addnPredicate = new HashMap();
    else 
      _addnPredicate.clear();

    if (_queryHint == null)
      _queryHint = new HashMap();
    else 
      _queryHint.clear();

    if (_sql == null)
      _sql = new HashMap();
    else
      _sql.clear();

    if (_drivingTableNames == null)
         _drivingTableNames = new HashMap();
    else
           _drivingTableNames.clear();


    if (_objectRels == null)
      _objectRels = new ArrayList();
    else
      _objectRels.clear();

    if (_actionableLinks == null)
      _actionableLinks = new ArrayList();
    else
      _actionableLinks.clear();

    _searchProperties = new Properties();
    _objectProperties = new Properties();
    if (_entityProperties == null)
      _entityProperties = new HashMap();
    else
      _entityProperties.clear();

    if (_entityGroupRels == null)
      _entityGroupRels = new HashMap();
    else
      _entityGroupRels.clear();

    _numQueryGroups = 0;
  }
}
