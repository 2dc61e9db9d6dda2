/*
 * Row class for a view object whose twelve attribute slots describe a profile option and its value
 * at one level and context. Most accessors just read or write a numbered slot, but three getters
 * compute their result instead: getValue passes the stored value through
 * LookupUtils.getVisibleValue with the row's SQL validation, getLevel looks up the meaning of the
 * level code, and getLevelImage picks an icon from that code. The framework reaches all twelve
 * through getAttrInvokeAccessor and setAttrInvokeAccessor, which map slot numbers 0 to 11, also
 * named by the constants at the end, onto these methods. A failed value lookup is recorded on the
 * owning ProfilesByNameVOImpl rather than thrown.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;

public class ProfilesByNameVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: ProfilesByNameVORowImpl.java 120.0 2005/05/07 10:45:07 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**This is the default constructor
   */
    public ProfilesByNameVORowImpl() {
    }

    /** 
     * Name of the profile
     */
    public String getName()
    {
        return (String) getAttributeInternal(0);
    }
    public void setName(String value) {
        setAttributeInternal(0, value);
    }
    
    /** 
     * User friendly name of the profile
     */
    public String getFriendlyname()
    {
        return (String) getAttributeInternal(1);
    }
    public void setFriendlyname(String value) {
        setAttributeInternal(1, value);
    }

    /** 
     * Description of the profile
     */
    public String getDescription()
    {
        return (String) getAttributeInternal(2);
    }
    public void setDescription(String value) {
        setAttributeInternal(2, value);
    }

    /** 
     * Profile level Code
     */
    public String getLev()
    {
        return (String) getAttributeInternal(3);
    }
    public void setLev(String value) {
        setAttributeInternal(3, value);
    }

    /** 
     * Id of the context
     */
    public String getContextid()
    {
        return (String) getAttributeInternal(4);
    }
    public void setContextid(String value) {
        setAttributeInternal(4, value);
    }

    /** 
     * Context of the Profile Option Value
     */
    public String getContext()
    {
        return (String) getAttributeInternal(5);
    }
    public void setContext(String value) {
        setAttributeInternal(5, value);
    }

    /** 
     * Gets the attribute value for the calculated attribute Value
    */
   public String getValue() {
        // The apps context is reached through the application module's transaction; the casts
        // assume this row belongs to an OAApplicationModuleImpl whose transaction is an
        // OADBTransactionImpl.
        AppsContext appsCtx =
                (AppsContext)((OADBTransactionImpl)((OAApplicationModuleImpl)
                               this.getApplicationModule()).getOADBTransaction()).getAppsContext();

    try 
      {
                // The lookup is fed the raw slot VALUE read with getAttributeInternal, not
                // getValue, so this computed getter never calls itself; the profile name and SQL
                // validation come from slots 0 and 10.
                return LookupUtils.getVisibleValue(appsCtx, (String)getAttributeInternal(VALUE), this.getName(),this.getSqlValidation());  
      } 
    catch (Exception e) 
      {
                  // Add this to AttributeList array list
                  OAAttrValException oaval =
                           new OAAttrValException(111,
                                                  ((ViewObjectImpl)getViewObject()).getName(),
                                                  this.getKey(),
                                                  "Value",
                                                  (String)getAttributeInternal(VALUE),
                                                  "FND", "LookupError");
                  // Any lookup failure is recorded in the list of this row's view object
                  // instead of being thrown. Reading the attribute always returns something, even
                  // for a bad row.
                  ((ProfilesByNameVOImpl)getViewObject()).attrList.add(oaval);
        // Return the stored value as it is, in case of error
        return (String)getAttributeInternal(VALUE);
      } 
   }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Value.
   */
  public void setValue(String value) {
        // Writes slot VALUE directly with no lookup, so what is stored here is exactly what
        // getValue later hands to LookupUtils.
        setAttributeInternal(VALUE, value);
  }
    /** 
     * Profile Category 
     */
    public String getCategoryName()
    {
        return (String) getAttributeInternal(9);
    }
    public void setCategoryName(String value) {
        setAttributeInternal(9, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
   protected Object getAttrInvokeAccessor(int index, 
                                          AttributeDefImpl attrDef) throws Exception {
        // Indices 7, 8 and 11 go to the computed getters, so index-based reads of Value, Level and
        // LevelImage return computed results rather than the stored slot; any index outside 0 to
        // 11 falls through to the superclass.
        switch (index) 
          {
            case 0: return getName();
            case 1: return getFriendlyname();
            case 2: return getDescription();
            case 3: return getLev();
            case 4: return getContextid();
            case 5: return getContext();
            case 6: return getRespAppId();
            case 7: return getValue();
            case 8: return getLevel();
            case 9: return getCategoryName();
            case 10: return getSqlValidation();
            case 11: return getLevelImage();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
          }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Each case casts the incoming Object to the setter's type, so a value of another type, such
    // as a String for index 6, throws ClassCastException before anything is stored.
    switch (index) 
      {
        case 0: setName((String)value); return;
        case 1:setFriendlyname((String)value); return;
        case 2:setDescription((String)value); return;
        case 3:setLev((String)value); return;
        case 4: setContextid((String)value); return;
        case 5: setContext((String)value); return;
        case 6: setRespAppId((oracle.jbo.domain.Number)value); return;
        case 7: setValue((String)value); return;
        case 8: setLevel((String)value); return;
        case 9: setCategoryName((String)value); return;
        case 10: setSqlValidation((String)value); return;
        case 11: setLevelImage((String)value); return;
        default: super.setAttrInvokeAccessor(index, value, attrDef); return;
      }
  }

    /** 
     * Profile Level Name 
     */
    public String getLevel()
    {
        AppsContext appsCtx =
                (AppsContext)((OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction()).getAppsContext();

        // A new Lookups is built on every call. The meaning comes from the FND_PROFILE_LEVELS
        // lookup keyed by the Lev slot, not from slot 8, so a value written through setLevel is
        // never what this returns.
        Lookups ProfileTypes = new Lookups(appsCtx);
         return ProfileTypes.getLookupObject("FND_PROFILE_LEVELS", this.getLev()).getMeaning();
    }
    public void setLevel(String value) {
        setAttributeInternal(8, value);
    }

    /** 
     * Sql Validation String of the Profile
     */
    public String getSqlValidation()
    {
        return (String) getAttributeInternal(10);
    }
    public void setSqlValidation(String value) {
        setAttributeInternal(10, value);
    }
    
    /** 
     * Resp Appn Id
    */
  public oracle.jbo.domain.Number getRespAppId() {
        // Unlike the String attributes, slot 6 holds an oracle.jbo.domain.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(RESPAPPID);
  }

  public void setRespAppId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RESPAPPID, value);
  }

    /** 
     * Image for the profile level
     */
    public String getLevelImage()
    {
    // The icon depends only on the Lev code, compared case-sensitively: Lev SITE gives
    // tree_globalsite.gif, while an unlisted code, or site in lower case, gives null. Slot 11 is
    // never read here.
    if (this.getLev().equals("USER"))
        return "tree_person.gif";
    
    if (this.getLev().equals("APPLICATION"))
        return "tree_webpage.gif";
    
    if (this.getLev().equals("RESPONSIBILITY"))
        return "tree_responsibility.gif";
    
    if (this.getLev().equals("SITE"))
        return "tree_globalsite.gif";
        
        return null;
    }
    public void setLevelImage(String value) {
        setAttributeInternal(11, value);
    }

    /**
     * These indices must agree with the case numbers in both accessor switches and with the
     * literal slot numbers used in the getters and setters; only RESPAPPID and VALUE are referred
     * to by name.
     */
    protected static final int NAME = 0;
    protected static final int FRIENDLYNAME = 1;
    protected static final int DESCRIPTION = 2;
    protected static final int LEV = 3;
    protected static final int CONTEXTID = 4;
    protected static final int CONTEXT = 5;
    protected static final int RESPAPPID = 6;
    protected static final int VALUE = 7;
    protected static final int LEVEL = 8;
    protected static final int CATEGORYNAME = 9;
    protected static final int SQLVALIDATION = 10;
    protected static final int LEVELIMAGE = 11;

}
