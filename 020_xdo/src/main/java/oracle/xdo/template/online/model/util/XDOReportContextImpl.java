/*
 * Holds the state for one report: parameters in the base class's mParamMap, a data model URL, and
 * named binary resources buffered in memory. setResource copies a stream into a Cache and stores
 * it by name. getResource later returns a new reading stream over that cache. The output type is
 * fixed to PDF.
 */
package oracle.xdo.template.online.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheInputStream;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.template.online.common.XDOEngineException;
import oracle.xdo.template.online.common.XDOLoggerManager;
import oracle.xdo.template.online.model.api.XDOReportContext;

public class XDOReportContextImpl extends XDOAbstractContext {
    protected static Logger sLog = XDOLoggerManager.getLogger("oracle.xdo.template.online.model.util");

    String mDataModelURL = null;
    Map<String, Cache> mResourceMap = new HashMap<String, Cache>();
    
    public XDOReportContextImpl(XDOReportContext.IRType irType) {
        super(irType);
    }

    public XDOReportContextImpl(String name, Map<XDOReportContext.ParamKey, String> params, int srcType) {
        super(name, params, srcType);
        // Set after the base constructor runs, so this "-" replaces any separator value already in
        // mParamMap.
        mParamMap.put(XDOReportContext.DIMENSION_SEPARATOR, "-");
    }

    public int getReportSourceType() {
        return mSrcType;
    }

    public XDOReportContext.OutputType getOutputType() {
        return XDOReportContext.PDF;
    }

    public String getParameter(XDOReportContext.ParamKey key) throws XDOEngineException {
        String str = null;
        try {
            // A missing key returns null rather than throwing; only an exception from the map
            // itself is wrapped with the key in the message.
            str =  mParamMap.get(key);
        } catch (Exception e) {
            String err =  "Get param with key " + key + " failed!";
            throw new XDOEngineException(err, e);
        }
        return str;
    }

    public String putParameter(XDOReportContext.ParamKey key, String val) throws XDOEngineException {
        String str = null;
        try {
            // Returns the value previously stored under the key, or null if there was none.
            str =  mParamMap.put(key, val);
        } catch (Exception e) {
            String err =  "Put param with key " + key + " failed!";
            throw new XDOEngineException(err, e);
        }
        return str;
    }

    public String getDataModelURL() {
        return mDataModelURL;
    }

    public void setDataModelURL(String dataModelURL) {
        mDataModelURL = dataModelURL;
    }
    
    public InputStream getResource(String resourceName) {
        // An unknown name logs a warning and returns null, so callers must handle null.
        if (! mResourceMap.containsKey(resourceName)) {
            sLog.warning("mResourceMap doesn't contain " + resourceName);
            return null;
        }
        Cache resourceCache = mResourceMap.get(resourceName);
        // Each call opens a new stream over the same stored cache, so a resource can be read more
        // than once.
        return new CacheInputStream(resourceCache);
    }
    
    public void setResource(String resourceName, InputStream is) throws IOException {
        Cache resourceCache = new Cache();
        CacheOutputStream cos = null;
        try {
            cos = new CacheOutputStream(resourceCache);
            int bytes = 0;
            byte [] buffer = new byte[2048];
            // Copies in 2048-byte chunks until end of stream; the caller's stream is not closed
            // here.
            while ((bytes = is.read(buffer, 0, buffer.length)) != -1) {
                cos.write(buffer, 0, bytes);
            }
        }
        finally {
            // The cache stream is closed even if a read fails.
            if (cos != null)
                cos.close();
        }
        // Reached only after a full copy, so a failed read leaves any earlier entry unchanged; a
        // successful copy replaces an entry of the same name.
        mResourceMap.put(resourceName, resourceCache);
    }
}
