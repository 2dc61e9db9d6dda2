/*
 * Renders a view into an XML stream in three phases that subclasses supply. The
 * render(OutputStream, IViewContext) method first calls initialize, which picks the target stream
 * and creates a UTF-8 XMLStreamWriter over it, then runs preRender, render and postRender in that
 * order, logging the time of each step. It picks up a given stream, or opens a file whose path is
 * derived from the data file and the output type. Any exception from these steps is logged and
 * rethrown as XDODmsException, after closing the stream only if this class opened it. Locale and
 * time zone are read from and written to the shared BusinessContext.
 */
package oracle.xdo.template.online.dms.service.render;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Logger;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.XDODmsException;

public abstract class Renderer implements IRenderer {
    protected static Logger sLog =
        DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

    /**
     * Shared writer that renderProperties and the phase methods write through; if one is set
     * before rendering, initialize keeps it instead of creating a new one.
     */
    XMLStreamWriter mXmlStreamWriter = null;
    /**
     * Either the caller's stream or a FileOutputStream that initialize opens when the caller
     * passed null; only the second kind is closed on failure.
     */
    OutputStream mOutputStream = null;
    String mDefaultOutputFilePath = null;
    String mCacheKey = "";
    BusinessContext mBusinessContext = null;
    String mContextPath = null;
    /**
     * Explicit output path; when null, getOutputFilePath derives one from mDataFile and stores it
     * here, so later calls reuse it.
     */
    String mOutputFileUrl = null;
    File mDataFile = null;
    
    Renderer(BusinessContext businessContext) {
        mBusinessContext = businessContext;
    } 
    
    public BusinessContext getBusinessContext() {
        return mBusinessContext;
    }

    public void setDataFile(File inputFile) {
        mDataFile = inputFile;
    }

    public void setXmlStreamWriter(XMLStreamWriter xmlStreamWriter) {
        mXmlStreamWriter = xmlStreamWriter;
    }

    /**
     * Writes one empty property element per entry, in the map's iteration order, with key and
     * value attributes; the writer must already exist, so this runs only after initialize.
     */
    void renderProperties(Map<String,String> properties) throws XMLStreamException {
        Iterator iter = properties.entrySet().iterator();
        while(iter.hasNext()) {
            Entry ent = (Entry)iter.next();
            mXmlStreamWriter.writeStartElement("property");
            mXmlStreamWriter.writeAttribute("key", (String)ent.getKey());
            mXmlStreamWriter.writeAttribute("value", (String)ent.getValue());
            mXmlStreamWriter.writeEndElement();
        }
    }
    
    public void setOutputFilePath(String outputFilePath) {
        mOutputFileUrl = outputFilePath;
    }

    /**
     * Replaces the extension of the canonical data file path, e.g. /d/sales.xml gives
     * /d/sales_ixml.xml; with no dot past index 0, or on IOException, the result stays null.
     */
    public String getOutputFilePath() {
        if (mOutputFileUrl == null && mDataFile != null) {
            try {
                String canonicalPath = mDataFile.getCanonicalPath();
                int dotIdx = canonicalPath.lastIndexOf('.');
                if (dotIdx > 0) {
                    mOutputFileUrl = canonicalPath.substring(0, dotIdx) + "_ixml.xml";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mOutputFileUrl;
    }

    public String getContextPath() {
        return mContextPath;    
    }

    public Locale getLocale() {
        return mBusinessContext.getLocale();
    }

    public void setLocale(Locale locale) {
        mBusinessContext.setLocale(locale);
    }

    public void setTimeZoneID(String timeZoneID) {
        mBusinessContext.setTimeZoneID(timeZoneID);
    }

    public String getTimeZoneID() {
        return mBusinessContext.getTimeZoneID();
    }

    public void setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
    }

    public String getCacheKey() {
        return mCacheKey;
    }

    /**
     * Puts the prefix before the last path segment, e.g. "/out/r.xml" with "FO_TABLE" gives
     * "/out/FO_TABLE_r.xml"; a backslash is looked for only when there is no slash, and with no
     * separator ind is -1, giving just "FO_TABLE_r.xml".
     */
    String convertOutputFilePath(String filePath, String prefix) {
        int ind = filePath.lastIndexOf("/");
        if (ind < 0)
            ind = filePath.lastIndexOf("\\");
        
        String parent = filePath.substring(0, ind+1);
        String newName = prefix + "_" + filePath.substring(ind+1);
        return parent+newName;
    }

    /**
     * initialize must run first because every later phase writes through mXmlStreamWriter; times
     * are logged in seconds, so 1500 ms appears as 1.5.
     */
    public void render(OutputStream outputStream, IViewContext viewContext) throws XDODmsException {
        long renderStart = System.currentTimeMillis();
        String renderType = getOutputType().name();
        try {
            initialize(outputStream);
            preRender(viewContext);
            long preRenderEnd = System.currentTimeMillis();
            String preRenderTime =
            	"Internal Data View Building Time for " + 
            	renderType + " is " + (preRenderEnd - renderStart)/1000.0 + 
            	" seconds.";
            sLog.info(preRenderTime);

            render(viewContext);
            long renderEnd = System.currentTimeMillis();
            String renderTime = "Render Time for " + renderType + " is " + (renderEnd - preRenderEnd)/1000.0 + " seconds.";
            sLog.info(renderTime);

            postRender(viewContext);
            long elapsed = (System.currentTimeMillis() - renderStart);
            String elapsedTime = "Total Render Time for " + renderType + " is " + elapsed/1000.0 + " seconds.\n";
            sLog.info(elapsedTime);
        } catch (Exception e) {
            String errLog = "Rendering failed for " + renderType + " with " + e.getMessage();
            sLog.severe(errLog);
            // A stream the caller supplied is left for the caller to close.
            if (outputStream == null && mOutputStream != null) {
                try {
                    mOutputStream.close();
                } catch (IOException ioe) {
                    sLog.warning(ioe.getMessage());
                }
            }
            throw new XDODmsException(errLog);
        }
    }

    /**
     * With no caller stream, the file is the derived path prefixed with the output type name, or
     * just the type name in the working directory when no path can be derived.
     */
    void initialize(OutputStream outputStream) {
        mOutputStream = outputStream;
        if (mOutputStream == null) {
            String outputFilePath = getOutputFilePath();
            if (outputFilePath == null)
                outputFilePath = getOutputType().name();
            else 
                outputFilePath = convertOutputFilePath(outputFilePath, getOutputType().name());
                
            try {
                mOutputStream = new FileOutputStream(outputFilePath);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        
        // Output passes through a BufferedOutputStream, so bytes reach mOutputStream only when the
        // buffer is flushed.
        if (mXmlStreamWriter == null) {
            try {
                mXmlStreamWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(
                        new BufferedOutputStream(mOutputStream), "UTF-8");
            } catch (XMLStreamException e) {
                e.printStackTrace();
            }        
        }
    }

    /**
     * Phase hooks that render(OutputStream, IViewContext) calls in the order preRender, render,
     * postRender.
     */
    abstract void preRender(IViewContext viewContext) throws XDODmsException;
    abstract void postRender(IViewContext viewContext) throws XDODmsException;
    abstract void render(IViewContext viewContext) throws XDODmsException;
    
}
