package oracle.xdo.webservice;

/**
 * A value object of the web services.
 */
public class ParamNameValues implements java.io.Serializable
{
  private ParamNameValue[] listOfParamNameValues;

  public ParamNameValues()
  {
  }

  public ParamNameValue[] getListOfParamNameValues()
  {
    return listOfParamNameValues;
  }

  public void setListOfParamNameValues(ParamNameValue[] listOfParamNameValues)
  {
    this.listOfParamNameValues = listOfParamNameValues;
  }
}
