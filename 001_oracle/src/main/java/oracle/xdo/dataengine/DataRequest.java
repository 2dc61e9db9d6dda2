package oracle.xdo.dataengine;

import oracle.xdo.dataengine.datasource.ParameterHandler;

/*
 * This interface defines an Request interface
 */
public interface DataRequest
{
  /**
   * Implementations receive request parameters through ParameterHandler and return the resulting
   * XML data as a String.
   */
  public static final String RCS_ID = 
      "$Header: xdo/src/oracle/xdo/dataengine/DataRequest.java /main/7 2008/10/10 17:22:02 asmith Exp $";

    /**
          * Executes the request with the given parameters.
          *
          * @param params request parameters
          *
          * @return String XML data
          */
  public String execute(ParameterHandler params) throws Exception;

}
