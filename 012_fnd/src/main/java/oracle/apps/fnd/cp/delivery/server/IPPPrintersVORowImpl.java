package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the IPP printer delivery settings, backed by the IPPPrintersEO entity. Every typed
 * getter and setter reaches its value by a fixed integer index, so each index constant, its
 * accessor pair and the two switch statements at the end must stay in step.
 */
public class IPPPrintersVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: IPPPrintersVORowImpl.java 120.0.12010000.1 2010/04/13 06:51:42 jdoe noship $";
  /**
   * Evaluated once, during class initialization, so the header string is recorded when the class
   * first loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * These constants are positions in this row's attribute list, from 0 to 23 with no gaps. Adding,
   * removing or reordering an attribute means renumbering the constants and updating both accessor
   * switches to match.
   */
  public static final int DELIVERYID = 0;
  public static final int IPPHOST = 1;
  public static final int IPPPORT = 2;
  public static final int IPPPRINTERNAME = 3;
  public static final int IPPAUTHTYPE = 4;
  public static final int IPPUSERNAME = 5;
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

  /**This is the default constructor.
   */
  public IPPPrintersVORowImpl()
  {
  }
  /**
   * Gets IPPPrintersEO entity object.
   * @return the IPPPrintersEO
   */
  public IPPPrintersEOImpl getIPPPrintersEO()
  {
    // Entity usage 0 must be an IPPPrintersEOImpl. If another entity is placed first, this cast
    // throws ClassCastException.
    return (IPPPrintersEOImpl) getEntity(0);
  }
  /**
   * Gets the attribute value for DELIVERY_ID using the alias name DeliveryId
   * @return the DeliveryId
   */
  public Number getDeliveryId()
  {
    // The cast only holds if a Number is stored at this index. An unset attribute returns null,
    // because a cast passes null through.
    return (Number)getAttributeInternal(DELIVERYID);
  }

  public void setDeliveryId(Number value)
  {
    setAttributeInternal(DELIVERYID, value);
  }
    /**
   * Gets the attribute value for IPP_HOST using the alias name IppHost
   * @return the IppHost
   */
  public String getIppHost() 
  {
    return (String)getAttributeInternal(IPPHOST);
  }

  /**
   * Sets <code>value</code> as attribute value for IPP_HOST using the alias name IppHost
   * @param value value to set the IppHost
   */
  public void setIppHost(String value)
  {
    setAttributeInternal(IPPHOST, value);
  }
   
    /**
   * Gets the attribute value for IPP_PORT using the alias name IppPort
   * @return the IppPort
   */
  public Number getIppPort()
  {
    // The port is held as a Number rather than an int, so an unset port comes back as null instead
    // of 0.
    return (Number)getAttributeInternal(IPPPORT);
  }

  
  /**
   * Sets <code>value</code> as attribute value for IPP_PRINTER_NAME using the alias name IppPrinterName
   * @param value value to set the IppPrinterName
   */
  public void setIppPrinterName(String value)
  {
    setAttributeInternal(IPPPRINTERNAME, value);
  }
   
    /**
   * Gets the attribute value for IPP_PRINTER_NAME using the alias name IppPrinterName
   * @return the IppPrinterName
   */
  public String getIppPrinterName() 
  {
    return (String)getAttributeInternal(IPPPRINTERNAME);
  }

  /**
   * Sets the attribute value for IPP_PORT using the alias name IppPort
   * @param value value to set the IppPort
   */
  public void setIppPort(Number value) 
  {
    setAttributeInternal(IPPPORT, value);
  }

   

  /**
   * Sets <code>value</code> as attribute value for IPP_AUTHTYPE using the alias name IppAuthtype
   * @param value value to set the IppAuthtype
   */
  public void setIppAuthtype(String value) 
  {
    setAttributeInternal(IPPAUTHTYPE, value);
  }
   
    /**
   * Gets the attribute value for IPP_AUTHTYPE using the alias name IppAuthtype
   * @return the IppAuthtype
   */
  public String getIppAuthtype() 
  {
    return (String)getAttributeInternal(IPPAUTHTYPE);
  }

   

  /**
   * Sets <code>value</code> as attribute value for IPP_USERNAME using the alias name IppUsername
   * @param value value to set the IppUsername
   */
  public void setIppUsername(String value)
  {
    setAttributeInternal(IPPUSERNAME, value);
  }
   
    /**
   * Gets the attribute value for IPP_USERNAME using the alias name IppUsername
   * @return the IppUsername
   */
  public String getIppUsername() 
  {
    return (String)getAttributeInternal(IPPUSERNAME);
  }

   

  /**
   * Sets <code>value</code> as attribute value for IPP_PASSWORD using the alias name IppPassword
   * @param value value to set the IppPassword
   */
  public void setIppPassword(String value) 
  {
    setAttributeInternal(IPPPASSWORD, value);
  }
   
    /**
   * Gets the attribute value for IPP_PASSWORD using the alias name IppPassword
   * @return the IppPassword
   */
  public String getIppPassword() 
  {
    return (String)getAttributeInternal(IPPPASSWORD);
  }

   

  /**
   * Sets <code>value</code> as attribute value for IPP_ENCTYPE using the alias name IppEnctype
   * @param value value to set the IppEnctype
   */
  public void setIppEnctype(String value) 
  {
    setAttributeInternal(IPPENCTYPE, value);
  }
   
    /**
   * Gets the attribute value for IPP_ENCTYPE using the alias name IppEnctype
   * @return the IppEnctype
   */
  public String getIppEnctype() 
  {
    return (String)getAttributeInternal(IPPENCTYPE);
  }

    

  /**
   * Sets <code>value</code> as attribute value for IPP_USE_FULL_URL using the alias name IppUseFullUrl
   * @param value value to set the IppUseFullUrl
   */
  public void setIppUseFullUrl(String value) 
  {
    // This flag is stored as text, not as a Boolean, so callers must compare string values.
    setAttributeInternal(IPPUSEFULLURL, value);
  }
   
    /**
   * Gets the attribute value for IPP_USE_FULL_URL using the alias name IppUseFullUrl
   * @return the IppUseFullUrl
   */
  public String getIppUseFullUrl()
  {
    return (String)getAttributeInternal(IPPUSEFULLURL);
  }

    

  /**
   * Sets <code>value</code> as attribute value for IPP_USE_CHUNKED_BODY using the alias name IppUseChunkedBody
   * @param value value to set the IppUseChunkedBody
   */
  public void setIppUseChunkedBody(String value) 
  {
    // This is held as text in the same way as IppUseFullUrl.
    setAttributeInternal(IPPUSECHUNKEDBODY, value);
  }
   
    /**
   * Gets the attribute value for IPP_USE_CHUNKED_BODY using the alias name IppUseChunkedBody
   * @return the IppUseChunkedBody
   */
  public String getIppUseChunkedBody() 
  {
    return (String)getAttributeInternal(IPPUSECHUNKEDBODY);
  }

 

  /**
   * Sets <code>value</code> as attribute value for IPP_ATTRIBUTE_CHARSET using the alias name IppAttributeCharset
   * @param value value to set the IppAttributeCharset
   */
  public void setIppAttributeCharset(String value) 
  {
    setAttributeInternal(IPPATTRIBUTECHARSET, value);
  }
   
    /**
   * Gets the attribute value for IPP_ATTRIBUTE_CHARSET using the alias name IppAttributeCharset
   * @return the IppAttributeCharset
   */
  public String getIppAttributeCharset()
  {
    return (String)getAttributeInternal(IPPATTRIBUTECHARSET);
  }

    

  /**
   * Sets <code>value</code> as attribute value for IPP_NATURAL_LANGUAGE using the alias name IppNaturalLanguage
   * @param value value to set the IppNaturalLanguage
   */
  public void setIppNaturalLanguage(String value) 
  {
    setAttributeInternal(IPPNATURALLANGUAGE, value);
  }
   
    /**
   * Gets the attribute value for IPP_NATURAL_LANGUAGE using the alias name IppNaturalLanguage
   * @return the IppNaturalLanguage
   */
  public String getIppNaturalLanguage()
  {
    return (String)getAttributeInternal(IPPNATURALLANGUAGE);
  }

  

  /**
   * Sets <code>value</code> as attribute value for IPP_JOB_NAME using the alias name IppJobName
   * @param value value to set the IppJobName
   */
  public void setIppJobName(String value)
  {
    setAttributeInternal(IPPJOBNAME, value);
  }
   
    /**
   * Gets the attribute value for IPP_JOB_NAME using the alias name IppJobName
   * @return the IppJobName
   */
  public String getIppJobName() 
  {
    return (String)getAttributeInternal(IPPJOBNAME);
  }

   

  /**
   * Sets <code>value</code> as attribute value for IPP_COPIES using the alias name IppCopies
   * @param value value to set the IppCopies
   */
  public void setIppCopies(Number value)
  {
    // The copy count is a Number and may be null. No range check is made here.
    setAttributeInternal(IPPCOPIES, value);
  }
   
    /**
   * Gets the attribute value for IPP_COPIES using the alias name IppCopies
   * @return the IppCopies
   */
  public Number getIppCopies()
  {
    return (Number)getAttributeInternal(IPPCOPIES);
  }

   

  /**
   * Sets <code>value</code> as attribute value for IPP_SIDES using the alias name IppSides
   * @param value value to set the IppSides
   */
  public void setIppSides(String value)
  {
    setAttributeInternal(IPPSIDES, value);
  }
   
      /**
   * Gets the attribute value for IPP_SIDES using the alias name IppSides
   * @return the IppSides
   */
  public String getIppSides()
  {
    return (String)getAttributeInternal(IPPSIDES);
  }

  
  
  /**
   * Sets <code>value</code> as attribute value for IPP_ORIENTATIONS using the alias name IppOrientations
   * @param value value to set the IppOrientations
   */
  public void setIppOrientations(String value)
  {
    setAttributeInternal(IPPORIENTATIONS, value);
  }
   
    
  /**
   * Gets the attribute value for IPP_ORIENTATIONS using the alias name IppOrientations
   * @return the IppOrientations
   */
  public String getIppOrientations() 
  {
    return (String)getAttributeInternal(IPPORIENTATIONS);
  }
   

    /**
   * Sets <code>value</code> as attribute value for IPP_DOCUMENT_FORMAT using the alias name IppDocumentFormat
   * @param value value to set the IppDocumentFormat
   */
  public void setIppDocumentFormat(String value) 
  {
    setAttributeInternal(IPPDOCUMENTFORMAT, value);
  }
   
    /**
   * Gets the attribute value for IPP_DOCUMENT_FORMAT using the alias name IppDocumentFormat
   * @return the IppDocumentFormat
   */
  public String getIppDocumentFormat() 
  {
    return (String)getAttributeInternal(IPPDOCUMENTFORMAT);
  }

    

  /**
   * Sets <code>value</code> as attribute value for IPP_PAGE_RANGES using the alias name IppPageRanges
   * @param value value to set the IppPageRanges
   */
  public void setIppPageRanges(String value)
  {
    setAttributeInternal(IPPPAGERANGES, value);
  }
   
    /**
   * Gets the attribute value for IPP_PAGE_RANGES using the alias name IppPageRanges
   * @return the IppPageRanges
   */
  public String getIppPageRanges() 
  {
    return (String)getAttributeInternal(IPPPAGERANGES);
  }

    

  /**
   * Sets <code>value</code> as attribute value for SUPPORT_FAX using the alias name SupportFax
   * @param value value to set the SupportFax
   */
  public void setSupportFax(String value) 
  {
    setAttributeInternal(SUPPORTFAX, value);
  }
   /**
   * Gets the attribute value for SUPPORT_FAX using the alias name SupportFax
   * @return the SupportFax
   */
  public String getSupportFax() 
  {
    return (String)getAttributeInternal(SUPPORTFAX);
  }
   
  
  /**
   * The audit attributes (creator, creation date, last updater, last update date and login) use
   * the same index dispatch as the IPP fields. Their values are Number or oracle.jbo.domain.Date.
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

   
  /**
   * This takes oracle.jbo.domain.Date, not java.util.Date. A java.util.Date passed through
   * setAttrInvokeAccessor fails the cast there.
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  

  
  
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

 
  public Number getLastUpdatedBy() 
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

   

  
  
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }


  public Date getLastUpdateDate() 
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

   

  
  
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public Number getLastUpdateLogin() 
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

   
  /**
   * Reads an attribute value through its typed getter.
   * @param index the attribute index
   * @param attrDef the attribute definition
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads are routed through the typed getters, so any logic added to a getter also
    // applies to generic attribute access. Example: index 6 returns getIppPassword().
    switch (index)
    {
    case DELIVERYID: return getDeliveryId();
    case IPPHOST: return getIppHost();
    case IPPPORT: return getIppPort();
    case IPPPRINTERNAME: return getIppPrinterName();
    case IPPAUTHTYPE: return getIppAuthtype();
    case IPPUSERNAME: return getIppUsername();
    case IPPPASSWORD: return getIppPassword();
    case IPPENCTYPE: return getIppEnctype();
    case IPPUSEFULLURL: return getIppUseFullUrl();
    case IPPUSECHUNKEDBODY: return getIppUseChunkedBody();
    case IPPATTRIBUTECHARSET: return getIppAttributeCharset();
    case IPPNATURALLANGUAGE: return getIppNaturalLanguage();
    case IPPJOBNAME: return getIppJobName();
    case IPPCOPIES: return getIppCopies();
    case IPPSIDES: return getIppSides();
    case IPPORIENTATIONS: return getIppOrientations();
    case IPPDOCUMENTFORMAT: return getIppDocumentFormat();
    case IPPPAGERANGES: return getIppPageRanges();
    case SUPPORTFAX: return getSupportFax();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    // Indexes outside 0 to 23 are left to the superclass.
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes an attribute value through its typed setter.
   * @param index the attribute index
   * @param value the new value
   * @param attrDef the attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the declared type of its attribute before it is stored. A mismatched
    // type throws ClassCastException and leaves the row unchanged, while null passes through and
    // clears the attribute.
    switch (index)
    {
    case DELIVERYID:
      setDeliveryId((Number)value);
      return;
    case IPPHOST:
      setIppHost((String)value);
      return;
    case IPPPORT:
      setIppPort((Number)value);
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
      setIppCopies((Number)value);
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
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    // Any index without its own case is handled by the superclass setter.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  
  
}
