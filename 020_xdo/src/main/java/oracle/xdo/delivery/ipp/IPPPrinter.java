/*
 * Holds one printer's details, each set through its own setter by the code that reads a CUPS
 * printer list. Only the URI can be read back. The status field stays null until setStatus is
 * called.
 */
package oracle.xdo.delivery.ipp;

/**
 * A printer listed by a CUPS server.
 */
public class IPPPrinter
{
  private String mName;
  private String mInformation;
  private String mModel;
  private String mLocation;
  private String mUri;
  private Integer mStatus;

  public void setName(String pName)
  {
    mName = pName;
  }

  public void setInformation(String pInformation)
  {
    mInformation = pInformation;
  }

  public void setModel(String pModel)
  {
    mModel = pModel;
  }

  public void setLocation(String pLocation)
  {
    mLocation = pLocation;
  }

  public void setUri(String pUri)
  {
    mUri = pUri;
  }

  public String getUri()
  {
    return mUri;
  }

  /**
   * The printer-state: 3 idle, 4 processing, 5 stopped.
   */
  public void setStatus(Integer pStatus)
  {
    mStatus = pStatus;
  }
}
