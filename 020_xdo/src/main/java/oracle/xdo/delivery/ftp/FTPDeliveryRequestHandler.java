/*
 * Carries out an FTP delivery request and later checks its result. submitRequest reads the
 * connection and target properties and logs in. It rejects non-ASCII names when the server lacks
 * UTF-8, streams the request's content to the target file, optionally under a .part name that is
 * renamed afterwards, and records a status and message on the request. updateRequestStatus logs in
 * again and asks for the file's size, using the name kept in mFile by the last submit. A size of
 * -1 marks the delivery as failed.
 */
package oracle.xdo.delivery.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import oracle.xdo.common.lang.StringUtil;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

public class FTPDeliveryRequestHandler implements DeliveryRequestHandler, FTPPropertyDefinitions
{
	// The formatted remote name of the last upload, which updateRequestStatus looks for.
	private String mFile;

	public FTPDeliveryRequestHandler()
	{
	}
	
	public void submitRequest(DeliveryRequest pRequest)
	  throws DeliveryException
	{
    DeliveryUtil.log(this, "submitRequest(): Called", Logger.STATEMENT, pRequest.getProperties());

		FTPDeliveryRequest request = (FTPDeliveryRequest) pRequest;

    FTPClient client = null;
    OutputStream out = null;
    InputStream in = null;
    int len = 0;

 		try
 		{
      // Set before any network work; the login, name-check, success and IOException paths below
      // each replace it.
      request.setStatus(15);

      // Opens connection
      int port = request.getIntegerProperty("PORT:Integer", 21);
      String host = request.getStringProperty("HOST:String");
            String un = request.getStringProperty("USERNAME:String");
            String pw = request.getStringProperty("PASSWORD:String");
            String dir = request.getStringProperty("FTP_REMOTE_DIRECTORY:String");
            // The property is a pattern formatted against the current time; keeping the result in
            // mFile lets updateRequestStatus look up this exact name later even after the clock
            // has moved.
            String file = StringUtil.format(request.getStringProperty("FTP_REMOTE_FILENAME:String"), new Date());
            mFile = file;
    	  boolean binary = request.getBooleanProperty("FTP_BINARY_MODE:String", true);
    	  boolean pasvMode = request.getBooleanProperty("FTP_PASSIVE_MODE:String", false);

        // The password is logged as **** while the other connection values appear in full.
        DeliveryUtil.log(this, "submitRequest(): Opening connection : ["+host+"]["+port+"]["+un+"][****]["+dir+"]["+file+"]["+binary+"]", Logger.STATEMENT, request.getProperties());
            client = new FTPClient(host, port, un, pw);

    	// Returning inside try still runs the finally block, which closes the client.
    	if (!client.connect()) {
        request.setStatus(16);
        request.setStatusMessage("Login failed. Username or password was incorrect.");
        return;
      }

      // Without UTF-8 support on the server, only ASCII names can be used.
      if (!client.isUTF8Supported()) {
        // The directory is checked first, so when both names are non-ASCII only the directory is
        // reported.
        if (!DeliveryUtil.isAscii(dir)) {
          request.setStatus(16);
          request.setStatusMessage("Directory name ["+dir+
                                   "] includes non-ASCII letters but the server doesn't support UTF-8. ");
          return;
        } else if (!DeliveryUtil.isAscii(file))  {
          request.setStatus(16);
          request.setStatusMessage("File name ["+file+
                                   "] includes non-ASCII letters but the server doesn't support UTF-8. ");
          return;
        }
      }
      DeliveryUtil.log(this, "submitRequest(): Sending file : [REMOTE_DIRECTORY]=["+dir+"], [REMOTE_FILENAME]="+"["+file+"]",
                                             Logger.STATEMENT, request.getProperties());

      // Optionally upload under a temporary name and rename afterwards
      String tempExt = "";
      // With this flag, report.pdf is stored as report.pdf.part and only takes its final name
      // after the whole content is written.
      if (request.getBooleanProperty("ADD_PARTEXT_IN_TRANSFER:String", false)) {
        tempExt = ".part";
      }
            out = client.openOutputDataConnection(dir, file+tempExt, binary, pasvMode);
            in = (InputStream)request.getProperty("CONTENT:InputStream");
            // The returned byte count feeds both the log line and the success message.
            len = DeliveryUtil.readWrite(in, out);

            DeliveryUtil.log(this, "submitRequest(): "+len+" bytes have sent to the server.",
                                                   Logger.STATEMENT, request.getProperties());
            // The data channel is closed before the rename and logout that follow.
            client.closeDataConnection();

      if (!"".equals(tempExt)) {
        client.renameFile(dir, file+tempExt, file);
      }
            client.close();
      request.setStatus(0);
      request.setStatusMessage("Sent successfully ("+len+" bytes)");

      DeliveryUtil.log(this, "submitRequest(): Exiting submitRequest()", Logger.STATEMENT, request.getProperties());

		}
		catch (IOException e)
		{
      // The full stack trace becomes the status message.
      request.setStatus(11);
      request.setStatusMessage(DeliveryUtil.getStackTrace(e));
		} finally {
                  // Cleanup errors are swallowed, including a null out or client when setup failed
                  // early, so they cannot replace the status set above.
                  try { out.close(); }catch (Exception e) {}
                  try { client.close(); client = null; out = null; in = null;
                  }catch (Exception e) { client = null; out = null; in = null; }
                }
	}

