/*
 * Buffers every byte written and, on the first close, uploads the whole buffer as one catalog
 * object through the catalog service's writeObjects. It uses a session borrowed from the global
 * BieeSessionCache. Nothing reaches the catalog before close, so an unclosed stream leaves the
 * item unchanged. Writes after close throw, and repeated closes return at once.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.activation.DataHandler;

import oracle.xdo.service.report.saw.wrapper.BieeSessionCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionException;
import oracle.xdo.service.report.saw.wrapper.BieeSessionHandle;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawErrorDetailsLevel;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.v7.SawCatalogObjectImpl;
import oracle.xdo.service.report.saw.wrapper.v7.SawItemInfoImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.SawDataSource;

/**
 * Output stream which writes one catalog item of the BI catalog as a binary attachment. The bytes
 * are held in memory and written, replacing the item, on close, in the session that
 * SawMtomDataSourceConfig reads the item with, so the data source itself is not needed.
 */
public class SawMtomOutputStream extends OutputStream
{
    private static final int OBJECT_TYPE = 2;

    private SawCatalogService catalogService;
    private String path;
    private ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    private boolean closed = false;

    SawMtomOutputStream(SawDataSource sawDataSource, SawCatalogService catalogService, String path)
    {
        this.catalogService = catalogService;
        this.path = path;
    }

    /**
     * Both write forms refuse bytes after close, because close has already uploaded the buffer and
     * later bytes would never reach the catalog.
     */
    public void write(int b) throws IOException
    {
        if (closed)
            throw new IOException("Output stream is closed");
        outStream.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        if (closed)
            throw new IOException("Output stream is closed");
        outStream.write(b, off, len);
    }

    public void close() throws IOException
    {
        if (closed)
            return;
        // closed is set before the upload, so a failed upload still leaves the stream closed and a
        // second close returns without retrying.
        closed = true;
        BieeSessionCache bieeSessionCache = GlobalContext.getBieeSessionCache();
        if (bieeSessionCache == null)
            throw new IOException("BieeSessionCache is null");
        BieeSessionHandle sessionHandle;
        try
        {
            sessionHandle = bieeSessionCache.getSession();
        }
        catch (BieeSessionException e)
        {
            throw new IOException(e);
        }
        // A missing cache, a cache failure or a null handle each fails close with an IOException
        // before anything is uploaded.
        if (sessionHandle == null)
            throw new IOException("BieeSessionHandle is null");
        try
        {
            SawItemInfo info = new SawItemInfoImpl();
            info.setPath(path);
            info.setType(OBJECT_TYPE);
            // The caption is the last path segment without its extension: "/a/Sales.xdo" gives
            // "Sales".
            info.setCaption(ResourceServiceUtil.getNameFromPath(path));
            SawCatalogObject object = new SawCatalogObjectImpl();
            object.setItemInfo(info);
            // The whole buffer goes out as one octet-stream attachment; toByteArray hands over a
            // copy of the buffered bytes.
            object.setCatalogObjectBytes(new DataHandler(outStream.toByteArray(), "application/octet-stream"));
            SawErrorInfo[] errors = catalogService.writeObjects(new SawCatalogObject[] { object }, true, true,
                SawErrorDetailsLevel.FullDetails, sessionHandle.getSessionID());
            // The returned error entries are checked, and the first entry with a message becomes
            // an IOException naming the path, which the catch below then sees.
            if (errors != null)
                for (SawErrorInfo error : errors)
                    if (error != null && error.getMessage() != null)
                        throw new IOException(path + ": " + error.getMessage());
        }
        catch (IOException e)
        {
            // On an IOException the handle is closed with the cause before the rethrow, and the
            // finally block then closes it again without one.
            sessionHandle.close(e);
            throw e;
        }
        finally
        {
            sessionHandle.close();
        }
    }
}
