/*
 * Holds one row of object metadata as a framework entity. The row has an object id, a name and
 * application, up to five key column names and types, display text, who-columns, a set of Irep
 * descriptive values including two CLOB descriptions, and two load-error strings. Each typed
 * getter and setter reads or writes one slot in the inherited attribute storage through
 * getAttributeInternal or setAttributeInternal, addressed by one of the int constants. Generic
 * access by index reaches the same accessors through getAttrInvokeAccessor and
 * setAttrInvokeAccessor, which switch on that index and pass any index outside 0 to 38 to the
 * superclass. The entity definition is looked up once by name and cached in a static field, and
 * createPrimaryKey builds a key from the object id alone.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Each instance is one entity row whose values live in the inherited attribute storage rather than
 * in fields of this class, so the only static state here is the cached definition and the version
 * constants.
 */
public class FndObjectsVLEOImpl extends OAEntityImpl
{
  /**
   * The numbers 0 to 38 are the slot positions passed to getAttributeInternal and
   * setAttributeInternal, and they run without gaps. Each one appears as exactly one case in each
   * dispatch switch. Renumbering a constant, or adding an attribute without a new constant and
   * both cases, sends values to the wrong slot or on to the superclass. They must stay in step
   * with the attribute order of the definition loaded by getDefinitionObject.
   */
  protected static final int OBJECTID=0;
  protected static final int OBJNAME=1;
  protected static final int APPLICATIONID=2;
  protected static final int DATABASEOBJECTNAME=3;
  protected static final int PK1COLUMNNAME=4;
  protected static final int PK2COLUMNNAME=5;
  protected static final int PK3COLUMNNAME=6;
  protected static final int PK4COLUMNNAME=7;
  protected static final int PK5COLUMNNAME=8;
  protected static final int PK1COLUMNTYPE=9;
  protected static final int PK2COLUMNTYPE=10;
  protected static final int PK3COLUMNTYPE=11;
  protected static final int PK4COLUMNTYPE=12;
  protected static final int PK5COLUMNTYPE=13;
  protected static final int DISPLAYNAME=14;
  protected static final int DESCRIPTION=15;
  protected static final int CREATEDBY=16;
  protected static final int CREATIONDATE=17;
  protected static final int LASTUPDATEDBY=18;
  protected static final int LASTUPDATEDATE=19;
  protected static final int LASTUPDATELOGIN=20;
  /**
   * IrepName takes position 21. Its accessors are declared near the end of the class, but both
   * switches route to them like the others.
   */
  protected static final int IREPNAME= 21;
  protected static final int IREPOBJECTTYPE=22;
  protected static final int IREPPRODUCT=23;
  protected static final int IREPCOMPATIBILITY=24;
  protected static final int IREPASSOCOBJECTID=25;
  protected static final int IREPSCOPE=26;
  protected static final int IREPLIFECYCLE=27;
  protected static final int IREPSOURCEFILEPRODUCT= 28;
  protected static final int IREPSOURCEFILEPATH=29;
  protected static final int IREPSOURCEFILENAME=30;
  protected static final int IREPSOURCEFILEVERSION=31;
  protected static final int IREPDESCRIPTION=32;
  protected static final int IREPXMLDESCRIPTION=33;
  protected static final int IREPSTANDARD=34;
  protected static final int IREPSTANDARDVERSION=35;
  protected static final int IREPSTANDARDSPEC=36;
  /**
   * LoadErr and LoadErrMsgs take positions 37 and 38. Both are plain string slots, and nothing in
   * this class uses them in the key or in the who-columns.
   */
  protected static final int LOADERR = 37;
  protected static final int LOADERRMSGS = 38;

  /**This is the default constructor (do not remove)
   */
  public FndObjectsVLEOImpl()
  {
  }


  /**Gets ObjectId attribute value.
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    // The cast is to the framework's Number domain, not java.lang.Number. An unset slot comes back
    // as null, and the cast passes null through without error.
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**Set ObjectId attribute value.
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**Gets ObjName attribute.
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**Set ObjName attribute.
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**Gets ApplicationId attribute value.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets ApplicationId attribute value.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets DatabaseObjectName attribute.
   */
  public String getDatabaseObjectName()
  {
    return (String)getAttributeInternal(DATABASEOBJECTNAME);
  }

  /**Sets DatabaseObjectName attribute.
   */
  public void setDatabaseObjectName(String value)
  {
    setAttributeInternal(DATABASEOBJECTNAME, value);
  }

