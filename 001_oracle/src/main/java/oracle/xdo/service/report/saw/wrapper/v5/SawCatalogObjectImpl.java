/*
 * Adapts one v5 SOAP CatalogObject to the SawCatalogObject interface by holding it and forwarding
 * the content string, item info and error info to it. On reads, the raw ItemInfo and ErrorInfo are
 * wrapped in SawItemInfoImpl and SawErrorInfoImpl. On writes, the raw object is taken back out of
 * the given wrapper. getRawCatalogObject hands the held object to SawCatalogServiceImpl, which
 * casts it and sends it to the SOAP stub.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import java.io.IOException;

import javax.activation.DataHandler;

import oracle.xdo.service.report.saw.soap.v5.CatalogObject;
import oracle.xdo.service.report.saw.soap.v5.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v5.ItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;

public class SawCatalogObjectImpl implements SawCatalogObject {
    private CatalogObject catalogObject;

    public SawCatalogObjectImpl(CatalogObject catalogObject) {
        this.catalogObject = catalogObject;
    }

    public SawCatalogObjectImpl() {
        catalogObject = new CatalogObject();
    }

    public String getCatalogObject() {
        return catalogObject.getCatalogObject();
    }

    public void setCatalogObject(String catalogObject) {
        this.catalogObject.setCatalogObject(catalogObject);
    }

    public SawItemInfo getItemInfo() {
        return new SawItemInfoImpl(catalogObject.getItemInfo());
    }

    public void setItemInfo(SawItemInfo sawItemInfo) {
        // Only a raw ItemInfo is stored; if the wrapper's raw object is null or of another type,
        // the current item info is left unchanged.
        Object object = sawItemInfo.getItemInfo();
        if(object != null && object instanceof ItemInfo) {
            catalogObject.setItemInfo((ItemInfo)object);
        }
    }

    public SawErrorInfo getErrorInfo() {
        ErrorInfo errorInfo = catalogObject.getErrorInfo();
        // A missing error info stays null rather than being wrapped, so callers can test for its
        // absence.
        return errorInfo !=null ? new SawErrorInfoImpl(errorInfo) : null;
    }

    public void setErrorInfo(SawErrorInfo sawErrorInfo) {
        Object object = sawErrorInfo.getErrorInfo();
        if(object != null && object instanceof ErrorInfo) {
            catalogObject.setErrorInfo((ErrorInfo)object);
        }
    }

    public Object getRawCatalogObject() {
        return catalogObject;
    }

    /**
     * Returns null; content is read and written as a string through getCatalogObject and
     * setCatalogObject.
     */
    public DataHandler getCatalogObjectBytes() throws IOException {
        return null;
    }

    public void setCatalogObjectBytes(DataHandler handler) {
    }
}
