package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class FaxDeliveryOption implements java.io.Serializable
{
  private String faxNumber;
  private String faxServer;

  public FaxDeliveryOption()
  {
  }

  public String getFaxNumber()
  {
    return faxNumber;
  }

  public void setFaxNumber(String faxNumber)
  {
    this.faxNumber = faxNumber;
  }

  public String getFaxServer()
  {
    return faxServer;
  }

  public void setFaxServer(String faxServer)
  {
    this.faxServer = faxServer;
  }
}
