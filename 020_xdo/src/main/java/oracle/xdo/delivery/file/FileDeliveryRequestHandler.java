/*
 * Delivers a document by copying the request's CONTENT stream into the path named by
 * file_destination. submitRequest sets status 0 on success; on an I/O error it sets status 19 and
 * throws a DeliveryException wrapping the cause. updateRequestStatus later rechecks only whether
 * the destination file exists.
 */
package oracle.xdo.delivery.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class FileDeliveryRequestHandler
    implements DeliveryRequestHandler
{
    public static final String RCS_ID =
        "$Header: xdo/src/oracle/xdo/delivery/file/FileDeliveryRequestHandler.java /main/5 2010/09/28 15:16:42 jdoe Exp $";


    public void submitRequest(DeliveryRequest pRequest) throws
        DeliveryException {
        FileDeliveryRequest request = (FileDeliveryRequest) pRequest;

        OutputStream out = null;
        InputStream in = null;

        try {
            String filename = request.getStringProperty("file_destination:String");
            // FileOutputStream creates the file or truncates an existing one, so earlier content
            // at that path is replaced.
            out = new BufferedOutputStream(new FileOutputStream(filename));
            in =
                    (InputStream) request.getProperty("CONTENT:InputStream");
            byte[] buf = new byte[8192];
            int len = 0;

            while ((len = in.read(buf)) != -1)
                out.write(buf, 0, len);
            out.flush();
            out.close();
            request.setStatus(0);
        } catch (IOException e) {
            // Unlike a normal return, the caller sees both the status and the thrown exception;
            // the finally block still closes the file stream first.
            request.setStatus(19);
            throw new DeliveryException(e);
        } finally {
            try {
                if (out != null)
                    out.close();
                out = null;
                in = null;
            } catch (Exception e) {
                //continue
                out = null;
                in = null;
            }
        }

    }

    public void updateRequestStatus(DeliveryRequest pRequest) throws
        DeliveryException {
        FileDeliveryRequest request = (FileDeliveryRequest) pRequest;
        String filename = (String) request.getProperty("file_destination:String");
        // Only existence is tested: a file present at the path gives status 0, an absent one gives
        // 11, whatever its content.
        File f = new File(filename);
        if(f.exists())
          request.setStatus(0);
        else
          request.setStatus(11);
    }




}
