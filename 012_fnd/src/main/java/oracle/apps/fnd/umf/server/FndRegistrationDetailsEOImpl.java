package oracle.apps.fnd.umf.server;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object implementation for FndRegistrationDetailsEO.
 */
public class FndRegistrationDetailsEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{
  /**
   * These indexes are the attribute positions in the entity definition, running 0 to 13 in order.
   * getAttributeInternal, setAttributeInternal and both accessor switches look an attribute up by
   * this number alone, so reordering or inserting a constant without changing the definition to
   * match would read and write the wrong column.
   */
  protected static final int REGISTRATIONID = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int REGISTRATIONTYPE = 2;
  protected static final int FIELDNAME = 3;
  protected static final int FIELDTYPE = 4;
  protected static final int FIELDFORMAT = 5;
  protected static final int FIELDVALUESTRING = 6;
  protected static final int FIELDVALUENUMBER = 7;
  protected static final int FIELDVALUEDATE = 8;
  protected static final int LASTUPDATEDATE = 9;
  protected static final int LASTUPDATEDBY = 10;
  protected static final int CREATEDBY = 11;
  protected static final int CREATIONDATE = 12;
  protected static final int LASTUPDATELOGIN = 13;
  ///** DO NOT add custom code before this line. **///
  private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public FndRegistrationDetailsEOImpl()
  {
  }

  ///** Add your entity-level custom methods below this line. **///

  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Lazy lookup on first use. The method is synchronized, so concurrent first callers cannot
    // race on the null check and all of them share one cached definition.
    if (mDefinitionObject == null)
    {
      // The name must be the fully qualified entity name exactly. The cast requires the definition
      // to be an OAEntityDefImpl; any other definition type fails here with a ClassCastException.
      mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl) EntityDefImpl.findDefObject
        ("oracle.apps.fnd.umf.server.FndRegistrationDetailsEO");
    }
    // Every later call returns the same cached object without another lookup.
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RegistrationId using the alias name RegistrationId.
   */
  public oracle.jbo.domain.Number getRegistrationId()
  {
    // The cast assumes the stored value at this index is a Number. A value of any other type fails
    // here, not where it was stored.
    return (oracle.jbo.domain.Number) getAttributeInternal(REGISTRATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for RegistrationId using the alias name RegistrationId.
   */
  public void setRegistrationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REGISTRATIONID, value);
  }

  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for RegistrationType using the alias name RegistrationType.
   */
  public String getRegistrationType()
  {
    return (String) getAttributeInternal(REGISTRATIONTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for RegistrationType using the alias name RegistrationType.
   */
  public void setRegistrationType(String value)
  {
    setAttributeInternal(REGISTRATIONTYPE, value);
  }

  /**
   * Gets the attribute value for FieldName using the alias name FieldName.
   */
  public String getFieldName()
  {
    return (String) getAttributeInternal(FIELDNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for FieldName using the alias name FieldName.
   */
  public void setFieldName(String value)
  {
    setAttributeInternal(FIELDNAME, value);
  }

  /**
   * Gets the attribute value for FieldType using the alias name FieldType.
   */
  public String getFieldType()
  {
    return (String) getAttributeInternal(FIELDTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for FieldType using the alias name FieldType.
   */
  public void setFieldType(String value)
  {
    setAttributeInternal(FIELDTYPE, value);
  }

  /**
   * Gets the attribute value for FieldFormat using the alias name FieldFormat.
   */
  public String getFieldFormat()
  {
    return (String) getAttributeInternal(FIELDFORMAT);
  }

  /**
   * Sets <code>value</code> as attribute value for FieldFormat using the alias name FieldFormat.
   */
  public void setFieldFormat(String value)
  {
    setAttributeInternal(FIELDFORMAT, value);
  }

  /**
   * Gets the attribute value for FieldValueString using the alias name FieldValueString.
   */
  public String getFieldValueString()
  {
    return (String) getAttributeInternal(FIELDVALUESTRING);
  }

  /**
   * Sets <code>value</code> as attribute value for FieldValueString using the alias name FieldValueString.
   */
  public void setFieldValueString(String value)
  {
    setAttributeInternal(FIELDVALUESTRING, value);
  }

  /**
   * Gets the attribute value for FieldValueNumber using the alias name FieldValueNumber.
   */
  public oracle.jbo.domain.Number getFieldValueNumber()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(FIELDVALUENUMBER);
  }

  /**
   * Sets <code>value</code> as attribute value for FieldValueNumber using the alias name FieldValueNumber.
   */
  public void setFieldValueNumber(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FIELDVALUENUMBER, value);
  }

  /**
   * Gets the attribute value for FieldValueDate using the alias name FieldValueDate.
   */
  public oracle.jbo.domain.Date getFieldValueDate()
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(FIELDVALUEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for FieldValueDate using the alias name FieldValueDate.
   */
  public void setFieldValueDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(FIELDVALUEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate.
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic attribute reads arrive here by index and are routed through the named getters. An
    // override of a getter therefore also changes what generic access returns.
    switch (index)
    {
      case REGISTRATIONID:
        return getRegistrationId();
      case APPLICATIONID:
        return getApplicationId();
      case REGISTRATIONTYPE:
        return getRegistrationType();
      case FIELDNAME:
        return getFieldName();
      case FIELDTYPE:
        return getFieldType();
      case FIELDFORMAT:
        return getFieldFormat();
      case FIELDVALUESTRING:
        return getFieldValueString();
      case FIELDVALUENUMBER:
        return getFieldValueNumber();
      case FIELDVALUEDATE:
        return getFieldValueDate();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      default:
        // Indexes outside 0 to 13 belong to the superclass and are passed on unchanged.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Generic attribute writes are routed through the named setters, so logic added to a setter
    // also runs for writes made by index.
    switch (index)
    {
      case REGISTRATIONID:
        // The cast fails with a ClassCastException if the value is not a Number. A null passes the
        // cast and is handed to the setter as is.
        setRegistrationId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case REGISTRATIONTYPE:
        setRegistrationType((String)value);
        return;
      case FIELDNAME:
        setFieldName((String)value);
        return;
      case FIELDTYPE:
        setFieldType((String)value);
        return;
      case FIELDFORMAT:
        setFieldFormat((String)value);
        return;
      case FIELDVALUESTRING:
        setFieldValueString((String)value);
        return;
      case FIELDVALUENUMBER:
        setFieldValueNumber((oracle.jbo.domain.Number)value);
        return;
      case FIELDVALUEDATE:
        setFieldValueDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      default:
        // Indexes this class does not define are delegated so the superclass can handle its own
        // attributes.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * createPrimaryKey: generated method. Do not modify.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number registrationId, String fieldName)
  {
    // The key is composite and positional: registrationId first, then fieldName. Swapping the two,
    // or leaving either out, builds a key that will not match rows keyed in this order. For
    // example, registration 42 with field "EMAIL" gives the key [42, "EMAIL"].
    return new Key(new Object[] { registrationId, fieldName });
  }

  /**
   * Version info
   */
  public static final String RCS_ID = "$Header: FndRegistrationDetailsEOImpl.java 120.0 2005/05/07 11:14:27 devuser noship $";
}
