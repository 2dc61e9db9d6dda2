/*
 * Adapts a SOAP ErrorInfo record, holding a code, context, message and details, to the
 * SawErrorInfo interface. It wraps either a record it is given or a new one from the JAXB factory,
 * and every accessor reads or writes that record directly.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.service.report.saw.soap.v6.ErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;

public class SawErrorInfoImpl implements SawErrorInfo
{
  private ErrorInfo errorInfo;
  
  public SawErrorInfoImpl()
  {
    this.errorInfo = JaxbObjectFactory.getFactory().createErrorInfo(); 
  }
  
  public SawErrorInfoImpl( ErrorInfo errorInfo )
  {
    this.errorInfo = errorInfo;
  }
  
  @Override
  public String getCode()
  {
    return errorInfo.getCode();
  }

  @Override
  public void setCode( String code )
  {
    errorInfo.setCode(code);
  }

  @Override
  public String getContext()
  {
    return errorInfo.getContext();
  }
  
  @Override
  public void setContext( String context )
  {
    errorInfo.setContext( context );
  }

  @Override
  public String getMessage()
  {
    return errorInfo.getMessage();
  }
  
  @Override
  public void setMessage( String message )
  {
    errorInfo.setMessage( message );
  }

  @Override
  public String getDetails()
  {
    return errorInfo.getDetails();
  }

  @Override
  public void setDetails( String details )
  {
    errorInfo.setDetails( details );
  }
  
  /**
   * Hands back the wrapped record itself, which SawCatalogObjectImpl.setErrorInfo stores after
   * checking its type.
   */
  @Override
  public ErrorInfo getErrorInfo()
  {
    return errorInfo;
  }

}
