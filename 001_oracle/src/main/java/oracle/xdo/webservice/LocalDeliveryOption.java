package oracle.xdo.webservice;

/**
 * A value object of the web services.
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
