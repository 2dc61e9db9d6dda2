/*
 * Holds one translated cache-component row as an entity whose values sit in numbered attribute
 * slots 0 to 10. Each typed getter and setter reads or writes its slot through
 * getAttributeInternal and setAttributeInternal, and the two invoke-accessor switches route
 * index-based access to those typed methods, deferring unknown indexes to the superclass. Slot 10
 * links the row to its CacheComponentEOImpl. The key pairs the component id with a language, and
 * the entity definition is looked up by name once and then reused by every caller.
 */
package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---    CacheComponentTLEOImpl
// ---
// ---    Description:
// ---    This is a database Impl class for the translated cache
// ---    component entity.
//  ---------------------------------------------------------------------------
public class CacheComponentTLEOImpl extends OAEntityImpl
{

  public static final String RCS_ID="$Header: CacheComponentTLEOImpl.java 120.0 2005/05/07 08:14:18 appldev noship $";

  /**
   *
   * Attribute indexes used by the accessors. do not modify.
   */

  protected static final int CACOMPID = 0;
  /**
   * These indexes are shared by every accessor and by both switch statements, so changing one
   * value without the others would send a value to the wrong slot.
   */
  protected static final int LANGUAGE = 1;
  protected static final int SOURCELANG = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int SECURITYGROUPID = 9;
  /**
   * Only the get switch has a case for this slot. An index-based set of slot 10 finds no case in
   * setAttrInvokeAccessor and goes to the superclass; setCacheComponentEO writes the slot
   * directly.
   */
  protected static final int CACHECOMPONENTEO = 10;

  /**
   * Static and shared by all instances; it stays null until the first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;


  /**
   * Synchronization keeps the check and the assignment as one step, so threads calling at the same
   * time see a single lookup result. If findDefObject returns null, the field stays null and the
   * next call tries the lookup again.
   */
  public static synchronized EntityDefImpl getDefinitionObject( )
  {
    if (mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
        "oracle.apps.fnd.cache.server.CacheComponentTLEO");
    }
    return mDefinitionObject;
  }


  /**
   *
   * Get attribute value of CaCompId 
   */
  public oracle.jbo.domain.Number getCaCompId( )
  {
    // The cast throws ClassCastException if the slot holds something other than a Number, while a
    // null slot returns null.
    return (oracle.jbo.domain.Number)getAttributeInternal(CACOMPID);
  }

  /**
   *
   * Set attribute value of CaCompId 
   */
  public void setCaCompId(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(CACOMPID, value);
  }

  /**
   *
   * Get attribute value of Language 
   */
  public String getLanguage( )
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   *
   * Set attribute value of Language 
   */
  public void setLanguage(String value)
  { 
      setAttributeInternal(LANGUAGE, value);
  }

  /**
   *
   * Get attribute value of SourceLang 
   */
  public String getSourceLang( )
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**
   *
   * Set attribute value of SourceLang 
   */
  public void setSourceLang(String value)
  { 
      setAttributeInternal(SOURCELANG, value);
  }

  /**
   *
   * Get attribute value of Description 
   */
  public String getDescription( )
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   *
   * Set attribute value of Description 
   */
  public void setDescription(String value)
  { 
      setAttributeInternal(DESCRIPTION, value);
  }

  /**
   *
   * Get attribute value of CreatedBy 
   */
  public oracle.jbo.domain.Number getCreatedBy( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   *
   * Set attribute value of CreatedBy 
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(CREATEDBY, value);
  }

  /**
   *
   * Get attribute value of CreationDate 
   */
  public Date getCreationDate( )
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   *
   * Set attribute value of CreationDate 
   */
  public void setCreationDate(Date value)
  { 
      setAttributeInternal(CREATIONDATE, value);
  }

  /**
   *
   * Get attribute value of LastUpdatedBy 
   */
  public oracle.jbo.domain.Number getLastUpdatedBy( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   *
   * Set attribute value of LastUpdatedBy 
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Date getLastUpdateDate( )
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   *
   * Set attribute value of LastUpdateDate 
   */
  public void setLastUpdateDate(Date value)
  { 
      setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   *
   * Get attribute value of LastUpdateLogin 
   */
  public oracle.jbo.domain.Number getLastUpdateLogin( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   *
   * Set attribute value of LastUpdateLogin 
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   *
   * Get attribute value of SecurityGroupId 
   */
  public oracle.jbo.domain.Number getSecurityGroupId( )
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   *
   * Set attribute value of SecurityGroupId 
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  { 
      setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   *
   * getAttrInvokeAccessor: generated method. do not modify
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
              throws Exception
  {
    // Each case returns the typed getter's result, so index-based reads see the same value as
    // direct getter calls.
    switch (index)
    {
      case CACOMPID:
        return getCaCompId();
      case LANGUAGE:
        return getLanguage();
      case SOURCELANG:
        return getSourceLang();
      case DESCRIPTION:
        return getDescription();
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
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case CACHECOMPONENTEO:
        return getCacheComponentEO();
      // Any index outside 0 to 10 is left to the superclass.
      default:
      {
        return super.getAttrInvokeAccessor(index, attrDef);
      }
    }
  }

  /**
   *
   * setAttrInvokeAccessor: generated method. do not modify
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
              throws Exception
  {
    // Every case returns right after its setter, so control never falls into the default branch. A
    // value of the wrong type fails at the cast before anything is stored, while null passes the
    // cast and is stored as null.
    switch (index)
    {
      case CACOMPID:
        setCaCompId((oracle.jbo.domain.Number)value);
        return;
      case LANGUAGE:
        setLanguage((String)value);
        return;
      case SOURCELANG:
        setSourceLang((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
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
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      // This covers index 10 and any index beyond it, because no case above handles them.
      default:
      {
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
    }
  }

  public CacheComponentEOImpl getCacheComponentEO()
  {
    // Returns the base CacheComponentEOImpl row held in slot 10, cast from the stored attribute.
    return (CacheComponentEOImpl)getAttributeInternal(CACHECOMPONENTEO);
  }

  public void setCacheComponentEO(CacheComponentEOImpl value)
  { 
      // Stores the entity reference directly in slot 10; index-based sets of this slot do not come
      // here.
      setAttributeInternal(CACHECOMPONENTEO, value);
  }


  /**
   *
   * Creates the primary key for a translated cache component row.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number caCompId,String language)
  {
    // Key parts follow the order id then language, so for example an id of 5 with "US" gives the
    // key (5, "US"). Passing them in the other order builds a different key.
    return new Key(new Object[] {caCompId,language});
  }

  protected void validateEntity()
  {
    // The superclass checks are the only ones run, because this override adds no rule of its own.
    super.validateEntity();
  }
}
