package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation with six String attributes at indexes 0 to 5. The composite key is built
 * from two of them.
 */
public class FndIrepClassParentAssignsEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl 
{


public String getObjName()
{
return (String)getAttributeInternal(OBJNAME);
}

public void setObjName(String value)
{
setAttributeInternal(OBJNAME, value);
}

public String getObjectType()
{
return (String)getAttributeInternal(OBJECTTYPE);
}

public void setObjectType(String value)
{
setAttributeInternal(OBJECTTYPE, value);
}

public String getParentObjName()
{
return (String)getAttributeInternal(PARENTOBJNAME);
}

public void setParentObjName(String value)
{
setAttributeInternal(PARENTOBJNAME, value);
}

public String getParentObjectType()
{
return (String)getAttributeInternal(PARENTOBJECTTYPE);
}

public void setParentObjectType(String value)
{
setAttributeInternal(PARENTOBJECTTYPE, value);
}

public String getClassName()
{
return (String)getAttributeInternal(CLASSNAME);
}

public void setClassName(String value)
{
setAttributeInternal(CLASSNAME, value);
}

public String getParentClassName()
{
return (String)getAttributeInternal(PARENTCLASSNAME);
}

public void setParentClassName(String value)
{
setAttributeInternal(PARENTCLASSNAME, value);
}

/**
* getAttrInvokeAccessor: dispatches an attribute index to its getter.
*/
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
{
// Only indexes 0 to 5 have cases. Any other index goes to the superclass.
switch (index)
{
case OBJNAME:
return getObjName();
case OBJECTTYPE:
return getObjectType();
case PARENTOBJNAME:
return getParentObjName();
case PARENTOBJECTTYPE:
return getParentObjectType();
case CLASSNAME:
return getClassName();
case PARENTCLASSNAME:
return getParentClassName();
default:
return super.getAttrInvokeAccessor(index, attrDef);
}
}

/**
* setAttrInvokeAccessor: dispatches an attribute index to its setter.
*/
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
{
// Each value is cast to String. A non-String value throws ClassCastException, while null passes
// through to the setter.
switch (index)
{
case OBJNAME:
setObjName((String)value);
return;
case OBJECTTYPE:
setObjectType((String)value);
return;
case PARENTOBJNAME:
setParentObjName((String)value);
return;
case PARENTOBJECTTYPE:
setParentObjectType((String)value);
return;
case CLASSNAME:
setClassName((String)value);
return;
case PARENTCLASSNAME:
setParentClassName((String)value);
return;
default:
super.setAttrInvokeAccessor(index, value, attrDef);
return;
}
}

/**
* Attribute indexes used by the accessors.
*/
protected static final int OBJNAME = 0;
/**
 * These must match attribute positions in the entity definition. Renumbering one changes which
 * attribute its accessors read and write.
 */
protected static final int OBJECTTYPE = 1;
protected static final int PARENTOBJNAME = 2;
protected static final int PARENTOBJECTTYPE = 3;
protected static final int CLASSNAME = 4;
protected static final int PARENTCLASSNAME = 5;

  public static final String RCS_ID = "$Header: FndIrepClassParentAssignsEOImpl.java 120.0 2005/05/07 08:55:27 appldev noship $";
  /**
   * This is evaluated once at class load, which registers the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID,
                                                          "oracle.apps.fnd.rep.schema.server");


  /**
   * Default constructor.
   */
  public FndIrepClassParentAssignsEOImpl()
  {
  }


  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The class lock makes concurrent first callers share one lookup. A null result is looked up
    // again on the next call.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepClassParentAssignsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Cached definition object for this entity.
   */
  private static OAEntityDefImpl mDefinitionObject;
  /**
* Ignored; the creation date is not stored by this entity.
*/
public void setCreationDate(oracle.jbo.domain.Date value)
{
}

/**
* Ignored; the creator is not stored by this entity.
*/
public void setCreatedBy(oracle.jbo.domain.Number value)
{
// do nothing
}

/**
* Ignored; the last update date is not stored by this entity.
*/
public void setLastUpdateDate(oracle.jbo.domain.Date value)
{
}

/**
* Ignored; the last updater is not stored by this entity.
*/
public void setLastUpdatedBy(oracle.jbo.domain.Number value)
{
// do nothing
}

/**
* Ignored; the last update login is not stored by this entity.
*/
public void setLastUpdateLogin(oracle.jbo.domain.Number value)
{
}

/**
* Creates a Key object based on given key constituents.
*/
public static Key createPrimaryKey(String className, String parentClassName)
{
// The element order is className, then parentClassName. Swapping the arguments builds a key for a
// different row, or for none.
return new Key(new Object[] {className, parentClassName});
}


}
