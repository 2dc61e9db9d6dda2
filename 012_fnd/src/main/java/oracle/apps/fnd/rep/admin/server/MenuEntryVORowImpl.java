package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEntryEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View Row Object Implementation for child table of PermissionSetVO
 *
 */
public class MenuEntryVORowImpl extends OAViewRowImpl
{

  /**
   * Recorded with VersionInfo when the class loads, through the initializer of RCS_ID_RECORDED.
   */
  public static final String RCS_ID="$Header: MenuEntryVORowImpl.java 120.0 2005/09/02 08:45:50 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Attribute indexes. Each must equal the attribute's position in the view object definition, and
   * both accessor switches below rely on the same values.
   */
  protected static final int MENUID = 0;
  protected static final int ENTRYSEQUENCE = 1;
  protected static final int SUBMENUID = 2;
  protected static final int FUNCTIONID = 3;
  protected static final int GRANTFLAG = 4;
  protected static final int LASTUPDATEDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int CREATIONDATE = 7;
  protected static final int PROMPT = 8;
  protected static final int DESCRIPTION = 9;

  /**
   *
   * Gets EO object.
   * @return the underlying menu entry entity
   */
  public MenuEntryEOImpl getMenuEntryEO() 
  {           
      // Index 0 is the menu entry entity behind this row. The cast fails if the definition maps
      // another entity first.
      return (MenuEntryEOImpl) getEntity(0);
  }


  /**
   *
   * This is the default constructor (do not remove)
   */
  public MenuEntryVORowImpl()
  {
  }
  
  /**
   *
   * Gets the attribute value for MenuId using the alias name MenuId
   */
  public oracle.jbo.domain.Number getMenuId() {
      // Getters and setters go through the internal attribute calls so the framework's attribute
      // handling applies. Their types must match the view object's attribute types.
      return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MenuId using the alias name MenuId
   */
  public void setMenuId(oracle.jbo.domain.Number value) {
        setAttributeInternal(MENUID, value);
  }

  /**
   *
   * Gets the attribute value for EntrySequence using the alias name EntrySequence
   */
  public oracle.jbo.domain.Number getEntrySequence() {
      return (oracle.jbo.domain.Number)getAttributeInternal(ENTRYSEQUENCE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for EntrySequence using the alias name EntrySequence
   */
  public void setEntrySequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(ENTRYSEQUENCE, value);
  }

  /**
   *
   * Gets the attribute value for SubMenuId using the alias name SubMenuId
   */
  public oracle.jbo.domain.Number getSubMenuId() {
      return (oracle.jbo.domain.Number)getAttributeInternal(SUBMENUID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for SubMenuId using the alias name SubMenuId
   */
  public void setSubMenuId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SUBMENUID, value);
  }

  /**
   *
   * Gets the attribute value for FunctionId using the alias name FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
      return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for FunctionId using the alias name FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
        // createPermissionSet sets this from the object id. A non-numeric id leaves it unset.
        setAttributeInternal(FUNCTIONID, value);
  }

  /**
   *
   * Gets the attribute value for GrantFlag using the alias name GrantFlag
   */
  public String getGrantFlag() {
      return (String)getAttributeInternal(GRANTFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for GrantFlag using the alias name GrantFlag
   */
  public void setGrantFlag(String value) {
        setAttributeInternal(GRANTFLAG, value);
  }

  /**
   *
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
      return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   *
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
      return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   *
   * Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate() {
      return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
  }

  /**
   *
   * Gets the attribute value for Prompt using the alias name Prompt
   */
  public String getPrompt() {
      return (String)getAttributeInternal(PROMPT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Prompt using the alias name Prompt
   */
  public void setPrompt(String value) {
        setAttributeInternal(PROMPT, value);
  }

  /**
   *
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription() {
      return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef reference to the AttributeDefImpl object
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Maps index-based reads to the typed getters. Indexes not listed are handled by the
    // superclass.
    switch (index) 
    {
        case MENUID: 
            return getMenuId();
        case ENTRYSEQUENCE: 
            return getEntrySequence();
        case SUBMENUID: 
            return getSubMenuId();
        case FUNCTIONID: 
            return getFunctionId();
        case GRANTFLAG: 
            return getGrantFlag();
        case LASTUPDATEDATE: 
            return getLastUpdateDate();
        case LASTUPDATEDBY: 
            return getLastUpdatedBy();
        case CREATIONDATE: 
            return getCreationDate();
        case PROMPT: 
            return getPrompt();
        case DESCRIPTION: 
            return getDescription();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * 
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef reference to the AttributeDefImpl object
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception 
  {
    // Maps index-based writes to the typed setters. A value of the wrong type fails the cast, and
    // unknown indexes go to the superclass.
    switch (index) 
    {
        case MENUID: 
            setMenuId((oracle.jbo.domain.Number)value); 
            return;
        case ENTRYSEQUENCE: 
            setEntrySequence((oracle.jbo.domain.Number)value); 
            return;
        case SUBMENUID: 
            setSubMenuId((oracle.jbo.domain.Number)value); 
            return;
        case FUNCTIONID: 
            setFunctionId((oracle.jbo.domain.Number)value); 
            return;
        case GRANTFLAG: 
            setGrantFlag((String)value); 
            return;
        case LASTUPDATEDATE: 
            setLastUpdateDate((Date)value); 
            return;
        case LASTUPDATEDBY: 
            setLastUpdatedBy((oracle.jbo.domain.Number)value); 
            return;
        case CREATIONDATE: 
            setCreationDate((Date)value); 
            return;
        case PROMPT: 
            setPrompt((String)value); 
            return;
        case DESCRIPTION: 
            setDescription((String)value); 
            return;
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
     }
  }
    

}
