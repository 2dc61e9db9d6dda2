/*
 * Wraps a SOAP CatalogObject, passing its string and byte content straight through while wrapping
 * its ItemInfo and ErrorInfo in Saw interfaces. The setters take wrappers and store only the raw
 * object held inside them.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.io.IOException;

import javax.activation.DataHandler;

import oracle.xdo.service.report.saw.soap.v7.CatalogObject;
import oracle.xdo.service.report.saw.soap.v7.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v7.ItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;

public class SawCatalogObjectImpl implements SawCatalogObject {
  private CatalogObject catalogObject;

  public SawCatalogObjectImpl(CatalogObject catalogObject) {
    this.catalogObject = catalogObject;
  }

  public SawCatalogObjectImpl() {
    catalogObject = JaxbObjectFactory.getFactory().createCatalogObject();
  }

  public String getCatalogObject() {
    return catalogObject.getCatalogObject();
  }

  public void setCatalogObject(String catalogObject) {
    this.catalogObject.setCatalogObject(catalogObject);
  }

  public SawItemInfo getItemInfo() {
    // A new wrapper is made on every call, even when the item info is null, so repeated calls
    // never return the same wrapper.
    return new SawItemInfoImpl(catalogObject.getItemInfo());
  }

  public void setItemInfo(SawItemInfo sawItemInfo) {
    Object object = sawItemInfo.getItemInfo();
    // A wrapper whose raw object is null or not an ItemInfo is ignored, leaving the current item
    // info unchanged.
    if (object != null && object instanceof ItemInfo) {
      catalogObject.setItemInfo((ItemInfo) object);
    }
  }

  public SawErrorInfo getErrorInfo() {
    ErrorInfo errorInfo = catalogObject.getErrorInfo();
    // Unlike getItemInfo, a missing error info gives null rather than a wrapper.
    return errorInfo != null ? new SawErrorInfoImpl(errorInfo) :
           null;
  }

  public void setErrorInfo(SawErrorInfo sawErrorInfo) {
    Object object = sawErrorInfo.getErrorInfo();
    // Same rule as setItemInfo: a raw object that is null or not an ErrorInfo leaves the current
    // error info in place.
    if (object != null && object instanceof ErrorInfo) {
      catalogObject.setErrorInfo((ErrorInfo) object);
    }
  }

  public void setCatalogObjectBytes(DataHandler handler) {
    catalogObject.setCatalogObjectBytes(handler);
  }

  public DataHandler getCatalogObjectBytes() throws IOException {
    return catalogObject.getCatalogObjectBytes();
  }

  /**
   * Returns the wrapped object itself, so every change made through this wrapper is already in it.
   */
  public Object getRawCatalogObject() {
    return catalogObject;
  }
}
