/*
 * Delivers a document by writing its content to a temp file and running an external command that
 * names that file. submitRequest copies the CONTENT stream to the temp file, puts the file's path
 * into the command, runs it, collects its stderr and waits for its exit code. The result is
 * reported only through the request's status and status message; I/O and interrupt failures are
 * caught and recorded there, not thrown. updateRequestStatus does nothing, so the status set by
 * submitRequest is final.
 */
package oracle.xdo.delivery.external;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

public class ExternalDeliveryRequestHandler
    implements DeliveryRequestHandler, ExternalDeliveryPropertyDefinitions
{

    private static final String FILE_PLACEHOLDER = "{file}";

    public void submitRequest(DeliveryRequest pRequest)
        throws DeliveryException

    {
        ExternalDeliveryRequest request = (ExternalDeliveryRequest) pRequest;
        DeliveryUtil.log(this, "submitRequest(): Called.",
                Logger.STATEMENT, request.getProperties());
        // Stays -1 unless waitFor returns, so the exit value is only meaningful on the normal
        // path.
        int exitValue = -1;

        Runtime rt = null;
        Process proc = null;
        File file = null;
        OutputStream out = null;
        InputStream in = null;
        
        try {
            // Save to TEMP folder
            //
            String tmpdir = 
                request.getStringProperty("TEMP_DIR:String");
            // TEMP_DIR is optional; without it the JVM's java.io.tmpdir is used.
            if(tmpdir == null)
            {
              tmpdir = System.getProperty("java.io.tmpdir");
            }      
            
            file = TmpFile.createTmpFile(request.getStringProperty("TEMP_FILE_PREFIX:String"),
                                         request.getStringProperty("TEMP_FILE_SUFFIX:String"),
                                         tmpdir);
            DeliveryUtil.log(this,
                    "submitRequest(): Temp file created to store the document : " +
                    file.getAbsolutePath(), Logger.STATEMENT,
                    request.getProperties());
            out =
                    new BufferedOutputStream(new FileOutputStream(file));
            in =
                    (InputStream) request.getProperty("CONTENT:InputStream");
            byte[] buf = new byte[8192];
            int len = 0;

            // Copies in 8192-byte chunks until read returns -1, so any length of content,
            // including empty, is written.
            while ((len = in.read(buf)) != -1)
                out.write(buf, 0, len);
            out.flush();
            // The file is closed and out cleared before out is reused for stderr, so the finally
            // block closes only whichever stream out holds at that point.
            out.close();
            out = null;

            // Run the native command
            //
            out = new ByteArrayOutputStream();

            String command =
                request.getStringProperty("EXTERNAL_DELIVERY_COMMAND:String");
            DeliveryUtil.log(this, 
                             "submitRequest(): Original command : " + command,
            Logger.STATEMENT, request.getProperties());

            // Adding filename to command
            command = command.substring(0, command.indexOf(FILE_PLACEHOLDER)) + 
                      file.getAbsolutePath() + 
                      command.substring(command.indexOf(FILE_PLACEHOLDER) + FILE_PLACEHOLDER.length());
            
            // The first {file} in the command has been replaced by the temp file's absolute path,
            // keeping the text on both sides, e.g. "mycmd {file} -x" becomes "mycmd /tmp/a1.tmp
            // -x".
            DeliveryUtil.log(this,
                             "submitRequest(): Running the native command : " +
                             command, Logger.STATEMENT,
                             request.getProperties());

            // Run process
            rt = Runtime.getRuntime();
            // Runtime.exec(String) splits the command on whitespace into separate arguments.
            proc = rt.exec(command);
            DeliveryUtil.drainStream(proc.getInputStream());

            // Read error message from process
            in = new BufferedInputStream(proc.getErrorStream());
            // stderr is read to end of stream before waitFor, so the command cannot stall on a
            // full error pipe while this thread waits.
            int i = 0;
            while ((i = in.read()) != -1)
                out.write(i);
            out.flush();
            
            // Wait until process end
            exitValue = proc.waitFor();
            // ISO-8859-1 maps every byte to one character, so any stderr bytes decode without
            // error.
            String stderr = ((ByteArrayOutputStream) out).toString("ISO-8859-1"); // stream of errors
            DeliveryUtil.log(this,
                    "submitRequest(): Done running native command. [Exit signal]=[" +
                    exitValue + "]", Logger.STATEMENT,
                    request.getProperties());
            DeliveryUtil.log(this,
                    "submitRequest(): STDERR message of the native command : " +
                    stderr, Logger.STATEMENT,
                    request.getProperties());

            // Exit code 0 gives status 0 and any other code gives status 12; both cases store the
            // exit code and stderr text as the message.
            if (exitValue == 0)
                request.setStatus(0);
            else
                request.setStatus(12);
            request.setStatusMessage("Exit signal : " + exitValue +
                                     "\nMessage to stderr : " + stderr);
            DeliveryUtil.log(this, "submitRequest(): Exiting...",
                    Logger.STATEMENT, request.getProperties());
        } catch (IOException e) { // Error while writing the TEMP file or running the command
            // Reached when the temp file, the content stream or starting the command fails; status
            // 11 and the stack trace are recorded and nothing is rethrown.
            request.setStatus(11);
            String stack = DeliveryUtil.getStackTrace(e);
            request.setStatusMessage(stack);
            DeliveryUtil.log(this, stack, Logger.EXCEPTION,
                             request.getProperties());
        } // Error while waiting for the external command to finish
        catch (InterruptedException e) {
            request.setStatus(11);
            String stack = DeliveryUtil.getStackTrace(e);
            request.setStatusMessage(stack);
            DeliveryUtil.log(this, stack, Logger.EXCEPTION,
                             request.getProperties());
        }
        finally {
            // If writing the temp file failed, out is still the file stream, so this close
            // releases it; errors from close are ignored.
            try {
                if (out != null)
                    out.close();
                out = null;
                in = null;
                rt = null;
                proc = null;
            } catch (Exception e) {
                //continue
                out = null;
                in = null;
                rt = null;
                proc = null;
            }
        }
    }

    // We do not support checking status, so we just will return at here.
    public void updateRequestStatus(DeliveryRequest pRequest) throws
        DeliveryException {}
}
