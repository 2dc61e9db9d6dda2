package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class LocalDeliveryOption implements java.io.Serializable
{
  private String destination;

  public LocalDeliveryOption()
  {
  }

  public String getDestination()
  {
    return destination;
  }

  public void setDestination(String destination)
  {
    this.destination = destination;
  }
}