  /**Gets Pk1ColumnName attribute.
   */
  public String getPk1ColumnName()
  {
    // The five Pk column names (positions 4 to 8) and five Pk column types (9 to 13) are
    // independent string slots. Nothing here checks that a name set at one position has a matching
    // type at its partner position.
    return (String)getAttributeInternal(PK1COLUMNNAME);
  }

  /**Sets Pk1ColumnName attribute.
   */
  public void setPk1ColumnName(String value)
  {
    setAttributeInternal(PK1COLUMNNAME, value);
  }

  /**Gets Pk2ColumnName attribute.
   */
  public String getPk2ColumnName()
  {
    return (String)getAttributeInternal(PK2COLUMNNAME);
  }

  /**Sets Pk2ColumnName attribute.
   */
  public void setPk2ColumnName(String value)
  {
    setAttributeInternal(PK2COLUMNNAME, value);
  }

  /**Gets Pk3ColumnName attribute.
   */
  public String getPk3ColumnName()
  {
    return (String)getAttributeInternal(PK3COLUMNNAME);
  }

  /**Sets Pk3ColumnName attribute.
   */
  public void setPk3ColumnName(String value)
  {
    setAttributeInternal(PK3COLUMNNAME, value);
  }

  /**Gets Pk4ColumnName attribute.
   */
  public String getPk4ColumnName()
  {
    return (String)getAttributeInternal(PK4COLUMNNAME);
  }

  /**Sets Pk4ColumnName attribute.
   */
  public void setPk4ColumnName(String value)
  {
    setAttributeInternal(PK4COLUMNNAME, value);
  }

  /**Gets Pk5ColumnName attribute.
   */
  public String getPk5ColumnName()
  {
    return (String)getAttributeInternal(PK5COLUMNNAME);
  }

  /**Sets Pk5ColumnName attribute.
   */
  public void setPk5ColumnName(String value)
  {
    setAttributeInternal(PK5COLUMNNAME, value);
  }

  /**Gets Pk1ColumnType attribute.
   */
  public String getPk1ColumnType()
  {
    return (String)getAttributeInternal(PK1COLUMNTYPE);
  }

  /**Sets Pk1ColumnType attribute.
   */
  public void setPk1ColumnType(String value)
  {
    setAttributeInternal(PK1COLUMNTYPE, value);
  }

  /**Gets Pk2ColumnType attribute.
   */
  public String getPk2ColumnType()
  {
    return (String)getAttributeInternal(PK2COLUMNTYPE);
  }

  /**Sets Pk2ColumnType attribute.
   */
  public void setPk2ColumnType(String value)
  {
    setAttributeInternal(PK2COLUMNTYPE, value);
  }

  /**Gets Pk3ColumnType attribute.
   */
  public String getPk3ColumnType()
  {
    return (String)getAttributeInternal(PK3COLUMNTYPE);
  }

  /**Sets Pk3ColumnType attribute.
   */
  public void setPk3ColumnType(String value)
  {
    setAttributeInternal(PK3COLUMNTYPE, value);
  }

  /**Gets Pk4ColumnType attribute.
   */
  public String getPk4ColumnType()
  {
    return (String)getAttributeInternal(PK4COLUMNTYPE);
  }

  /**Sets Pk4ColumnType attribute.
   */
  public void setPk4ColumnType(String value)
  {
    setAttributeInternal(PK4COLUMNTYPE, value);
  }

  /**Gets Pk5ColumnType attribute.
   */
  public String getPk5ColumnType()
  {
    return (String)getAttributeInternal(PK5COLUMNTYPE);
  }

  /**Sets Pk5ColumnType attribute.
   */
  public void setPk5ColumnType(String value)
  {
    setAttributeInternal(PK5COLUMNTYPE, value);
  }

