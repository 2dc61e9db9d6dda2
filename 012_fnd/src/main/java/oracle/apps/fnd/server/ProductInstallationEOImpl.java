package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.EntityDefImpl;

public class ProductInstallationEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes
   */
  protected static final int APPLICATIONID = 0;
  protected static final int ORACLEID = 1;
  protected static final int LASTUPDATEDATE = 2;
  protected static final int LASTUPDATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int PRODUCTVERSION = 7;
  protected static final int STATUS = 8;
  protected static final int INDUSTRY = 9;
  protected static final int TABLESPACE = 10;
  protected static final int INDEXTABLESPACE = 11;
  protected static final int TEMPORARYTABLESPACE = 12;
  protected static final int SIZINGFACTOR = 13;
  protected static final int INSTALLGROUPNUM = 14;
  protected static final int DBSTATUS = 15;
  protected static final int PATCHLEVEL = 16;
  public static final String RCS_ID="$Header: ProductInstallationEOImpl.java 120.0 2005/05/07 11:10:48 buildacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  // determines if a product is installed
  public boolean isInstalled(oracle.jbo.domain.Number productID)
  {
    ProductInstallationEOImpl pi;  

    try
    { 
      Object aLookupKey[] = new Object[1];
      aLookupKey[0] = productID;

      pi = (ProductInstallationEOImpl)getDefinitionObject().
      findByPrimaryKey((OADBTransactionImpl)getOADBTransaction(), 
  	    	       new Key(aLookupKey));
      
      return pi.getStatus().equals("I");
    }
    catch(Exception e)
    {
      return false;
    }
  }


  /**
   * This method return the definition object for your entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if( mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.server.ProductInstallationEO");
    }
    return mDefinitionObject;
  }
    
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }
  
    
  public void remove()
  {
    super.remove();
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute OracleId
   */
  public oracle.jbo.domain.Number getOracleId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORACLEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute OracleId
   */
  public void setOracleId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORACLEID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ProductVersion
   */
  public String getProductVersion()
  {
    return (String)getAttributeInternal(PRODUCTVERSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProductVersion
   */
  public void setProductVersion(String value)
  {
    setAttributeInternal(PRODUCTVERSION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Industry
   */
  public String getIndustry()
  {
    return (String)getAttributeInternal(INDUSTRY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Industry
   */
  public void setIndustry(String value)
  {
    setAttributeInternal(INDUSTRY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Tablespace
   */
  public String getTablespace()
  {
    return (String)getAttributeInternal(TABLESPACE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Tablespace
   */
  public void setTablespace(String value)
  {
    setAttributeInternal(TABLESPACE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IndexTablespace
   */
  public String getIndexTablespace()
  {
    return (String)getAttributeInternal(INDEXTABLESPACE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IndexTablespace
   */
  public void setIndexTablespace(String value)
  {
    setAttributeInternal(INDEXTABLESPACE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TemporaryTablespace
   */
  public String getTemporaryTablespace()
  {
    return (String)getAttributeInternal(TEMPORARYTABLESPACE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TemporaryTablespace
   */
  public void setTemporaryTablespace(String value)
  {
    setAttributeInternal(TEMPORARYTABLESPACE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SizingFactor
   */
  public oracle.jbo.domain.Number getSizingFactor()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SIZINGFACTOR);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SizingFactor
   */
  public void setSizingFactor(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SIZINGFACTOR, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstallGroupNum
   */
  public oracle.jbo.domain.Number getInstallGroupNum()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTALLGROUPNUM);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstallGroupNum
   */
  public void setInstallGroupNum(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTALLGROUPNUM, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DbStatus
   */
  public String getDbStatus()
  {
    return (String)getAttributeInternal(DBSTATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DbStatus
   */
  public void setDbStatus(String value)
  {
    setAttributeInternal(DBSTATUS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PatchLevel
   */
  public String getPatchLevel()
  {
    return (String)getAttributeInternal(PATCHLEVEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PatchLevel
   */
  public void setPatchLevel(String value)
  {
    setAttributeInternal(PATCHLEVEL, value);
  }

  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, oracle.jbo.domain.Number oracleId)
  {
    return new Key(new Object[]{applicationId, oracleId});
  }
  
  private static OAEntityDefImpl mDefinitionObject;
}
