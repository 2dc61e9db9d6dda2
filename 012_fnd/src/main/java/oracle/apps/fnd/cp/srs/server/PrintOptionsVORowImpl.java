package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for PrintOptionsVO. The index constants 0 to 7 must keep the view's attribute order, because
 * the dispatch switches and the Printername accessors use them as positions.
 */
public class PrintOptionsVORowImpl extends OAViewRowImpl 
{


    protected static final int PRINTER = 0;
    protected static final int STYLE = 1;
    protected static final int COPIES = 2;
    protected static final int SAVEOUTPUT = 3;
    protected static final int PRINTTOGETHER = 4;
    protected static final int USERSTYLE = 5;
    protected static final int PRINTERNAME = 6;
    protected static final int SAVEFILEDESC = 7;
    public static final String RCS_ID = "$Header: PrintOptionsVORowImpl.java 120.1 2005/08/17 14:20:50 rsmith ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

    /**This is the default constructor (do not remove)
     */
    public PrintOptionsVORowImpl() {
    }


    /**Gets the attribute value for the calculated attribute Printer
     */
    public String getPrinter() {
        return (String)getAttributeInternal("Printer");
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Printer
     */
    public void setPrinter(String value) {
        setAttributeInternal("Printer", value);
    }

    /**Gets the attribute value for the calculated attribute Style
     */
    public String getStyle() {
        return (String)getAttributeInternal("Style");
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Style
     */
    public void setStyle(String value) {
        setAttributeInternal("Style", value);
    }


    /**Gets the attribute value for the calculated attribute Copies
     */
    public oracle.jbo.domain.Number getCopies() {
        return (oracle.jbo.domain.Number)getAttributeInternal("Copies");
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Copies
     */
    public void setCopies(oracle.jbo.domain.Number value) {
        setAttributeInternal("Copies", value);
    }

    /**Gets the attribute value for the calculated attribute Saveoutput
     */
    public String getSaveoutput() {
        return (String)getAttributeInternal("Saveoutput");
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Saveoutput
     */
    public void setSaveoutput(String value) {
        setAttributeInternal("Saveoutput", value);
    }


    /**Gets the attribute value for the calculated attribute Printtogether
     */
    public String getPrinttogether() {
        return (String)getAttributeInternal("Printtogether");
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Printtogether
     */
    public void setPrinttogether(String value) {
        setAttributeInternal("Printtogether", value);
    }


    /**Gets the attribute value for the calculated attribute Userstyle
     */
    public String getUserstyle() {
        return (String)getAttributeInternal("Userstyle");
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Userstyle
     */
    public void setUserstyle(String value) {
        setAttributeInternal("Userstyle", value);
    }

    /**Gets the attribute value for the calculated attribute Savefiledesc
     */
    public String getSavefiledesc() {
      String saveDesc = null;
      OAApplicationModuleImpl rootAMI =
        (OAApplicationModuleImpl)this.getApplicationModule();
      OADBTransaction tx =
        (OADBTransaction)rootAMI.getDBTransaction();
      // Savefiledesc is recomputed on every read from Saveoutput. "Y" gives message
      // CONC_SAVE_FILES, and anything else, null included, gives CONC_DELETE_FILES. A value set
      // through setSavefiledesc is overwritten on the next read.
      if("Y".equals(this.getSaveoutput()))
      {
        this.setSavefiledesc(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)tx,"FND","CONC_SAVE_FILES",null));
      }
      else
      {
        this.setSavefiledesc(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)tx,"FND","CONC_DELETE_FILES",null));
      }

      return (String)getAttributeInternal("Savefiledesc");
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Savefiledesc
     */
    public void setSavefiledesc(String value) {
        setAttributeInternal("Savefiledesc", value);
    }




    /**getAttrInvokeAccessor: dispatches attribute reads by index.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes beyond 7 are handled by the superclass.
        switch (index) {
        case PRINTER: return getPrinter();
        case STYLE: return getStyle();
        case COPIES: return getCopies();
        case SAVEOUTPUT: return getSaveoutput();
        case PRINTTOGETHER: return getPrinttogether();
        case USERSTYLE: return getUserstyle();
        case PRINTERNAME: return getPrintername();
        case SAVEFILEDESC: return getSavefiledesc();
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case PRINTER:
            setPrinter((String)value);
            return;
        case STYLE:
            setStyle((String)value);
            return;
        case COPIES:
            // Copies must arrive as oracle.jbo.domain.Number, or this cast throws
            // ClassCastException.
            setCopies((oracle.jbo.domain.Number)value);
            return;
        case SAVEOUTPUT:
            setSaveoutput((String)value);
            return;
        case PRINTTOGETHER:
            setPrinttogether((String)value);
            return;
        case USERSTYLE:
            setUserstyle((String)value);
            return;
        case PRINTERNAME:
            setPrintername((String)value);
            return;
        case SAVEFILEDESC:
            setSavefiledesc((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for - , using the alias name Printername
     */
    public String getPrintername() {
        // Printername is read and written by index rather than by name, so it depends on
        // PRINTERNAME staying 6.
        return (String)getAttributeInternal(PRINTERNAME);
    }

    /**Sets <code>value</code> as attribute value for - , using the alias name Printername
     */
    public void setPrintername(String value) {
        setAttributeInternal(PRINTERNAME, value);
    }
}
