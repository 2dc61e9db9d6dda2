/*
 * Exposes one document-category row as typed getters and setters for five attributes: category id,
 * name, user name, attribute15 and application id. The constants 0 to 4 are the positions that the
 * two accessor switches map to those methods, and any other position is passed to the superclass.
 * The category view object's validateCategoryName casts its first matching row to this type and
 * reads getCategoryId.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for document categories.
 */
public class FndDocumentCategoriesVORowImpl extends OAViewRowImpl
{
  /**
   * Positions must match the attribute order in the view definition. Of these, only APPLICATIONID
   * is also passed directly to getAttributeInternal and setAttributeInternal.
   */
  protected static final int CATEGORYID = 0;
  protected static final int NAME = 1;
  protected static final int USERNAME = 2;
  protected static final int ATTRIBUTE15 = 3;
  protected static final int APPLICATIONID = 4;

  public static final String RCS_ID=
    "$Header: FndDocumentCategoriesVORowImpl.java 120.0 2005/05/07 11:09:09 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * Name-based access: the framework looks up UserName to find its position, so this getter does
   * not depend on the USERNAME constant.
   */
  public String getUserName()
  {
    return (String) getAttributeInternal("UserName");
  }
  
  public void setUserName(String value)
  {
    setAttributeInternal("UserName",value);
  }
  
  public oracle.jbo.domain.Number getCategoryId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal("CategoryId");
  }
  
  public void setCategoryId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("CategoryId",value);
  }

  /**Gets FND_DOCUMENT_CATEGORIES.NAME using accessor method
  */
  public String getName()
  {
    return (String) getAttributeInternal("Name");
  }
 
  /**Sets <code>value</code> as the value of FND_DOCUMENT_CATEGORIES.NAME
  */
  public void setName(String value)
  {
    setAttributeInternal("Name",value);
  }

  /**Gets FND_DOCUMENT_CATEGORIES.ATTRIBUTE15 using accessor method
  */
  public String getAttribute15()
  {
    return (String) getAttributeInternal("Attribute15");
  }

  /**Sets <code>value</code> as the value of FND_DOCUMENT_CATEGORIES.ATTRIBUTE15
  */
  public void setAttribute15(String value)
  {
    setAttributeInternal("Attribute15",value);
  }

  public void sampleFndDocumentCategoriesVORowImplExportable()
  {
  }

  public void sampleFndDocumentCategoriesVORowImplExportable2(String testParam1)
  {
  }

  /**Gets FND_DOCUMENT_CATEGORIES.APPLICATION_ID using accessor method
  */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Reads by position APPLICATIONID (4), unlike the name-based accessors above.
    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
  }
  
  /**Sets <code>value</code> as the value of FND_DOCUMENT_CATEGORIES.APPLICATION_ID
  */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID,value);
  }

  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                     throws Exception
  {
    // Every case returns, so the superclass call is reached only for positions outside 0 to 4.
    switch (index)
          {
               case CATEGORYID:   return getCategoryId();
               case NAME:   return getName();
               case USERNAME: return getUserName();
               case ATTRIBUTE15:   return getAttribute15();
               case APPLICATIONID:   return getApplicationId();
    }
    return super.getAttrInvokeAccessor(index,attrDef);
  }

  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                   AttributeDefImpl attrDef)
                   throws Exception
  {
    // Casts the value to each setter's type. A wrongly typed value throws ClassCastException,
    // while null passes through. The case order differs from the constant order, which has no
    // effect because each case breaks.
    switch (index)
    {
      case CATEGORYID:  setCategoryId((oracle.jbo.domain.Number)value);
                        break;
      case NAME: setName((String)value);
                        break;
      case ATTRIBUTE15: setAttribute15((String)value);
                        break;
      case USERNAME: setUserName((String)value);
                        break;
      case APPLICATIONID:   setApplicationId((oracle.jbo.domain.Number)value);
                        break;
      default: super.setAttrInvokeAccessor(index,value,attrDef);
    }

  }
  
    }
