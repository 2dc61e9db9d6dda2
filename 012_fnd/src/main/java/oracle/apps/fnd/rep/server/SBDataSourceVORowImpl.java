/*
 * Row class for a view object that describes one data source through sixteen attributes, indexed 0
 * to 15, each stored in the row and reached by its constant index through getAttributeInternal and
 * setAttributeInternal. Framework code that reads or writes an attribute by index goes through
 * getAttrInvokeAccessor and setAttrInvokeAccessor, and these hand off to the typed accessors.
 * Three getters do not return the stored text as it is. The process control properties, the query
 * control properties and the SDO name each return what IrepUtil.removePakageName gives back for a
 * stored value with '/' as the separator. Their setters still store the raw value.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.jbo.server.AttributeDefImpl;

public class SBDataSourceVORowImpl extends OAViewRowImpl
{

 
  /**
   * The stored value is cast to String, so a non-String value held at index 0 makes this throw
   * ClassCastException; the other String getters below follow the same pattern.
   */
  public String getDatasourcename() {
        return (String)getAttributeInternal(DATASOURCENAME);
    }

    
  public void setDatasourcename(String value) {
        setAttributeInternal(DATASOURCENAME, value);
    }

    
  /**
   * Each of the sixteen index constants has a case here, so a read by index gets the same result
   * as the typed getter. For example, index 12 (SDONAME) returns getSDOName(), which is derived
   * from Sdoirepname. Any index without a case falls through to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl  attrDef) throws Exception{
        switch (index) {
        case DATASOURCENAME:
            return getDatasourcename();
        case SDOID:
            return getSdoid();
        case SDOIREPNAME:
            return getSdoirepname();
        case SDODISPLAYNAME:
            return getSdodisplayname();
        case PROCESSCONTROLPROPERTIES:
            return getProcesscontrolproperties();
        case PROCESSCONID:
            return getProcessconid();
        case QUERYCONTROLPROPERTIES:
            return getQuerycontrolproperties();
        case QUERYCONID:
            return getQueryconid();
        case DSCREATE:
            return getDscreate();
        case FILTERDATAOBJECT:
          return getFilterDataObject();
         case DSUPDATE:
          return getDsupdate();
         case DSMERGE:
                 return getDsmerge();
     // This case goes through the derived getter, so a read by index never returns the raw SDONAME
     // slot.
     case SDONAME:
                 return getSDOName();
     case DSDELETE:
                 return getDsdelete();
     case DSDEFCLASS:
                 return getDsdefclass();
     case DSQUERY:
                 return getDsquery();
          default:
          return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    
  /**
   * Only DATASOURCENAME, FILTERDATAOBJECT and DSQUERY are sent to typed setters; every other
   * index, including those with public setters, goes to the superclass. The value is cast to
   * String first, so a non-String value throws ClassCastException before anything is written.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl  attrDef) throws Exception{
        switch (index) {
        case DATASOURCENAME:
            setDatasourcename((String)value);
            return;
        case FILTERDATAOBJECT:
          setFilterDataObject((String)value);
          return;
     case DSQUERY:
                              setDsquery((String)value);
                              return;
 default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

  public String getFilterDataObject() {
         return (String)getAttributeInternal(FILTERDATAOBJECT);
     }


  public void setFilterDataObject(String value) {
         setAttributeInternal(FILTERDATAOBJECT, value);
   }

  public String getSdoid() {
        return (String)getAttributeInternal(SDOID);
    }

    
  public void setSdoid(String value) {
        setAttributeInternal(SDOID, value);
    }

    
  public String getSdoirepname() {
        return (String)getAttributeInternal(SDOIREPNAME);
    }

    
  public void setSdoirepname(String value) {
        setAttributeInternal(SDOIREPNAME, value);
    }

    
  public String getSdodisplayname() {
        return (String)getAttributeInternal(SDODISPLAYNAME);
    }

    
  public void setSdodisplayname(String value) {
        setAttributeInternal(SDODISPLAYNAME, value);
    }

    
  /**
   * The stored text is passed to removePakageName with '/' and that result is returned, so the
   * value read can differ from what setProcesscontrolproperties stored.
   */
  public String getProcesscontrolproperties() {
         return IrepUtil.removePakageName((String)getAttributeInternal(PROCESSCONTROLPROPERTIES),'/');
     }

  public void setProcesscontrolproperties(String value) {
         setAttributeInternal(PROCESSCONTROLPROPERTIES, value);
    }


    
  /**
   * Built from getSdoirepname() rather than from the SDONAME slot. A row whose Sdoirepname is set
   * therefore yields the removePakageName result for that text, whatever setSDOName wrote.
   */
  public String getSDOName() 
  {
     return IrepUtil.removePakageName(getSdoirepname(),'/');
  }

  /**
   * Writes index 12, which getSDOName does not read back.
   */
  public void setSDOName(String value) {
         setAttributeInternal(SDONAME, value);
    }

    
  public String getProcessconid() {
        return (String)getAttributeInternal(PROCESSCONID);
    }

    
  public void setProcessconid(String value) {
        setAttributeInternal(PROCESSCONID, value);
    }

    
  /**
   * Same pattern as the process control getter: the raw QUERYCONTROLPROPERTIES value goes through
   * removePakageName with '/' and the setter below stores it unchanged.
   */
  public String getQuerycontrolproperties() {
        return IrepUtil.removePakageName((String)getAttributeInternal(QUERYCONTROLPROPERTIES),'/');
    }

    
  public void setQuerycontrolproperties(String value) {
        setAttributeInternal(QUERYCONTROLPROPERTIES, value);
    }

    
  public String getQueryconid() {
        return (String)getAttributeInternal(QUERYCONID);
    }

    
  public void setQueryconid(String value) {
        setAttributeInternal(QUERYCONID, value);
    }

    
  public String getDscreate() {
        return (String)getAttributeInternal(DSCREATE);
    }

    
  public void setDscreate(String value) {
        setAttributeInternal(DSCREATE, value);
    }


  public String getDsupdate() {
         return (String)getAttributeInternal(DSUPDATE);
     }


  public void setDsupdate(String value) {
         setAttributeInternal(DSUPDATE, value);
     }

  public String getDsmerge() {
        return (String)getAttributeInternal(DSMERGE);
    }

    
  public void setDsmerge(String value) {
        setAttributeInternal(DSMERGE, value);
    }

  public String getDsdelete() {
        return (String)getAttributeInternal(DSDELETE);
    }

    
  public void setDsdelete(String value) {
        setAttributeInternal(DSDELETE, value);
    }

  public String getDsdefclass() {
        return (String)getAttributeInternal(DSDEFCLASS);
    }

    
  public void setDsdefclass(String value) {
        setAttributeInternal(DSDEFCLASS, value);
    }

 /**
  * Returned as stored; this is one of the three attributes that setAttrInvokeAccessor routes to a
  * typed setter.
  */
 public String getDsquery() {
        return (String)getAttributeInternal(DSQUERY);
    }

    
  public void setDsquery(String value) {
        setAttributeInternal(DSQUERY, value);
    }


  /**
   * Each constant is the attribute's position in the view object definition, and
   * getAttributeInternal uses that position to find the value. The numbers must keep matching that
   * order, or every accessor reads the wrong attribute.
   */
  protected static final int DATASOURCENAME = 0;   
  protected static final int SDOID = 1;   
  protected static final int SDOIREPNAME = 2;   
  protected static final int SDODISPLAYNAME = 3;   
  protected static final int PROCESSCONTROLPROPERTIES = 4;   
  protected static final int PROCESSCONID = 5;   
  protected static final int QUERYCONTROLPROPERTIES = 6;   
  protected static final int QUERYCONID = 7;   
  protected static final int DSCREATE = 8;   
        
   
  /**
   * The indices run from 0 to 15 with no gaps. The switches match cases by value, not by the order
   * they are listed in, so a new attribute needs a constant here plus a case in each switch that
   * should handle it.
   */
  protected static final int FILTERDATAOBJECT = 9;
  
   protected static final int DSUPDATE = 10;
   protected static final int DSMERGE = 11;

   protected static final int SDONAME = 12;
   protected static final int DSDELETE = 13;
   protected static final int DSDEFCLASS = 14;
   protected static final int DSQUERY = 15;

    /**
     * Declared only; nothing in this class reads it.
     */
    public static final String RCS_ID = "$Header: SBDataSourceVORowImpl.java 120.6 2006/02/08 02:56:18 devuser noship $";
}
