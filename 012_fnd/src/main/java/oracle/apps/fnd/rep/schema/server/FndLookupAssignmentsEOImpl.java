/*
 * Represents one row with fifteen indexed attributes: an id, a lookup type and code, an object
 * name, five instance values, a sequence and five who columns. Framework reads and writes arrive
 * by index at getAttrInvokeAccessor and setAttrInvokeAccessor. These switch to typed getters and
 * setters that read or write the stored value through getAttributeInternal and
 * setAttributeInternal. Unlike the entities here whose who-column setters are empty, this one
 * stores all five who values like any other attribute. The entity definition is found by name on
 * first request and cached in a static field, and createPrimaryKey builds a four-part key for row
 * lookup.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndLookupAssignmentsEOImpl extends OAEntityImpl 
{
  /**
   * These constants are public, so code outside this class can pass them to index-based attribute
   * methods. Each must match the attribute's position in the entity definition, or reads and
   * writes would land on the wrong attribute.
   */
  public static final int LOOKUPASSIGNMENTID    = 0;
  public static final int LOOKUPTYPE              = 1;
  public static final int LOOKUPCODE              = 2;
  public static final int OBJNAME                 = 3;
  /**
   * Indexes 4 to 8 are five String attributes; only the one at index 4 takes part in
   * createPrimaryKey.
   */
  public static final int INSTANCEPK1VALUE        = 4;
  public static final int INSTANCEPK2VALUE        = 5;
  public static final int INSTANCEPK3VALUE        = 6;
  public static final int INSTANCEPK4VALUE        = 7;
  public static final int INSTANCEPK5VALUE        = 8;
  public static final int SEQUENCE                = 9;
  /**
   * The who columns at indexes 10 to 14 have working getters and setters here, so values written
   * to them are actually stored.
   */
  public static final int CREATEDBY               = 10;
  public static final int CREATIONDATE            = 11;
  public static final int LASTUPDATEDBY           = 12;
  public static final int LASTUPDATEDATE          = 13;
  public static final int LASTUPDATELOGIN         = 14;

    /**
     * This is the default constructor.
     */
    public FndLookupAssignmentsEOImpl() {
    }

    /**
     * Returns the typed getter's value for every index from 0 to 14 and sends any other index to
     * the superclass. Example: attr 9 returns getSequence(), and attr 13 returns
     * getLastUpdateDate().
     */
    protected Object getAttrInvokeAccessor(int attr, 
                                           AttributeDefImpl attrDef) throws
      Exception {
        switch (attr) {
          
        case LOOKUPASSIGNMENTID:
          return getLookupAssignmentId();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();  
        case OBJNAME:
            return getObjName(); 
        case INSTANCEPK1VALUE:
            return getInstancePk1Value();  
        case INSTANCEPK2VALUE:
            return getInstancePk2Value();  
        case INSTANCEPK3VALUE:
            return getInstancePk3Value();  
        case INSTANCEPK4VALUE:
            return getInstancePk4Value();  
        case INSTANCEPK5VALUE:
            return getInstancePk5Value();  
        case SEQUENCE:
            return getSequence();   
        case CREATEDBY:
            return getCreatedBy();   
        case CREATIONDATE:
            return getCreationDate();   
        case LASTUPDATEDBY:
            return getLastUpdatedBy();   
        case LASTUPDATEDATE:
            return getLastUpdateDate();   
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();   
        default:
            return super.getAttrInvokeAccessor(attr, attrDef);
        }
    }

    /**
     * Every index from 0 to 14, including the who columns, has a case that casts value and calls
     * the typed setter. A value of the wrong type throws ClassCastException, null passes through
     * the cast, and any other index goes to the superclass.
     */
    protected void setAttrInvokeAccessor(int attr, Object value, 
                                         AttributeDefImpl attrDef) throws
      Exception {
        switch (attr) {
          
        case LOOKUPASSIGNMENTID:
           setLookupAssignmentId((oracle.jbo.domain.Number)value);
           return;
        case LOOKUPTYPE:
           setLookupType((String)value);
           return;
        case LOOKUPCODE:
           setLookupCode((String)value);
           return;
        case OBJNAME:
           setObjName((String)value);
           return;
        case INSTANCEPK1VALUE:
           setInstancePk1Value((String)value);
           return;
        case INSTANCEPK2VALUE:
           setInstancePk2Value((String)value);
           return;
        case INSTANCEPK3VALUE:
           setInstancePk3Value((String)value);
           return;    
        case INSTANCEPK4VALUE:
           setInstancePk4Value((String)value);
           return;   
        case INSTANCEPK5VALUE:
           setInstancePk5Value((String)value);
           return;  
        case SEQUENCE:
           setSequence((oracle.jbo.domain.Number)value);
           return;
        case CREATEDBY:
           setCreatedBy((oracle.jbo.domain.Number)value);
           return;  
        case CREATIONDATE:
           setCreationDate((Date)value);
           return;
        case LASTUPDATEDBY:
           setLastUpdatedBy((oracle.jbo.domain.Number)value);
           return;
        case LASTUPDATEDATE:
           setLastUpdateDate((Date)value);
           return;
        case LASTUPDATELOGIN:
           setLastUpdateLogin((oracle.jbo.domain.Number)value);
           return;
        default:
                super.setAttrInvokeAccessor(attr, value, attrDef);
            return;
        }
    }

  /**
   * Shared by all instances and written only inside the synchronized getDefinitionObject below.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Finds the definition by full name on the first call and caches it. Synchronization keeps
   * concurrent first calls from racing on the null check. A null lookup result is retried on the
   * next call, and a definition that is not an OAEntityDefImpl fails the cast.
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    if (mDefinitionObject == null) 
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupAssignmentsEO");
    }
    return mDefinitionObject;
  }

  public static final String RCS_ID="$Header: FndLookupAssignmentsEOImpl.java 120.0.12010000.2 2009/09/09 17:23:31 devuser ship $";
  /**
   * The static final field makes this registration run once, during class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  public void setLookupType(String value) 
  {
    setAttributeInternal(LOOKUPTYPE, 
                         value);
  }

  public String getLookupType() 
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  public void setLookupCode(String value) {
     setAttributeInternal(LOOKUPCODE, value);
  }

  public String getLookupCode() {
     return (String)getAttributeInternal(LOOKUPCODE);
  } 

  public void setInstancePk1Value(String value) {
     setAttributeInternal(INSTANCEPK1VALUE, value);
  }

  public String getInstancePk1Value() {
     return (String)getAttributeInternal(INSTANCEPK1VALUE);
  }

    public void setInstancePk2Value(String value) {
       setAttributeInternal(INSTANCEPK2VALUE, value);
    }

    public String getInstancePk2Value() {
       return (String)getAttributeInternal(INSTANCEPK2VALUE);
    }

  public void setInstancePk3Value(String value) {
     setAttributeInternal(INSTANCEPK3VALUE, value);
  }

  public String getInstancePk3Value() {
     return (String)getAttributeInternal(INSTANCEPK3VALUE);
  } 

  public void setInstancePk4Value(String value) {
     setAttributeInternal(INSTANCEPK4VALUE, value);
  }

  public String getInstancePk4Value() {
     return (String)getAttributeInternal(INSTANCEPK4VALUE);
  }

  public void setInstancePk5Value(String value) {
     setAttributeInternal(INSTANCEPK5VALUE, value);
  }

  public String getInstancePk5Value() {
     return (String)getAttributeInternal(INSTANCEPK5VALUE);
  }

  public oracle.jbo.domain.Number getSequence() {
     return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
  }

  public void setSequence(oracle.jbo.domain.Number value) {
     setAttributeInternal(SEQUENCE, value);
  } 

  public String getObjName() {
     return (String)getAttributeInternal(OBJNAME);
  }

  public void setObjName(String value) {
     setAttributeInternal(OBJNAME, value);
  } 

  /**
   * LookupAssignmentId sits at index 0, yet it is not among the values createPrimaryKey uses.
   */
  public oracle.jbo.domain.Number getLookupAssignmentId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LOOKUPASSIGNMENTID);
  }

  public void setLookupAssignmentId(oracle.jbo.domain.Number value) {
    setAttributeInternal(LOOKUPASSIGNMENTID, value);
  }

  public oracle.jbo.domain.Number getCreatedBy() {
     return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Unlike the empty who-column setters in the neighbouring entities, this one stores the value
   * through setAttributeInternal.
   */
  public void setCreatedBy(oracle.jbo.domain.Number createdBy) 
  {
     setAttributeInternal(CREATEDBY, createdBy);
  }

  public Date getCreationDate() {
     return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Date here is oracle.jbo.domain.Date, from the import, not java.util.Date.
   */
  public void setCreationDate(Date creationDate) 
  {
     setAttributeInternal(CREATIONDATE, creationDate);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy() {
     return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number lastUpdatedBy) 
  {
     setAttributeInternal(LASTUPDATEDBY, lastUpdatedBy);
  }

  public Date getLastUpdateDate() {
     return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Stores the value like any other attribute, so whatever the caller passes becomes the row's
   * LastUpdateDate.
   */
  public void setLastUpdateDate(Date lastUpdateDate) 
  {
     setAttributeInternal(LASTUPDATEDATE, lastUpdateDate);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin() {
     return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number lastUpdateLogin) 
  {
     setAttributeInternal(LASTUPDATELOGIN, lastUpdateLogin);
  }


  /**
   * Creates the primary key used to find a specific lookup assignment row.
   */ 
  public static Key createPrimaryKey(String lookupType, String lookupCode,String objName,String instancePk1Value)
  {
    // Key values are in the order lookupType, lookupCode, objName, instancePk1Value. Example:
    // ("T", "C", "O", "1") matches the row whose LookupType is T, LookupCode is C, ObjName is O
    // and InstancePk1Value is 1. LookupAssignmentId and instance values 2 to 5 are not part of the
    // key.
    return new Key(new Object[]{lookupType, lookupCode,objName,instancePk1Value});
  }
}
