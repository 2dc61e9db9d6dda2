/*
 * Adds IPP delivery rows to this view object. handleInsertRow appends a blank row with the
 * application module's printer default language and one copy. insertData appends a row filled from
 * string inputs and parses the copies text into an oracle.jbo.domain.Number. Each row lands after
 * the last existing row.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class CPIPPDeliveryVOImpl extends OAViewObjectImpl {

    public CPIPPDeliveryVOImpl() {
        super();
    }


   public void handleInsertRow() {
       Row lRow = this.createRow();
       OAApplicationModule am = ( OAApplicationModule )this.getApplicationModule();
       String defLang = (String)am.invokeMethod("getPrinterDefaultLanguage");
       lRow.setAttribute("Language",defLang);
       lRow.setAttribute("Copies",new Number(1));
       // Stepping past the last row makes insertRow append the row instead of inserting it before
       // the current row.
       this.last();
       this.next();
       this.insertRow(lRow);
   }


   public void insertData(String deliveryName, String deliveryId, String copies, String orientation, String userName, String password, String language){
       CPIPPDeliveryVORowImpl lRow = (CPIPPDeliveryVORowImpl)this.createRow();
       lRow.setDeliveryName(deliveryName);
       lRow.setDeliveryId(deliveryId);
       // Any exception while parsing copies, for text such as "two", leaves Copies unset. The rest
       // of the row is still filled and inserted.
       try{
           lRow.setCopies(new Number(copies));
       }catch(Exception e){
           //Ignore - set the value to null
       }
       lRow.setOrientation(orientation);
       lRow.setUsername(userName);
       lRow.setPassword(password);
       lRow.setLanguage(language);
       this.insertRow( lRow );
   }

    public static final String RCS_ID = "$Header: CPIPPDeliveryVOImpl.java 120.0.12010000.2 2010/05/28 08:18:13 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