  /**Gets DisplayName attribute.
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets DisplayName attribute.
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets Description attribute.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets Description attribute.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets CreatedBy attribute.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    // CreatedBy, LastUpdatedBy and LastUpdateLogin hold ids as the framework Number domain, while
    // the name, type and Irep text values are strings.
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets CreatedBy attribute.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets CreationDate attribute.
   */
  public Date getCreationDate()
  {
    // Date is oracle.jbo.domain.Date from the imports, so a caller holding a java.util.Date has to
    // convert it before calling setCreationDate or setLastUpdateDate.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets CreationDate attribute.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets LastUpdatedBy attribute.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets LastUpdatedBy attribute.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets LastUpdateDate attribute.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets LastUpdateDate attribute.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets LastUpdateLogin attribute.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets LastUpdateLogin attribute.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets IrepObjectType attribute.
   */
  public String getIrepObjectType()
  {
    return (String)getAttributeInternal(IREPOBJECTTYPE);
  }

  /**Sets IrepObjectType attribute.
   */
  public void setIrepObjectType(String value)
  {
    setAttributeInternal(IREPOBJECTTYPE, value);
  }

  /**Gets IrepProduct attribute.
   */
  public String getIrepProduct()
  {
    return (String)getAttributeInternal(IREPPRODUCT);
  }

  /**Sets IrepProduct attribute.
   */
  public void setIrepProduct(String value)
  {
    setAttributeInternal(IREPPRODUCT, value);
  }

  /**Gets IrepCompatibility attribute.
   */
  public String getIrepCompatibility()
  {
    return (String)getAttributeInternal(IREPCOMPATIBILITY);
  }

  /**Sets IrepCompatibility attribute.
   */
  public void setIrepCompatibility(String value)
  {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }

  /**Gets IrepAssocObjectId attribute.
   */
  public oracle.jbo.domain.Number getIrepAssocObjectId()
  {
    // IrepAssocObjectId is the only Irep value held as a number; every other Irep value here is a
    // String or a ClobDomain.
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPASSOCOBJECTID);
  }

