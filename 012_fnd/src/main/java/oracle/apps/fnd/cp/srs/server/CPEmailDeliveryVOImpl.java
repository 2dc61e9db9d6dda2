/*
 * Adds email delivery rows to this view object. handleInsertRow appends a blank row whose Language
 * comes from the application module's getPrinterDefaultLanguage method. insertData appends a row
 * filled with the given recipients and language. Both methods add the new row after the last
 * existing row.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class CPEmailDeliveryVOImpl extends OAViewObjectImpl {
    public CPEmailDeliveryVOImpl() {
        super();
    }


   public void handleInsertRow() {
       Row lRow = this.createRow();
       OAApplicationModule am = ( OAApplicationModule )this.getApplicationModule();
       String defLang = (String)am.invokeMethod("getPrinterDefaultLanguage");
       lRow.setAttribute("Language",defLang);
       // Moving the current row past the last row before insertRow places the new row at the end
       // of the row set, not before the current row.
       this.last();
       this.next();
       this.insertRow(lRow);
   }


   public void insertData(String toRecipients, String ccRecipients, String language){
       CPEmailDeliveryVORowImpl lRow = (CPEmailDeliveryVORowImpl)this.createRow();
       lRow.setToRecipients(toRecipients);
       lRow.setCcRecipients(ccRecipients);
       lRow.setLanguage(language);
       this.insertRow( lRow );
   }

    public static final String RCS_ID = "$Header: CPEmailDeliveryVOImpl.java 120.0.12010000.1 2010/04/12 12:25:37 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
