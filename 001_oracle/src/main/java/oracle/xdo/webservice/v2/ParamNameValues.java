package oracle.xdo.webservice.v2;

/**
 * A bean of the messages of the report web services.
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
