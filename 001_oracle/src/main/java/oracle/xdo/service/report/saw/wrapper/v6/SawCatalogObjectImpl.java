/*
 * Adapts a SOAP CatalogObject, which holds one catalog item's content together with its item and
 * error info, to the SawCatalogObject interface. It wraps either a record it is given or a new one
 * from the JAXB factory. Accessors pass through to that record. Nested item and error info leave
 * as wrapper objects and come in as raw objects pulled out of wrappers.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.io.IOException;

import javax.activation.DataHandler;

import oracle.xdo.service.report.saw.soap.v6.CatalogObject;
import oracle.xdo.service.report.saw.soap.v6.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v6.ItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;

public class SawCatalogObjectImpl implements SawCatalogObject
{
  private CatalogObject catalogObject;
  
  public SawCatalogObjectImpl( CatalogObject catObject )
  {
    this.catalogObject = catObject;
  }
  
  public SawCatalogObjectImpl()
  {
    this.catalogObject = JaxbObjectFactory.getFactory().createCatalogObject(); 
  }

  public String getCatalogObject( )
  {
    return this.catalogObject.getCatalogObject();
  }

  public void setCatalogObject( String newCatalogObject )
  {
    this.catalogObject.setCatalogObject( newCatalogObject );
  }

  public SawItemInfo getItemInfo( )
  {
    // Builds a new wrapper on each call around the same ItemInfo reference, so setters called on
    // the returned wrapper change this record's item info.
    return new SawItemInfoImpl(this.catalogObject.getItemInfo());
  }

  public void setItemInfo( SawItemInfo newItemInfo )
  {
    Object oItemInfo = newItemInfo.getItemInfo();
    // A wrapper whose raw object is not a v6 ItemInfo leaves the current item info unchanged and
    // raises no error; setErrorInfo below follows the same rule.
    if ( oItemInfo != null && (oItemInfo instanceof ItemInfo))
    {
      this.catalogObject.setItemInfo( (ItemInfo) oItemInfo );
    }      
  }

  public SawErrorInfo getErrorInfo( )
  {
    ErrorInfo errorInfo = this.catalogObject.getErrorInfo();
    // Returns null rather than an empty wrapper when the record carries no error info.
    return errorInfo != null ? new SawErrorInfoImpl( errorInfo ) : null;
  }

  public void setErrorInfo( SawErrorInfo newErrorInfo )
  {
    Object oErrorInfo = newErrorInfo.getErrorInfo();
    if ( oErrorInfo != null && (oErrorInfo instanceof ErrorInfo))
    {
      this.catalogObject.setErrorInfo( (ErrorInfo) oErrorInfo );
    }     
  }

  public void setCatalogObjectBytes( DataHandler newCatalogObjectBytes )
  {
    catalogObject.setCatalogObjectBytes(newCatalogObjectBytes);
  }

  public DataHandler getCatalogObjectBytes() throws IOException
  {
    return catalogObject.getCatalogObjectBytes();
  }

  public Object getRawCatalogObject()
  {
    return this.catalogObject;
  }
}
