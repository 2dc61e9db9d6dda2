package oracle.xdo.delivery;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A request to deliver one document through one channel. It is created by
 * DeliveryManager.createRequest(type), which joins it to the handler of its
 * channel; submit() passes the document and the properties to that handler.
 */
public interface DeliveryRequest extends PropertyHandler
{
  String getType();

  int getRequestId();

  int getStatus();

  void setStatus(int pStatus);

  String getStatusMessage();

  void setStatusMessage(String pStatusMessage);

  DeliveryResponse getResponse();

  DeliveryRequestHandler getRequestHandler();

  /**
   * Property names, as "NAME:Type", that must be set before submit().
   */
  String[] getMandatoryProperties();

  /**
   * Property names, as "NAME:Type", that may be set; null when there are none.
   */
  String[] getOptionalProperties();

  void setDocument(InputStream pDocument) throws DeliveryException;

  void setDocument(String pFilename) throws DeliveryException;

  void setDocument(String pDocument, String pEncoding) throws DeliveryException;

  OutputStream getDocumentOutputStream() throws DeliveryException;

  void setServer(String pServerName);

  String getServer();

  DeliveryResponse submit() throws DeliveryException;

  void submit(DeliveryResponseListener pListener) throws DeliveryException;

  void updateStatus();

  void cancel();

  void close();
}