  /**Sets IrepAssocObjectId attribute.
   */
  public void setIrepAssocObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(IREPASSOCOBJECTID, value);
  }

  /**Gets IrepScope attribute.
   */
  public String getIrepScope()
  {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  /**Sets IrepScope attribute.
   */
  public void setIrepScope(String value)
  {
    setAttributeInternal(IREPSCOPE, value);
  }

  /**Gets IrepLifecycle attribute.
   */
  public String getIrepLifecycle()
  {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**Sets IrepLifecycle attribute.
   */
  public void setIrepLifecycle(String value)
  {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**Gets IrepSourceFilePath attribute.
   */
  public String getIrepSourceFilePath()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEPATH);
  }

  /**Sets IrepSourceFilePath attribute.
   */
  public void setIrepSourceFilePath(String value)
  {
    setAttributeInternal(IREPSOURCEFILEPATH, value);
  }

  /**Gets IrepSourceFileName attribute.
   */
  public String getIrepSourceFileName()
  {
    return (String)getAttributeInternal(IREPSOURCEFILENAME);
  }

  /**Sets IrepSourceFileName attribute.
   */
  public void setIrepSourceFileName(String value)
  {
    setAttributeInternal(IREPSOURCEFILENAME, value);
  }

  /**Gets IrepSourceFileVersion attribute.
   */
  public String getIrepSourceFileVersion()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEVERSION);
  }

  /**Sets IrepSourceFileVersion attribute.
   */
  public void setIrepSourceFileVersion(String value)
  {
    setAttributeInternal(IREPSOURCEFILEVERSION, value);
  }

  /**Gets IrepDescription attribute.
   */
  public ClobDomain getIrepDescription()
  {
    // IrepDescription and IrepXmlDescription are the only ClobDomain slots. A String passed
    // through setAttrInvokeAccessor at position 32 or 33 fails the cast with ClassCastException.
    return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
  }

  /**Sets IrepDescription attribute.
   */
  public void setIrepDescription(ClobDomain value)
  {
    setAttributeInternal(IREPDESCRIPTION, value);
  }

  /**Gets IrepXmlDescription attribute.
   */
  public ClobDomain getIrepXmlDescription()
  {
    return (ClobDomain)getAttributeInternal(IREPXMLDESCRIPTION);
  }

  /**Sets IrepXmlDescription attribute.
   */
  public void setIrepXmlDescription(ClobDomain value)
  {
    setAttributeInternal(IREPXMLDESCRIPTION, value);
  }

  /**Gets IrepStandard attribute.
   */
  public String getIrepStandard()
  {
    return (String)getAttributeInternal(IREPSTANDARD);
  }

  /**Sets IrepStandard attribute.
   */
  public void setIrepStandard(String value)
  {
    setAttributeInternal(IREPSTANDARD, value);
  }

  /**Gets IrepStandardVersion attribute.
   */
  public String getIrepStandardVersion()
  {
    return (String)getAttributeInternal(IREPSTANDARDVERSION);
  }

  /**Sets IrepStandardVersion attribute.
   */
  public void setIrepStandardVersion(String value)
  {
    setAttributeInternal(IREPSTANDARDVERSION, value);
  }

  /**Gets IrepStandardSpec attribute.
   */
  public String getIrepStandardSpec()
  {
    return (String)getAttributeInternal(IREPSTANDARDSPEC);
  }

  /**Sets IrepStandardSpec attribute.
   */
  public void setIrepStandardSpec(String value)
  {
    setAttributeInternal(IREPSTANDARDSPEC, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Each case returns through the typed getter rather than reading the slot directly, so any
    // logic later put in a getter also applies to access by index. For example, index 30 returns
    // getIrepSourceFileName(), and index 21 returns getIrepName().
    switch (index)
    {
      case OBJECTID: return getObjectId();
      case OBJNAME: return getObjName();
      case APPLICATIONID: return getApplicationId();
      case DATABASEOBJECTNAME: return getDatabaseObjectName();
      case PK1COLUMNNAME: return getPk1ColumnName();
      case PK2COLUMNNAME: return getPk2ColumnName();
      case PK3COLUMNNAME: return getPk3ColumnName();
      case PK4COLUMNNAME: return getPk4ColumnName();
      case PK5COLUMNNAME: return getPk5ColumnName();
      case PK1COLUMNTYPE: return getPk1ColumnType();
      case PK2COLUMNTYPE: return getPk2ColumnType();
      case PK3COLUMNTYPE: return getPk3ColumnType();
      case PK4COLUMNTYPE: return getPk4ColumnType();
      case PK5COLUMNTYPE: return getPk5ColumnType();
      case DISPLAYNAME: return getDisplayName();
      case DESCRIPTION: return getDescription();
      case CREATEDBY: return getCreatedBy();
      case CREATIONDATE: return getCreationDate();
      case LASTUPDATEDBY: return getLastUpdatedBy();
      case LASTUPDATEDATE: return getLastUpdateDate();
      case LASTUPDATELOGIN: return getLastUpdateLogin();
      case IREPNAME: return getIrepName();
      case IREPOBJECTTYPE: return getIrepObjectType();
      case IREPPRODUCT: return getIrepProduct();
      case IREPCOMPATIBILITY: return getIrepCompatibility();
      case IREPASSOCOBJECTID: return getIrepAssocObjectId();
      case IREPSCOPE: return getIrepScope();
      case IREPLIFECYCLE: return getIrepLifecycle();
      case IREPSOURCEFILEPRODUCT: return getIrepSourceFileProduct();
      case IREPSOURCEFILEPATH: return getIrepSourceFilePath();
      case IREPSOURCEFILENAME: return getIrepSourceFileName();
      case IREPSOURCEFILEVERSION: return getIrepSourceFileVersion();
      case IREPDESCRIPTION: return getIrepDescription();
      case IREPXMLDESCRIPTION: return getIrepXmlDescription();
      case IREPSTANDARD: return getIrepStandard();
      case IREPSTANDARDVERSION: return getIrepStandardVersion();
      case IREPSTANDARDSPEC: return getIrepStandardSpec();
      case LOADERR: return getLoadErr();
      case LOADERRMSGS: return getLoadErrMsgs();
      // An index this class does not declare goes to the superclass's handling unchanged.
      default:   return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Casts the untyped value to the parameter type of the matching setter before calling it. A
    // null value passes the cast and reaches the setter as null, while a value of the wrong class
    // throws ClassCastException out of this method.
    switch (index)
    {
      case OBJECTID:
        setObjectId((oracle.jbo.domain.Number)value);
        return;
      case OBJNAME:
        setObjName((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case DATABASEOBJECTNAME:
        setDatabaseObjectName((String)value);
        return;
      case PK1COLUMNNAME:
        setPk1ColumnName((String)value);
        return;
      case PK2COLUMNNAME:
        setPk2ColumnName((String)value);
        return;
      case PK3COLUMNNAME:
        setPk3ColumnName((String)value);
        return;
      case PK4COLUMNNAME:
        setPk4ColumnName((String)value);
        return;
      case PK5COLUMNNAME:
        setPk5ColumnName((String)value);
        return;
      case PK1COLUMNTYPE:
        setPk1ColumnType((String)value);
        return;
      case PK2COLUMNTYPE:
        setPk2ColumnType((String)value);
        return;
      case PK3COLUMNTYPE:
        setPk3ColumnType((String)value);
        return;
      case PK4COLUMNTYPE:
        setPk4ColumnType((String)value);
        return;
      case PK5COLUMNTYPE:
        setPk5ColumnType((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      // CREATIONDATE and LASTUPDATEDATE expect oracle.jbo.domain.Date, so a date of any other
      // class fails the cast here.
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
      case IREPNAME:
        setIrepName((String)value);
        return;
      case IREPOBJECTTYPE:
        setIrepObjectType((String)value);
        return;
      case IREPPRODUCT:
        setIrepProduct((String)value);
        return;
      case IREPCOMPATIBILITY:
        setIrepCompatibility((String)value);
        return;
      case IREPASSOCOBJECTID:
        setIrepAssocObjectId((oracle.jbo.domain.Number)value);
        return;
      case IREPSCOPE:
        setIrepScope((String)value);
        return;
      case IREPLIFECYCLE:
        setIrepLifecycle((String)value);
        return;
      case IREPSOURCEFILEPRODUCT:
        setIrepSourceFileProduct((String)value);
        return;
      case IREPSOURCEFILEPATH:
        setIrepSourceFilePath((String)value);
        return;
      case IREPSOURCEFILENAME:
        setIrepSourceFileName((String)value);
        return;
      case IREPSOURCEFILEVERSION:
        setIrepSourceFileVersion((String)value);
        return;
      case IREPDESCRIPTION:
        setIrepDescription((ClobDomain)value);
        return;
      case IREPXMLDESCRIPTION:
        setIrepXmlDescription((ClobDomain)value);
        return;
      case IREPSTANDARD:
        setIrepStandard((String)value);
        return;
      case IREPSTANDARDVERSION:
        setIrepStandardVersion((String)value);
        return;
      case IREPSTANDARDSPEC:
        setIrepStandardSpec((String)value);
        return;
      case LOADERR:
        setLoadErr((String)value);
        return;
      case LOADERRMSGS:
        setLoadErrMsgs((String)value);
        return;
      // Mirrors the default branch of getAttrInvokeAccessor, so reads and writes by index agree on
      // which indexes this class handles.
      default: super.setAttrInvokeAccessor(index, value, attrDef);
               return;
    }
  }

  /**RCS version header. Do not modify.
   */
  public static final String RCS_ID="$Header: FndObjectsVLEOImpl.java 120.0 2005/05/07 08:55:57 appldev noship $";

  /**Static initializer for the version info. Do not modify.
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.schema.server");

  /**Cached definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**Retrieves definition object. Do not modify.
   */
  public synchronized static EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first calls do a single lookup. If the lookup
    // yields null, the field stays null and the next call tries again.
    if (mDefinitionObject == null)
    {
      // Looks up the definition by its full name. The result is cast to OAEntityDefImpl, so a
      // definition of another class would throw ClassCastException on the first call.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndObjectsVLEO");
    }
    // After a non-null lookup, every later call returns that same cached object without looking it
    // up again.
    return mDefinitionObject;
  }

/**Gets the attribute value for IREPSOURCEFILEPRODUCT using the alias name IrepSourceFileProduct  */
public String getIrepSourceFileProduct()
{
    // Position 28 sits between IrepLifecycle (27) and IrepSourceFilePath (29) in the slot order,
    // even though its accessors are declared down here.
    return (String) getAttributeInternal(IREPSOURCEFILEPRODUCT);
}

/**Sets <code>value</code> as attribute value for IREPSOURCEFILEPRODUCT using the alias name IrepSourceFileProduct */
public void setIrepSourceFileProduct(String value)
{
    setAttributeInternal(IREPSOURCEFILEPRODUCT, value);
}

/**Gets the attribute value for IREPNAME using the alias name IrepName  */
public String getIrepName()
{
    return (String) getAttributeInternal(IREPNAME);
}

/**Sets <code>value</code> as attribute value for IREPNAME using the alias name IrepName */
public void setIrepName(String value)
{
    setAttributeInternal(IREPNAME, value);
}



/**
 * Gets the attribute value for the attribute LoadErr
 */
public String getLoadErr()
{
    // LoadErr is a plain string slot. Within this class it is read and written only through these
    // accessors and the two dispatch switches.
    return (String) getAttributeInternal(LOADERR);
}

/**
 * Sets <code>value</code> as attribute value for attribute LoadErr.
 */
public void setLoadErr(String value)
{
    setAttributeInternal(LOADERR, value);
}

/**
 * Gets the attribute value for the attribute LoadErrMsgs
 */
public String getLoadErrMsgs()
{
    return (String) getAttributeInternal(LOADERRMSGS);
}

/**
 * Sets <code>value</code> as attribute value for attribute LoadErrMsgs.
 */
public void setLoadErrMsgs(String value)
{
    setAttributeInternal(LOADERRMSGS, value);
} 



/**Primary Key
 */
public static Key createPrimaryKey(oracle.jbo.domain.Number objectId)
{
    // The key holds one element, the object id, so rows are told apart by ObjectId alone. For
    // example, an objectId of 5 gives a one-value key of 5, and a null objectId is put into the
    // array as is.
    return new Key(new Object[] { objectId }
    );
}

}
