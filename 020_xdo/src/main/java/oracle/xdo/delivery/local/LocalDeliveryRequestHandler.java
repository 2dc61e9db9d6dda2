/*
 * Copies a request's CONTENT input stream into a file, and sets status codes on the request as it
 * goes. The file name comes from the local_destination property, formatted with the current date.
 * The formatted name is stored per request in a synchronized weak map. updateRequestStatus reads
 * it back from that map to check the same file, and falls back to the raw property when this
 * handler has no entry for the request.
 */
package oracle.xdo.delivery.local;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.xdo.common.lang.StringUtil;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

/**
 * Local delivery request handler writes the document of the request
 * to a local file.
 *
 */
public class LocalDeliveryRequestHandler implements DeliveryRequestHandler {
  public static final String RCS_ID =
    "$Header: xdo/src/oracle/xdo/delivery/local/LocalDeliveryRequestHandler.java /main/5 2010/09/28 15:16:43 devuser Exp $";

  // Formatted file name actually written for each delivered request.
  private final Map<DeliveryRequest, String> mWrittenFiles =
    Collections.synchronizedMap(new WeakHashMap<DeliveryRequest, String>());

  public LocalDeliveryRequestHandler() {
    super();
  }

  public void submitRequest(DeliveryRequest pRequest) throws DeliveryException {
    LocalDeliveryRequest request = (LocalDeliveryRequest)pRequest;
    // The status is 15 before any I/O, and becomes 0 on success or 19 on an IOException.
    request.setStatus(15);
    OutputStream out = null;
    InputStream in = null;
    try {
      // The destination is formatted with the current date; the written name is remembered so
      // updateRequestStatus checks the same file.
      String filename =
        StringUtil.format(request.getStringProperty("local_destination:String"),
                          new Date());
      DeliveryUtil.log(this,
                       "submitRequest(): Delivering the document to the local : " +
                       filename, Logger.STATEMENT, request.getProperties());
      // FileOutputStream creates the file, or overwrites an existing one.
      out = new BufferedOutputStream(new FileOutputStream(filename));
      in =
          (InputStream)request.getProperty("CONTENT:InputStream");
      byte[] buf = new byte[8192];
      int len = 0;
      int total = 0;
      // total only feeds the log message below, and the buffer holds up to 8192 bytes per read.
      while ((len = in.read(buf)) != -1) {
        total += len;
        out.write(buf, 0, len);
      }
      out.flush();
      out.close();
      DeliveryUtil.log(this,
                       "submitRequest(): Local delivery is done, " + total +
                       " bytes have been transfered. ", Logger.STATEMENT,
                       request.getProperties());
      // The name is recorded only after the stream has closed without error, so failed writes
      // leave no entry. Because the map's keys are weak, an entry goes away once the request is no
      // longer reachable.
      mWrittenFiles.put(pRequest, filename);
      request.setStatus(0);
    } catch (IOException e) {
      request.setStatus(19);
      throw new DeliveryException(e);
    } finally {
      try {
        // out is null if formatting or opening the file failed, and the resulting exception is
        // swallowed. After a successful write this is a second close of the stream.
        out.close();
      } catch (Exception e) {
        // skip this exception.
      } finally {
        out = null;
        in = null;
      }
    }
  }

  public void updateRequestStatus(DeliveryRequest pRequest) throws DeliveryException {
    LocalDeliveryRequest request = (LocalDeliveryRequest)pRequest;
    String filename = mWrittenFiles.get(pRequest);
    if (filename == null) {
      filename = (String)request.getProperty("local_destination:String");
    }
    File f = new File(filename);
    // Only the file's existence is checked, not its size or content; a missing file gives status
    // 11.
    if (f.exists()) {
      request.setStatus(0);
    } else {
      request.setStatus(11);
    }
  }

}
