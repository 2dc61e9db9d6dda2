package oracle.apps.fnd.cp.delivery.server;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.apps.fnd.oam.sdk.util.VaultUtil;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one IPP printer delivery, keyed by delivery id. The password is never kept in the
 * row: its accessors read and write the vault under the delivery id instead.
 */
public class IPPPrintersEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: IPPPrintersEOImpl.java 120.0.12010000.2 2010/04/21 09:46:31 devuser noship $";
  /**
   * Evaluated once when the class loads, so the header version is recorded on first use of the
   * class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes must match the attribute order in the entity definition, since
   * getAttributeInternal, setAttributeInternal and both accessor switches address attributes by
   * them.
   */
  public static final int DELIVERYID = 0;
  public static final int IPPHOST = 1;
  public static final int IPPPORT = 2;
  public static final int IPPPRINTERNAME = 3;
  public static final int IPPAUTHTYPE = 4;
  public static final int IPPUSERNAME = 5;
  /**
   * The password keeps its slot so the framework can still address the attribute, but
   * setIppPassword always leaves its stored value null.
   */
  public static final int IPPPASSWORD = 6;
  public static final int IPPENCTYPE = 7;
  public static final int IPPUSEFULLURL = 8;
  public static final int IPPUSECHUNKEDBODY = 9;
  public static final int IPPATTRIBUTECHARSET = 10;
  public static final int IPPNATURALLANGUAGE = 11;
  public static final int IPPJOBNAME = 12;
  public static final int IPPCOPIES = 13;
  public static final int IPPSIDES = 14;
  public static final int IPPORIENTATIONS = 15;
  public static final int IPPDOCUMENTFORMAT = 16;
  public static final int IPPPAGERANGES = 17;
  public static final int SUPPORTFAX = 18;
  public static final int CREATEDBY = 19;
  public static final int CREATIONDATE = 20;
  public static final int LASTUPDATEDBY = 21;
  public static final int LASTUPDATEDATE = 22;
  public static final int LASTUPDATELOGIN = 23;

  /**This is the default constructor (do not remove)
   */
  public IPPPrintersEOImpl()
  {
  }


  /**
   * Definition shared by all instances, filled on the first call to getDefinitionObject and kept
   * for the life of the class.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * @return the definition object for this instance class.
   */
  public synchronized static EntityDefImpl getDefinitionObject(){
    // The method is synchronized, so concurrent first calls do the lookup once and later calls
    // return the cached object.
    if (mDefinitionObject == null){
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.delivery.server.IPPPrintersEO");
    }
    return (EntityDefImpl) mDefinitionObject;
  }


  /**Gets the attribute delivery_id
   */
  public oracle.jbo.domain.Number getDeliveryId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(DELIVERYID);
  }

  /**Sets <code>value</code> as the attribute delivery_id
   */
  public void setDeliveryId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DELIVERYID, value);
  }

  /**Gets the attribute ipp_host
   */
  public String getIppHost()
  {
    return (String) getAttributeInternal(IPPHOST);
  }

  /**Sets <code>value</code> as the attribute ipp_host
   */
  public void setIppHost(String value)
  {
    setAttributeInternal(IPPHOST, value);
  }

  /**Gets the attribute ipp_port
   */
  public oracle.jbo.domain.Number getIppPort()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(IPPPORT);
  }

  /**Sets <code>value</code> as the attribute ipp_port
   */
  public void setIppPort(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(IPPPORT, value);
  }

  /**Gets the attribute ipp_printer_name
   */
  public String getIppPrinterName()
  {
    return (String) getAttributeInternal(IPPPRINTERNAME);
  }

  /**Sets <code>value</code> as the attribute ipp_printer_name
   */
  public void setIppPrinterName(String value)
  {
    setAttributeInternal(IPPPRINTERNAME, value);
  }

  /**Gets the attribute ipp_authtype
   */
  public String getIppAuthtype()
  {
    return (String) getAttributeInternal(IPPAUTHTYPE);
  }

  /**Sets <code>value</code> as the attribute ipp_authtype
   */
  public void setIppAuthtype(String value)
  {
    setAttributeInternal(IPPAUTHTYPE, value);
  }

  /**Gets the attribute ipp_username
   */
  public String getIppUsername()
  {
    return (String) getAttributeInternal(IPPUSERNAME);
  }

  /**Sets <code>value</code> as the attribute ipp_username
   */
  public void setIppUsername(String value)
  {
    setAttributeInternal(IPPUSERNAME, value);
  }


  /**Gets the ipp password from the vault, keyed by the delivery id
   */
  public String getIppPassword()
  {
    // The vault is read through the JDBC connection of this entity's transaction.
    OADBTransaction tx = (OADBTransaction)getOADBTransaction();
    Connection cn = tx.getJdbcConnection();
    oracle.jbo.domain.Number deliveryId = getDeliveryId();
    String result = null;
    try {
      // With no delivery id there is no vault key, so null is returned. A SQLException from the
      // lookup is rethrown as a JboException.
      if (deliveryId !=null)
      {
         // The key is the delivery id as a string under "FND"; for example, delivery id 1234 is
         // looked up as "1234".
         result= VaultUtil.get(cn, "FND",deliveryId.toString());
      }
    } catch (SQLException e)
    {
      throw new JboException(e);
    }
    return result;
  }

  /**Stores <code>value</code> in the vault, keyed by the delivery id;
   * the attribute ipp_password itself is always cleared
   */
  public void setIppPassword(String value)
  {
    OADBTransaction tx = (OADBTransaction)getOADBTransaction();
    Connection cn = tx.getJdbcConnection();
    oracle.jbo.domain.Number deliveryId = getDeliveryId();
    try {
    // The vault is written only when the delivery id is already known. A new row therefore needs
    // its id, which create assigns, before the password is set; otherwise the value is not stored
    // anywhere.
    if (deliveryId !=null)
    {
      // The value goes to VaultUtil.put as passed, including null.
      VaultUtil.put(cn,"FND",deliveryId.toString(),value);
    }
 
 } catch (SQLException e)
 {
   throw new JboException(e);
 }
     // Runs after the vault write succeeds or is skipped, so the row itself never holds the password.
     setAttributeInternal(IPPPASSWORD,null);
  }

  /**Gets the attribute ipp_enctype
   */
  public String getIppEnctype()
  {
    return (String) getAttributeInternal(IPPENCTYPE);
  }

  /**Sets <code>value</code> as the attribute ipp_enctype
   */
  public void setIppEnctype(String value)
  {
    setAttributeInternal(IPPENCTYPE, value);
  }

  /**Gets the attribute ipp_use_full_url
   */
  public String getIppUseFullUrl()
  {
    return (String) getAttributeInternal(IPPUSEFULLURL);
  }

  /**Sets <code>value</code> as the attribute ipp_use_full_url
   */
  public void setIppUseFullUrl(String value)
  {
    setAttributeInternal(IPPUSEFULLURL, value);
  }

  /**Gets the attribute ipp_use_chunked_body
   */
  public String getIppUseChunkedBody()
  {
    return (String) getAttributeInternal(IPPUSECHUNKEDBODY);
  }

  /**Sets <code>value</code> as the attribute ipp_use_chunked_body
   */
  public void setIppUseChunkedBody(String value)
  {
    setAttributeInternal(IPPUSECHUNKEDBODY, value);
  }

  /**Gets the attribute ipp_attribute_charset
   */
  public String getIppAttributeCharset()
  {
    return (String) getAttributeInternal(IPPATTRIBUTECHARSET);
  }

  /**Sets <code>value</code> as the attribute ipp_attribute_charset
   */
  public void setIppAttributeCharset(String value)
  {
    setAttributeInternal(IPPATTRIBUTECHARSET, value);
  }

  /**Gets the attribute ipp_natural_language
   */
  public String getIppNaturalLanguage()
  {
    return (String) getAttributeInternal(IPPNATURALLANGUAGE);
  }

  /**Sets <code>value</code> as the attribute ipp_natural_language
   */
  public void setIppNaturalLanguage(String value)
  {
    setAttributeInternal(IPPNATURALLANGUAGE, value);
  }

  /**Gets the attribute ipp_job_name
   */
  public String getIppJobName()
  {
    return (String) getAttributeInternal(IPPJOBNAME);
  }

  /**Sets <code>value</code> as the attribute ipp_job_name
   */
  public void setIppJobName(String value)
  {
    setAttributeInternal(IPPJOBNAME, value);
  }

  /**Gets the attribute ipp_copies
   */
  public oracle.jbo.domain.Number getIppCopies()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(IPPCOPIES);
  }

  /**Sets <code>value</code> as the attribute ipp_copies
   */
  public void setIppCopies(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(IPPCOPIES, value);
  }

  /**Gets the attribute ipp_sides
   */
  public String getIppSides()
  {
    return (String) getAttributeInternal(IPPSIDES);
  }

  /**Sets <code>value</code> as the attribute ipp_sides
   */
  public void setIppSides(String value)
  {
    setAttributeInternal(IPPSIDES, value);
  }

  /**Gets the attribute ipp_orientations
   */
  public String getIppOrientations()
  {
    return (String) getAttributeInternal(IPPORIENTATIONS);
  }

  /**Sets <code>value</code> as the attribute ipp_orientations
   */
  public void setIppOrientations(String value)
  {
    setAttributeInternal(IPPORIENTATIONS, value);
  }

  /**Gets the attribute ipp_document_format
   */
  public String getIppDocumentFormat()
  {
    return (String) getAttributeInternal(IPPDOCUMENTFORMAT);
  }

  /**Sets <code>value</code> as the attribute ipp_document_format
   */
  public void setIppDocumentFormat(String value)
  {
    setAttributeInternal(IPPDOCUMENTFORMAT, value);
  }

  /**Gets the attribute ipp_page_ranges
   */
  public String getIppPageRanges()
  {
    return (String) getAttributeInternal(IPPPAGERANGES);
  }

  /**Sets <code>value</code> as the attribute ipp_page_ranges
   */
  public void setIppPageRanges(String value)
  {
    setAttributeInternal(IPPPAGERANGES, value);
  }

  /**Gets the attribute support_fax
   */
  public String getSupportFax()
  {
    return (String) getAttributeInternal(SUPPORTFAX);
  }

  /**Sets <code>value</code> as the attribute support_fax
   */
  public void setSupportFax(String value)
  {
    setAttributeInternal(SUPPORTFAX, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Each case must use the index constant of the accessor it calls; any index not listed here is
    // handled by the superclass.
    switch (index) {
      case DELIVERYID: 
        return getDeliveryId();
      case IPPHOST: 
        return getIppHost();
      case IPPPORT: 
        return getIppPort();
      case IPPPRINTERNAME: 
        return getIppPrinterName();
      case IPPAUTHTYPE: 
        return getIppAuthtype();
      case IPPUSERNAME: 
        return getIppUsername();
      // Routed to getIppPassword, so generic attribute reads fetch the password from the vault
      // rather than from the row.
      case IPPPASSWORD: 
        return getIppPassword();
      case IPPENCTYPE: 
        return getIppEnctype();
      case IPPUSEFULLURL: 
        return getIppUseFullUrl();
      case IPPUSECHUNKEDBODY: 
        return getIppUseChunkedBody();
      case IPPATTRIBUTECHARSET: 
        return getIppAttributeCharset();
      case IPPNATURALLANGUAGE: 
        return getIppNaturalLanguage();
      case IPPJOBNAME: 
        return getIppJobName();
      case IPPCOPIES: 
        return getIppCopies();
      case IPPSIDES: 
        return getIppSides();
      case IPPORIENTATIONS: 
        return getIppOrientations();
      case IPPDOCUMENTFORMAT: 
        return getIppDocumentFormat();
      case IPPPAGERANGES: 
        return getIppPageRanges();
      case SUPPORTFAX: 
        return getSupportFax();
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
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Must mirror getAttrInvokeAccessor; each value is cast to the type of its setter, and a value
    // of the wrong type fails with ClassCastException.
    switch (index) {
      case DELIVERYID: 
        setDeliveryId((oracle.jbo.domain.Number)value);
        return;
      case IPPHOST: 
        setIppHost((String)value);
        return;
      case IPPPORT: 
        setIppPort((oracle.jbo.domain.Number)value);
        return;
      case IPPPRINTERNAME: 
        setIppPrinterName((String)value);
        return;
      case IPPAUTHTYPE: 
        setIppAuthtype((String)value);
        return;
      case IPPUSERNAME: 
        setIppUsername((String)value);
        return;
      // Routed to setIppPassword, so generic attribute writes go to the vault and clear the row
      // value.
      case IPPPASSWORD: 
        setIppPassword((String)value);
        return;
      case IPPENCTYPE: 
        setIppEnctype((String)value);
        return;
      case IPPUSEFULLURL: 
        setIppUseFullUrl((String)value);
        return;
      case IPPUSECHUNKEDBODY: 
        setIppUseChunkedBody((String)value);
        return;
      case IPPATTRIBUTECHARSET: 
        setIppAttributeCharset((String)value);
        return;
      case IPPNATURALLANGUAGE: 
        setIppNaturalLanguage((String)value);
        return;
      case IPPJOBNAME: 
        setIppJobName((String)value);
        return;
      case IPPCOPIES: 
        setIppCopies((oracle.jbo.domain.Number)value);
        return;
      case IPPSIDES: 
        setIppSides((String)value);
        return;
      case IPPORIENTATIONS: 
        setIppOrientations((String)value);
        return;
      case IPPDOCUMENTFORMAT: 
        setIppDocumentFormat((String)value);
        return;
      case IPPPAGERANGES: 
        setIppPageRanges((String)value);
        return;
      case SUPPORTFAX: 
        setSupportFax((String)value);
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
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute created_by
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute created_by
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute creation_date
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute creation_date
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute last_updated_by
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute last_updated_by
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute last_update_date
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute last_update_date
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute last_update_login
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute last_update_login
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Fills the key and the who columns once the superclass create has run.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    OADBTransaction tx = (OADBTransaction)getOADBTransaction();
    // The id is taken from the transaction value stored under DELIVERY_SEQ, so that value must be
    // set before a row is created; it must hold a Number or the cast fails.
    oracle.jbo.domain.Number deliveryId = (oracle.jbo.domain.Number)tx.getValue("DELIVERY_SEQ");
    // setIppPassword keys its vault entry by this id, so a password should be set only after
    // create returns.
    setDeliveryId(deliveryId);
    // Both dates come from the database clock rather than the middle-tier clock.
    setLastUpdateDate(tx.getCurrentDBDate());
    // The created-by, last-updated-by and last-update-login columns all receive the transaction's
    // user id.
    setLastUpdatedBy( new oracle.jbo.domain.Number(((OADBTransaction)getOADBTransaction()).getUserId()));
    setLastUpdateLogin(new oracle.jbo.domain.Number(((OADBTransaction)getOADBTransaction()).getUserId()));
    setCreationDate(tx.getCurrentDBDate());
    setCreatedBy( new oracle.jbo.domain.Number(((OADBTransaction)getOADBTransaction()).getUserId()));
  }

  /**Creates a Key with the given attribute value(s).
  */
  public static Key createPrimaryKey(oracle.jbo.domain.Number deliveryId)
  {
    // The primary key is the delivery id alone; it must stay in step with the key declared in the
    // entity definition.
    return new Key(new Object[]
      {
      deliveryId
      }
    );
  }




}
