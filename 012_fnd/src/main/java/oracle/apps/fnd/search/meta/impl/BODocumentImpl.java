/*
 * Builds the search document definition for one query group of a relational searchable object.
 * assign copies in the group's detailed query, the object and search properties, and the
 * qualifying entity attributes. Properties go to this definition and its searchable object, and
 * each qualifying attribute becomes a field definition. For group 0, assign also creates a
 * BORelationalDocumentImpl child for each further query group that has entity group links, and
 * fills the child's DocLink entries from those links. getSelectStatement extends the stored query
 * with the where clause, and bind fills positional parameters from a parent document using
 * linkAttr. The group number has to be set before assign runs, because every lookup in assign uses
 * it.
 */
package oracle.apps.fnd.search.meta.impl;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityGroupLinkDef;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This class represents the ADFBC document.
 */
public class BODocumentImpl
  extends AbstractDocumentDefinition
{
  public static final String RCS_ID = "$Header: BODocumentImpl.java 120.4.12010000.3 2009/04/14 13:13:43 devuser ship $";

  /**
   * Integer keys matched against the property tables read in assign; object and search keys go
   * through setAttribute, and the field option keys (500 to 510) are the same numbers the
   * EntityAttrDefImpl setters write, e.g. setSearchable stores under 500, which assign reads as
   * INDEX_OPTION.
   */
  private static int VISIBILITY_LEVEL = 204;

  private static int SEARCH_SERVICE_PLUG_IN = 202;
  
  private static int UI_FUNCTION = 201;
  
  // field option constants
  private static int INDEX_OPTION = 500;
  
  // field option constants
  private static int STORE_OPTION = 503;
  
  // entity option constants
  private static int EVENT_OPTION = 206;
  
  // entity option constants
  private static int NOTIFICATION_OPTION = 0;
  
  // entity option constants
  private static int DRIVING_TABLE = 203;
  
  // entity option constants
  private static int UNION_TO = 0;

  // entity option constants
  private static int DOCUMENT = 0;
  
  // field option constants
  private static int UI_FUNCTION_PARAM = 510;
  
  // entity option constants
  private static int DISPLAY_NAME = 0;
  
  // entity option constants
  private static int APP_CODE = 104;
  
  // field option constants
  private static int IS_DATE_BASED = 506;
  
  // field option constants
  private static int IS_DISPLAYED = 504;

  // field option constants
  private static int IS_SECURE = 505;
  
  // field option constants
  private static int IS_TITLE = 501;
  
  // field option constants
  private static int WEIGHT = 509;
  
  // field option constants
  private static int ATTACHMENT = 507;

  // field option constants
  private static int LANGUAGE = 508;
  
  // list containing links attributes
  protected AttributeDefImpl[] linkAttr;
  
  /**
   * Detailed query text for this document's query group, set by assign; getSelectStatement here
   * and in the subclass builds on it, so it is null until assign has run.
   */
  protected String _query      ;
  
  // is this object a top level Searchable Object?
  private boolean _customQuery;
  /**
   * Recomputed by assign as true only for group 0, which also turns on the display name and app
   * short code checks.
   */
  private boolean topLevel;

  /**
   * Query group this document stands for; 0 is the top-level document, and children use 1 up to
   * the group count minus one.
   */
  private int _groupNum = 0;

  /**
   * Entity alias taken from search property key 203, compared case-insensitively with each entity
   * alias in assign.
   */
  String drivingEntity = null;

  /**
   * Set anew for each entity that has attribute definitions, so after assign it reflects the last
   * such entity.
   */
  boolean isDrivingEntity = false;

  public BODocumentImpl(String name)
  {
    super(name);
  }

  /**
   * Appends the where clause to the stored query, e.g. query "SELECT a FROM t" and where "x=1"
   * give "SELECT a FROM t WHERE x=1"; a null or empty where returns the query unchanged.
   */
  public String getSelectStatement(IndexableDocument   parentDoc)
  {
    String stmt         = _query;
    String where        = getWhereClause();
    
    if( where != null && where.length()!=0 )
    {
      // Uppercasing makes the test case-insensitive, and any occurrence of "WHERE " in the text
      // counts, in which case the clause is joined with AND instead.
      if (stmt.toUpperCase().indexOf("WHERE ") != -1)
        stmt += " AND " + where;
      else
        stmt += " WHERE " + where;
    }
      
    return stmt;

  }
  

  protected int getGroupNum()
  {
    return _groupNum;
  }

  /**
   * Must be called before assign, as the two-argument BORelationalDocumentImpl constructor does,
   * since assign reads the group number for every lookup.
   */
  protected void setGroupNum(int groupNum)
  {
    _groupNum = groupNum;
  }

  /******************************************************************************
   * Setter for topLevel.
  /******************************************************************************
   */
  public void setTopLevel(boolean toplevel)
  {
    topLevel = toplevel;
  }

  /******************************************************************************
   * assign values to doc.
   *
   * @param   - RelationalSerachableObject object
   *
   * @return  - nothing
  /******************************************************************************
   */
  public void assign(RelationalSearchableObject rso)
  {
    rso.getName();
    
    // Each query group has its own detailed query, selected by the group number.
    _query = rso.getDetailedQuery(getGroupNum());

    // Clears any earlier where clause so getSelectStatement only adds what is set after assign.
    setWhereClause(null);

    // Set before the property loops, so an APP_CODE entry among the properties replaces the module
    // value.
    setAttribute(APP_CODE,  rso.getModule());
    
    // Object properties are copied through setAttribute with null values turned into "".
    Hashtable obj = rso.getObjectProperties().getAll();

    Iterator iter = obj.keySet().iterator();

    for(Enumeration e = obj.keys(); e.hasMoreElements();)
    {
      // Keys must be Integer objects; any other key type throws ClassCastException.
      int key = ((Integer)e.nextElement()).intValue(); 
      String val;
      if (obj.get((new Integer(key)))!= null)
      {
        val = obj.get((new Integer(key))).toString();
      }
      else
      {
        val= "";
      }
      setAttribute(key, val);
    }
    // Search properties take the same route as object properties, except for the two keys handled
    // specially below.
    obj = rso.getSearchProperties().getAll();
    iter = obj.keySet().iterator();

    for(Enumeration e = obj.keys(); e.hasMoreElements();)
    {
      int key = ((Integer)e.nextElement()).intValue(); 
      String val;
      if (obj.get((new Integer(key)))!= null)
      {
        val = obj.get((new Integer(key))).toString();
      }
      else
      {
        val= "";
      }
      // Key 203 (DRIVING_TABLE) is kept as the driving entity alias and is still passed to
      // setAttribute, so it also becomes the table name unless the group's own driving table
      // replaces it below.
      if (key == 203)
      {
        drivingEntity = val;
      }
      if (key == 206)
      {
        // Reformats the event list by splitting on the pipe and then each piece on "-", keeping
        // the second element; pieces "a-X" and "b-Y" give "X,Y", and a piece without a second
        // element is dropped.
        String[] events = SearchUtil.split(val, "\\|");
        val = "";
        for (int i=0; i < events.length; i++)
        {
          String[] event = SearchUtil.split(events[i], "-");
          if (event.length > 1)
          {
            if (val.length() > 0)
              val += ",";
            val += event[1];
          }
        }
      }
      setAttribute(key, val);
    }
    
    // A non-empty driving table for this group overrides the value that came from the search
    // properties.
    String groupDrivingTable = rso.getDrivingTableName(getGroupNum());

    if (groupDrivingTable != null && !"".equalsIgnoreCase(groupDrivingTable))
    {
      setAttribute(DRIVING_TABLE, groupDrivingTable);
    }

    topLevel = (getGroupNum()==0? true:false);
    if(topLevel)
    { 
      // For the top-level document the searchable object must by now hold a display name and app
      // short code, set through setAttribute; if either is null or empty, assign stops with a
      // RuntimeException.
      SearchableObject so = getSearchableObject();

      if(so.getDisplayName()==null || so.getDisplayName().equals(""))
        throw new RuntimeException("Display name not set for the Searchable object.");

      if(so.getAppShortCode() ==null || so.getAppShortCode().equals(""))
        throw new RuntimeException("App short code not set for the Searchable object.");
    }
    
    EntityDef[] entityDefs = rso.getEntities(getGroupNum());
    
    // Returning here also skips building child documents, so group 0 without entities gets no
    // children.
    if(entityDefs == null) return;
    
    int count = 0;

    for(count=0; count < entityDefs.length; count++)
    {

      // Entities with no attribute definitions in this group add no fields.
      EntityAttrDef [] entityAttrDefs = rso.getEntityAttrs(getGroupNum(), entityDefs[count]);

      if (entityAttrDefs != null)
      {
        // A null driving alias never matches, because equalsIgnoreCase returns false for null.
        if (entityDefs[count].getEntityAlias().equalsIgnoreCase(drivingEntity))
        {
          isDrivingEntity = true;
        }
        else
        {
          isDrivingEntity = false;
        }
        for(int i=0; i<entityAttrDefs.length; i++)
        {
  
          // Only attributes that are searchable, stored or primary keys become fields; all others
          // are left out of the document.
          if (entityAttrDefs[i].isSearchable() || entityAttrDefs[i].isStored() || entityAttrDefs[i].isPrimaryKey())
          {
  
            //create a field object
            FieldDefinitionImpl field = createFieldDefinition( entityDefs[count].getEntityAlias(),
                                                 entityAttrDefs[i]);
  
            // createFieldDefinition returns null when the attribute has no name, and such
            // attributes are skipped.
            if(field == null)continue;
  
            obj = entityAttrDefs[i].getProperties().getAll();
  
            // Set before the option loop, so the language option below can turn the primary key
            // flag on but never off.
            field.setPrimaryKey(entityAttrDefs[i].isPrimaryKey());
            for(Enumeration e1 = obj.keys(); e1.hasMoreElements();)
            {
              int key = ((Integer)e1.nextElement()).intValue();
              String value;
              if (obj.get((new Integer(key)))!= null)
              {
                value = obj.get((new Integer(key))).toString();
              }
              else
              {
                value= "";
              }
              
              // Each option key changes one field setting; boolean options are true only for the
              // exact lowercase text "true", so a null property (read as "") or "TRUE" gives
              // false.
              if (DOCUMENT == key)
              {
                field.setDisplayName(value);
              }
              else if (INDEX_OPTION == key)
              {
                field.setIndexed("true".equals(value));
              }
              else if (STORE_OPTION == key)
              {
                field.setStored("true".equals(value));
              }
              else if (IS_SECURE == key)
              {
                field.setSecure("true".equals(value));
              }
              else if (IS_TITLE == key)
              {
                field.setTitle("true".equals(value));
              }
              else if (IS_DISPLAYED == key)
              {
                field.setDisplayed("true".equals(value));
              }
              else if (IS_DATE_BASED == key)
              {
                field.setDateBased("true".equals(value));
              }
              else if(UI_FUNCTION_PARAM == key)
              {
                if (value != null)
                  field.setParameterName(value);
              }
              else if(VISIBILITY_LEVEL == key)
              {
                if (value != null)
                  field.setVisiblityLevel(value);
              }
              else if(WEIGHT == key)
              {
                // The weight text is parsed as a float, e.g. "3" becomes a boost of 3.0; an empty
                // or non-numeric value throws NumberFormatException.
                if (value != null)
                  field.setBoost(Float.parseFloat(value));
              }
              else if(ATTACHMENT == key)
              {
                field.setAttachment("true".equals(value));
              }
              else if(LANGUAGE == key && getGroupNum() == 0)
              {
                if("true".equals(value))
                  field.setPrimaryKey(true);
                  
                field.setLanguageField("true".equals(value));
                getSearchableObject().setLanguageFieldName(entityAttrDefs[i].getAttrName());
              }
            }
            addField(field);
          }
        }
      }
    } //outer for

    // store the info for child nodes.
    // groupNum 0 corresponds to the top level doc.
    if (getGroupNum()==0)
    {
      // Each child's constructor sets its group and runs assign, which does not create further
      // children because its group is not 0.
      for (int j=1; j<rso.getNumQueryGroups(); j++)
      {
        BODocumentImpl docChild = new BORelationalDocumentImpl(rso, j);

        docChild.setTopLevel(false);

        EntityGroupLinkDef[] egrs = rso.getEntityGroupRels(j);
        
        if (egrs != null)
        {
          // Each link joins a primary attribute of the child group with a foreign attribute of
          // group 0, both in "entity.attr" form, e.g. "D.DEPT_ID".
          docChild.links = new DocLink[egrs.length];
          for( int k = 0; k<egrs.length; k++)
          {
            docChild.links[k] = new DocLink();
            docChild.links[k].primaryKey = egrs[k].getPrimaryEntity() + "."
                                           + egrs[k].getPrimaryAttr();
            docChild.links[k].foreignKey =  egrs[k].getForeignEntity() + "."
                                            + egrs[k].getForeignAttr();
            docChild.links[k].dataType   = egrs[k].getDataType();
            // The primary bind name is looked up in the child group j and the foreign bind name in
            // group 0; a missing alias fails the assertion.
            docChild.links[k].pkFieldBindName = rso.getAttrAlias(j,egrs[k].getPrimaryEntity(),
                                                egrs[k].getPrimaryAttr() );
            SearchUtil.assertNotNull(this, docChild.links[k].pkFieldBindName,
                                     "BODocumentImpl assign()");
            docChild.links[k].fkFieldBindName = rso.getAttrAlias(0,egrs[k].getForeignEntity(),
                                                       egrs[k].getForeignAttr() );
            SearchUtil.assertNotNull(this, docChild.links[k].fkFieldBindName,
                                     "BODocumentImpl assign()");
          }
  
          //now add this child node.
          addChildNode(docChild);
        }
      } //for num of query groups
    }
    
  }
  
  /**
   * Binds parameters 1 to n in linkAttr order using the parent's value for each column name;
   * nothing is bound when linkAttr is null. Number types go through BigDecimal of the text form,
   * date types need a java.sql.Date value or the cast throws, and everything else is bound as
   * text.
   */
  public void bind(PreparedStatement statement,IndexableDocument parentDoc)
         throws SQLException
  {
    // set all link attribute values
    if(linkAttr == null) return;
    
    for(int i = 0;i<linkAttr.length;i++)
    {
      String fieldName = linkAttr[i].getColumnName();
      Object obj    = parentDoc.getFieldValue(fieldName);

      // if obj is null, setting it to null type.
      if(obj==null)
      {statement.setObject(i+1, null);}
      else if(linkAttr[i].getJavaType() == oracle.jbo.domain.Number.class)
      {statement.setBigDecimal(i+1, new BigDecimal(obj.toString()));}
      else if(linkAttr[i].getJavaType() == Date.class)
        {statement.setDate(i+1, (java.sql.Date)obj);}
      else
      {statement.setString(i+1, obj.toString());}
    }
  }

  
  /****************************************************************************
   * Setting the global attributes.
   *
   * @param   - attrName , attrVal
   *
   * @return  - nothing 
   *
  /****************************************************************************
  */
  private void setAttribute(int attrName, String attrValue)
  {
    // DRIVING_TABLE and APP_CODE also set this document's own table name and app code, even
    // without a searchable object; the other keys take effect only when one exists, and the
    // else-if chain applies at most one branch per key.
    SearchableObject so = getSearchableObject();
    
    if (DRIVING_TABLE == attrName)
      setTableName(attrValue);
      
    if (APP_CODE == attrName)
      setAppShortCode(attrValue);
                  
    if(so != null)
    {
      if (SEARCH_SERVICE_PLUG_IN == attrName)
        so.setPlugInName(attrValue);
      else if (VISIBILITY_LEVEL == attrName)
        so.setVisibilityLevel(attrValue);
      else if (UI_FUNCTION == attrName)
        so.setUIFunction(attrValue);
      else if (EVENT_OPTION == attrName)
        so.setChangeEvent(attrValue);
      else if (DRIVING_TABLE == attrName)
        so.setDrivingTableName(attrValue);
      else if (DISPLAY_NAME == attrName)
        so.setDisplayName(attrValue);
      else if (APP_CODE == attrName)
        so.setAppShortCode(attrValue);
      else if (NOTIFICATION_OPTION == attrName)
        so.setChangeNotification("true".equals(attrValue));
      else if (UNION_TO == attrName)
        so.setUnionToSVO(attrValue);
    }
  }
  
  /*************************************************************************
   * create a field from an entity attribute definition.
   * 
   *
  /*************************************************************************
   */
  private FieldDefinitionImpl createFieldDefinition(
                          String entityAlias,
                          EntityAttrDef        entityAttrDef)
  {
    // Names the field "alias.attrName", e.g. "E.EMP_ID"; the binding is the attribute alias, which
    // EntityAttrDefImpl returns as the attribute name when no alias is set.
    if(entityAttrDef.getAttrName() == null) return null;
    
    //create a field object
    FieldDefinitionImpl fd = new FieldDefinitionImpl(entityAlias +"."+entityAttrDef.getAttrName());

    fd.setBinding(entityAttrDef.getAttrAlias());

    fd.setColumnName(entityAttrDef.getAttrName());
    
    fd.setName(entityAttrDef.getAttrDisplayName());

    fd.setDataType(entityAttrDef.getDataType());

    return fd;
  }

}
