/*
 * Adds fax delivery rows to this view object. A blank row gets the application module's printer
 * default language. insertData fills a row from string inputs and parses the fax number into an
 * oracle.jbo.domain.Number. Each new row lands after the last existing row.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class CPFaxDeliveryVOImpl extends OAViewObjectImpl {

    public CPFaxDeliveryVOImpl() {
        super();
    }


   public void handleInsertRow() {
       Row lRow = this.createRow();
       OAApplicationModule am = ( OAApplicationModule )this.getApplicationModule();
       String defLang = (String)am.invokeMethod("getPrinterDefaultLanguage");
       lRow.setAttribute("Language",defLang);
       // Stepping past the last row makes insertRow append the row instead of inserting it before
       // the current row.
       this.last();
       this.next();
       this.insertRow(lRow);
   }


   public void insertData(String deliveryName, String deliveryId, String faxNumber, String userName, String password, String language){
       CPFaxDeliveryVORowImpl lRow = (CPFaxDeliveryVORowImpl)this.createRow();
       lRow.setDeliveryName(deliveryName);
       lRow.setDeliveryId(deliveryId);
       // If building the Number throws, for text such as "abc", the exception is swallowed and the
       // row is still inserted with its other values.
       try{
           lRow.setFaxNumber(new Number(faxNumber));
       }catch(Exception e){
           //Ignore - set the value to null
       }
       lRow.setUsername(userName);
       lRow.setPassword(password);
       lRow.setLanguage(language);
       this.insertRow( lRow );
   }

    public static final String RCS_ID = "$Header: CPFaxDeliveryVOImpl.java 120.0.12010000.2 2010/05/28 08:18:35 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
