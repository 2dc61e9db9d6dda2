/*
 * Sends a prepared document through the delivery library by email, fax, FTP or WebDAV, with one
 * static method per channel. Each method gets a request of its channel type from a new
 * DeliveryManager, copies addressing values from the package or from GlobalContext settings into
 * typed properties, attaches the file path, submits, and then reads the status. A true result
 * means the status was one of the accepted values, while any exception is logged and yields false.
 * The request is closed in the finally block before every return. main runs a single WebDAV upload
 * from the command line with fixed values.
 */
package oracle.xdo.servlet.delivery;

import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.servlet.GlobalContext;

public class DeliveryHandler
{
    // Status values 0, 14 and 1 are treated as a successful submission.

    public static boolean email(Package p)
    {
        // Declared outside the try so the finally block can close it; it stays null if
        // createRequest throws, and the null check then skips the close.
        DeliveryRequest req = null;
        try {
            DeliveryManager dm = new DeliveryManager();

            req =
                dm.createRequest("smtp_email");
                         
            // Recipients are joined with commas, so {"a","b"} builds "a,b," and the trailing comma
            // is removed below. An empty array leaves an empty string, which is still sent as the
            // recipient list.
            StringBuffer toAddress = new StringBuffer();         
                         
            for (int i=0; i<p.getTo().length; i++) {
                toAddress.append(p.getTo()[i]).append(",");
            }
                         
            // Guards the empty case so deleteCharAt is never called with index -1.
            if (toAddress.length()>0) {
                toAddress.deleteCharAt(toAddress.length()-1);
            }
                        
            req.addProperty("SMTP_SUBJECT:String", p.getSubject());
            // The SMTP host comes from global configuration rather than the package, so every
            // email uses the same configured server.
            req.addProperty("HOST:String", GlobalContext.getProperty("DELIVERY_SMTP_HOST"));
            req.addProperty("SMTP_FROM:String", p.getFrom());
            req.addProperty("SMTP_TO_RECIPIENTS:String", toAddress.toString());
            req.addProperty("SMTP_CONTENT_TYPE:String", p.getContentType());
            req.addProperty("SMTP_CONTENT_FILENAME:String", p.getFileName());
            
            req.setDocument(p.getFilePath());
            req.submit();
            
            // Any other status falls through to return false without logging anything; only
            // exceptions reach the Logger.
            if (req.getStatus() == 0 ||
                req.getStatus() == 14 ||
                req.getStatus() == 1) {
                
                return true;    
            }     
        }
        catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        finally
        {
            if (req != null) {
                // Runs after the return value in the try has been decided, so a successful send
                // still closes the request.
                req.close();
            }
        }
       
        return false;
    }

    public static boolean fax(Package p)
    {
        DeliveryRequest req = null;
        try {
            DeliveryManager dm = new DeliveryManager();

            req =
                dm.createRequest("ipp_fax");
            
            
            // The printer URI is global configuration; the package supplies only the fax number
            // and the content type.
            req.addProperty("URI:String", GlobalContext.getProperty("DELIVERY_IPP_PRINTER_URI"));                    
            req.addProperty("IPP_PHONE_NUMBER:String", p.getFaxNumber());
            req.addProperty("CONTENT_TYPE:String", p.getContentType());
            
            req.setDocument(p.getFilePath());
            req.submit();
            
            if (req.getStatus() == 0 ||
                req.getStatus() == 14 ||
                req.getStatus() == 1) {
                
                return true;    
            }     
        }
        catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        finally
        {
            if (req != null) {
                req.close();
            }
        }
        
        return false;
    }

    public static boolean ftp(FTPPackage p)
    {
        DeliveryRequest req = null;
        try {
            DeliveryManager dm = new DeliveryManager();   

            req =
                dm.createRequest("ftp");
            
            req.addProperty("HOST:String", p.host);
            // When no port is given, the PORT property is left unset rather than added as null.
            if (p.port != null) {
                req.addProperty("PORT:Integer", p.port);
            }
            req.addProperty("USERNAME:String", p.username);
            req.addProperty("PASSWORD:String", p.password);
            req.addProperty("FTP_REMOTE_DIRECTORY:String", p.remote_directory);
            req.addProperty("FTP_REMOTE_FILENAME:String", p.remoted_filename);
            
            req.setDocument(p.filePath);
            req.submit();
            
            if (req.getStatus() == 0 ||
                req.getStatus() == 14 ||
                req.getStatus() == 1) {
                
                return true;    
            }     
        }
        catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        finally
        {
            if (req != null) {
                req.close();
            }
        }
        
        return false;
    }

    public static boolean sendWebDAV(Package p)
    {
        DeliveryManager dm = null;
        DeliveryRequest req = null;

        try
        {
            dm = new DeliveryManager();
            req = dm.createRequest("webdav");
            
            // With no package host, both host and port come from global settings and any package
            // port is ignored. With a package host, a missing port falls back to "80".
            if (p.getWebDAVHost() == null) {
                req.addProperty("HOST:String", GlobalContext.getProperty("WEBDAV_HOST"));
                req.addProperty("PORT:Integer", GlobalContext.getProperty("WEBDAV_PORT"));
            }
            else {
                req.addProperty("HOST:String", p.getWebDAVHost());
                if (p.getWebDAVPort() == null) {
                  req.addProperty("PORT:Integer", "80");
                }
                else {
                    req.addProperty("PORT:Integer", p.getWebDAVPort());
                }
            }
                
            req.addProperty("WEBDAV_REMOTE_DIRECTORY:String", p.getWebDAVDirectory());
            req.addProperty("WEBDAV_REMOTE_FILENAME:String", p.getFileName());
            req.addProperty("CONTENT_TYPE:String", p.getContentType());
            req.addProperty("USERNAME:String", p.getWebDAVUsername());
            req.addProperty("PASSWORD:String", p.getWebDAVPassword());
            
            req.setDocument(p.getFilePath());
            req.submit();
            
            if (req.getStatus() == 0 ||
                req.getStatus() == 14 ||
                req.getStatus() == 1) {
                
                return true;    
            }     
        }
        catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        finally
        {
            if (req != null) {
                req.close();
            }
        }
        
        return false;
    }

    /**
     * Runs one WebDAV upload with fixed values, taking the password from the first argument.
     * Running it without arguments makes args[0] throw, and the catch prints that exception.
     */
    public static void main(String[] args)
    {
        DeliveryManager dm = null;
        DeliveryRequest req = null;

        try
        {
            dm = new DeliveryManager();
            req = dm.createRequest("webdav");
            
            req.addProperty("HOST:String", "files.example");
            req.addProperty("PORT:Integer", "80");
            req.addProperty("WEBDAV_REMOTE_DIRECTORY:String", "/content/Private/");
            req.addProperty("WEBDAV_REMOTE_FILENAME:String", "test.pdf");
            req.addProperty("CONTENT_TYPE:String", "application/pdf");
            req.addProperty("USERNAME:String", "sample.user");
            req.addProperty("PASSWORD:String", args[0]);
            
            // The document path is a fixed Windows path, so the upload only works where that file
            // exists.
            req.setDocument("D:\\doc\\work\\FUNC_SAMPLE.pdf");
            req.submit();
            
            if (req.getStatus() == 0 ||
                req.getStatus() == 14 ||
                req.getStatus() == 1) {
                
                // Results go to standard error instead of the Logger used by the other methods.
                System.err.println("OK");
            }     
          else {
            System.err.println("failed");            
          }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            if (req != null) {
                req.close();
            }
        }
    }

}