	public void updateRequestStatus(
		DeliveryRequest pRequest)
		throws DeliveryException
	{
    DeliveryUtil.log(this, "updateRequestStatus(): Called", Logger.STATEMENT, pRequest.getProperties());

		// Stays -1 unless checkFile returns another value. checkFile looks for mFile when this
		// handler submitted before; otherwise it looks for the pattern formatted with the current
		// date, which can differ from the name written at upload time.
		int size = -1;
		FTPDeliveryRequest request = (FTPDeliveryRequest) pRequest;

                FTPClient client = null;

 		try
 		{
            // A new client is built from the request properties; no FTPClient is kept between
            // calls.
            client = new FTPClient(request.getStringProperty("HOST:String"),
                                   request.getIntegerProperty("PORT:Integer", 21),
                                   request.getStringProperty("USERNAME:String"),
                                   request.getStringProperty("PASSWORD:String"));
	            // Returning here skips the size check below, so status 16 stands.
	            if (!client.connect()) {
        request.setStatus(16);
        request.setStatusMessage("Login failed. Username or password was incorrect.");
        return;
      }

      // Without UTF-8 support on the server, only ASCII names can be used.
      if (!client.isUTF8Supported()) {
        // These checks read the raw file-name property, not the formatted name that checkFile
        // looks up.
        if (!DeliveryUtil.isAscii(pRequest.getStringProperty("FTP_REMOTE_DIRECTORY:String"))) {
          request.setStatus(16);
          request.setStatusMessage("Directory name ["+pRequest.getStringProperty("FTP_REMOTE_DIRECTORY:String")+
                                   "] includes non-ASCII letters but the server doesn't support UTF-8. ");
          return;
        } else if (!DeliveryUtil.isAscii(pRequest.getStringProperty("FTP_REMOTE_FILENAME:String"))) {
          request.setStatus(16);
          request.setStatusMessage("File name ["+pRequest.getStringProperty("FTP_REMOTE_FILENAME:String")+
                                   "] includes non-ASCII letters but the server doesn't support UTF-8. ");
          return;
        }
      }

      // FTP only support to get the file size, not status.
            size = client.checkFile(pRequest.getStringProperty("FTP_REMOTE_DIRECTORY:String"),
                                    mFile != null ? mFile : StringUtil.format(pRequest.getStringProperty("FTP_REMOTE_FILENAME:String"), new Date()));
            client.close();
		}
		catch (IOException e)
		{
      // size is still -1 at this point, so the check below replaces this status with 12 and the
      // not-found message.
      request.setStatus(11);
      request.setStatusMessage(DeliveryUtil.getStackTrace(e));
		} finally {
                  try { client.close(); client = null; }catch (Exception e) { client = null; }
                }

    // Any size other than -1 counts as delivered, including 0 for an empty file.
    if (size == -1) {
      request.setStatus(12);
      request.setStatusMessage("No such file found on the server. The delivery request seems failed.");
    } else {
      request.setStatus(0);
      request.setStatusMessage("Sent successfully. ("+size+" bytes)");
      DeliveryUtil.log(this, "updateRequestStatus(): Delivered file found on the server. ("+
                       pRequest.getStringProperty("FTP_REMOTE_FILENAME:String")+": "+size+" bytes)",
                       Logger.STATEMENT, pRequest.getProperties());
    }

    DeliveryUtil.log(this, "updateRequestStatus(): Exiting updateRequestStatus()", Logger.STATEMENT, pRequest.getProperties());
	}
}
