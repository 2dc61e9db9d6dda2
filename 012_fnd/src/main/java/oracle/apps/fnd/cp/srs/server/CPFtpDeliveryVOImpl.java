/*
 * Adds FTP delivery rows to this view object. handleInsertRow appends a blank row with the
 * application module's printer default language and port 21. insertData appends a row filled from
 * string inputs and turns the port text into an oracle.jbo.domain.Number. New rows go after the
 * last existing row.
 */
package oracle.apps.fnd.cp.srs.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class CPFtpDeliveryVOImpl extends OAViewObjectImpl {

    public CPFtpDeliveryVOImpl() {
        super();
    }


   public void handleInsertRow() {
       Row lRow = this.createRow();
       OAApplicationModule am = ( OAApplicationModule )this.getApplicationModule();
       String defLang = (String)am.invokeMethod("getPrinterDefaultLanguage");
       lRow.setAttribute("Language",defLang);
       // 21 is the standard FTP control port, used as the starting value for a blank row.
       lRow.setAttribute("Port", new Number(21));
       // Stepping past the last row makes insertRow append the row.
       this.last();
       this.next();
       this.insertRow(lRow);
   }


   public void insertData(String hostname, String username, String password, String remoteDirectory, String port, String language, String sftp){
       CPFtpDeliveryVORowImpl lRow = (CPFtpDeliveryVORowImpl)this.createRow();
       lRow.setHostname(hostname);
       lRow.setUsername(username);
       lRow.setPassword(password);
       lRow.setRemoteDirectory(remoteDirectory);
       // Only SQLException is caught here. Port text the Number constructor rejects, such as
       // "ftp", leaves Port unset while the remaining values are still stored.
       try{
           lRow.setPort(new Number(port));
       }catch(SQLException e){
           //Ignore. Set value to null
       }
       lRow.setLanguage(language);
       lRow.setSecureFTP(sftp);
       this.insertRow( lRow );
   }

    public static final String RCS_ID = "$Header: CPFtpDeliveryVOImpl.java 120.0.12010000.1 2010/04/12 12:27:02 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
