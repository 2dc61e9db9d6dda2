/*
 * Asks for a document to be delivered: the document bytes, their content type, a dynamic data
 * source and the channels to deliver through.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class DeliveryRequest implements java.io.Serializable
{
  /**
   * The bytes are held by reference, not copied, so the whole document stays in memory for as long
   * as the request does.
   */
  private byte[] documentData;
  private BIPDataSource dynamicDataSource;
  private DeliveryChannels deliveryChannels;
  private String contentType;

  public DeliveryRequest()
  {
  }

  public byte[] getDocumentData()
  {
    return documentData;
  }

  public void setDocumentData(byte[] documentData)
  {
    this.documentData = documentData;
  }

  public BIPDataSource getDynamicDataSource()
  {
    return dynamicDataSource;
  }

  public void setDynamicDataSource(BIPDataSource dynamicDataSource)
  {
    this.dynamicDataSource = dynamicDataSource;
  }

  public DeliveryChannels getDeliveryChannels()
  {
    return deliveryChannels;
  }

  public void setDeliveryChannels(DeliveryChannels deliveryChannels)
  {
    this.deliveryChannels = deliveryChannels;
  }

  public String getContentType()
  {
    return contentType;
  }

  public void setContentType(String contentType)
  {
    this.contentType = contentType;
  }
}
