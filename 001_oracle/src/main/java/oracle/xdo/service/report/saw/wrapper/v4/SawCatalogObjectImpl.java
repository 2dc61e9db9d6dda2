/*
 * Wraps a generated CatalogObject behind the SawCatalogObject interface, either adopting an
 * existing instance or creating an empty one. Item and error details are exposed through their own
 * wrapper types. The setters unwrap those wrappers and copy the raw object across only when it is
 * of this version's type. getRawCatalogObject returns the wrapped instance so the catalog service
 * can send it over SOAP.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import java.io.IOException;

import javax.activation.DataHandler;

import oracle.xdo.service.report.saw.soap.v4.CatalogObject;
import oracle.xdo.service.report.saw.soap.v4.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v4.ItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;

public class SawCatalogObjectImpl implements SawCatalogObject {
    private CatalogObject catalogObject;
    
    public SawCatalogObjectImpl(CatalogObject catalogObject) {
        super();
        this.catalogObject = catalogObject;
    }
    
    public SawCatalogObjectImpl() {
        super();
        catalogObject = new CatalogObject();

    }
    public String getCatalogObject() {
        return catalogObject.getCatalogObject();
    }

    public void setCatalogObject(String catalogObject) {
        this.catalogObject.setCatalogObject(catalogObject);
    }

    /**
     * Always returns a new wrapper, even when the underlying item info is null, unlike
     * getErrorInfo.
     */
    public SawItemInfo getItemInfo() {
        return new SawItemInfoImpl(catalogObject.getItemInfo());
    }

    /**
     * Any other raw type, or null, leaves the current item info unchanged, and no error is raised.
     */
    public void setItemInfo(SawItemInfo sawItemInfo) {
        Object object = sawItemInfo.getItemInfo();
        if (object != null && object instanceof ItemInfo )
            catalogObject.setItemInfo((ItemInfo)object);
    }

    public SawErrorInfo getErrorInfo() {
        ErrorInfo errorInfo = catalogObject.getErrorInfo();
        // Returns null when the object carries no error, so callers can test for failure directly.
        return errorInfo != null ? new SawErrorInfoImpl(errorInfo) : null;
    }

    /**
     * Follows the same rule as setItemInfo: only a raw ErrorInfo of this version replaces the
     * current one.
     */
    public void setErrorInfo(SawErrorInfo sawErrorInfo) {
        Object object = sawErrorInfo.getErrorInfo();
        if (object != null && object instanceof ErrorInfo )
            catalogObject.setErrorInfo((ErrorInfo)object);
    }

    /**
     * SawCatalogServiceImpl.writeObjects casts this result to CatalogObject, so it must stay the
     * wrapped generated instance.
     */
    public Object getRawCatalogObject() {
        return catalogObject;
    }

    public DataHandler getCatalogObjectBytes() throws IOException {
        return null;
    }

    public void setCatalogObjectBytes(DataHandler dataHandler) {
      
    }
}
