package oracle.xdo.service.report.saw.wrapper.v3;

import java.io.IOException;

import javax.activation.DataHandler;

import oracle.xdo.service.report.saw.soap.v3.CatalogObject;
import oracle.xdo.service.report.saw.soap.v3.ItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;

/**
 * Wrapper implementation of the SAW CatalogObject
 * 
 * @see oracle.xdo.service.report.saw.wrapper.SawCatalogObject
 */
public class SawCatalogObjectImpl implements SawCatalogObject
{
    /**
     * getRawCatalogObject exposes this same instance, so changes made through either side are
     * visible in both.
     */
    private CatalogObject catalogObject;
        
    public SawCatalogObjectImpl(CatalogObject aCatalogObject)
    {
        catalogObject = aCatalogObject;
    }
    
    /**
     * Creates an empty SOAP catalog object which SOAP service 
     * uses for uploading catalog objects. 
     *
     */
    public SawCatalogObjectImpl() 
    {
        catalogObject = new CatalogObject();
    }

    public String getCatalogObject()
    {
        // The SOAP field is cast to String, so a non-String value throws ClassCastException.
        return catalogObject.getCatalogObject();
    }

    public void setCatalogObject(String newCatalogObject)
    {
        catalogObject.setCatalogObject(newCatalogObject);
    }

    public SawItemInfo getItemInfo()
    {
        // Each call wraps the same ItemInfo anew, so edits through the returned wrapper reach this
        // catalog object.
        SawItemInfoImpl itemInfo = new SawItemInfoImpl(catalogObject.getItemInfo());
        return itemInfo;
    }

    public void setItemInfo(SawItemInfo newItemInfo)
    {
        // Only a wrapper holding a v3 ItemInfo is applied. Anything else is silently ignored and
        // the current item info stays.
        Object itemInfo = newItemInfo.getItemInfo();
        if (itemInfo != null && itemInfo instanceof ItemInfo)
            catalogObject.setItemInfo((ItemInfo)itemInfo);
    }

    public SawErrorInfo getErrorInfo()
    {
        return null;
    }

    public void setErrorInfo(SawErrorInfo newErrorInfo)
    {
    }

    public Object getRawCatalogObject()
    {
        return catalogObject;
    }

    /** NOTE: Following two methods should be used only in case of
     *  SOAP mode, not in case of WEBDAV due to large size of these 
     *  catalog objects. WEBDAV will use these objects opaquely, and
     *  treats them as binary objects.
     */ 
    public DataHandler getCatalogObjectBytes() throws IOException
    {
        // FIXME: NO op
        return null;
    }

    public void setCatalogObjectBytes(DataHandler newBytes)
    {
        // FIXME: no op
    }
}
