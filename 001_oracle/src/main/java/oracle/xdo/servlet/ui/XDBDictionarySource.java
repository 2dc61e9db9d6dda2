/*
 * Supplies XLIFF message dictionaries read from the XDB repository. getNewDictionary maps a bundle
 * name and locale to a file path under the base path, reads the file over a connection from the
 * DataSource, and wraps the content in an XLIFFDictionary. A file not found in the repository
 * yields an empty dictionary, while a missing connection or any exception yields null after
 * logging.
 */
package oracle.xdo.servlet.ui;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Locale;

import oracle.xdo.common.lang.DictionarySource;
import oracle.xdo.common.lang.MessageDictionary;
import oracle.xdo.common.lang.XLIFFDictionary;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.resources.XDBUtil;

/**
 * Loads the language resource given the locale from the
 * repository
 */
public class XDBDictionarySource implements  DictionarySource
{
    /**
     * Repository folder prefix; getNewDictionary adds the "/" separator itself.
     */
    private String mBasePath;
    private DataSource mDataSource;

    public XDBDictionarySource(DataSource ds, String path)
    {
        mDataSource = ds;
        mBasePath = path;
    }

    public MessageDictionary getNewDictionary(String name,
                                              Locale locale,
                                              ClassLoader loader)
    {
        // For name "a.b.msgs", locale fr_FR and base "/lang", the path becomes
        // "/lang/a/b/msgs_fr_FR.xlf"; a null locale gives "/lang/a/b/msgs.xlf".
        StringBuffer fileName = new StringBuffer(name.replace('.', '/'));
        if (locale != null)
        {
            fileName.append("_" + locale);
        }

        fileName.append(".xlf");

        Connection conn = null;
        InputStream is = null;

        try
        {
            // Get a Connection to the database
            if (mDataSource != null)
            {
                conn = mDataSource.getConnection();
            }
            if (conn == null)
            {
                // Thrown inside the try, so it is caught below, logged, and null is returned.
                throw new DataException("Can not establish database connection: " +
                                        "unable to connect to XDB repository");
            }
            String path = mBasePath + "/" + fileName.toString();
            if (XDBUtil.resourceExists(conn, path))
            {
                is = XDBUtil.getBlobContent(conn, path);
            }

            // Not found in the repository: fall back to an empty xliff
            if (null == is)
            {
                is = new ByteArrayInputStream("<xliff version=\"1.0\"></xliff>".getBytes());
            }

            return new XLIFFDictionary(is);
        }
        catch (Exception e)
        {
            Logger.log(e, Logger.EXCEPTION);
            return null;
        }
        finally
        {
            // Release the connection and close the stream
            if (mDataSource != null && conn != null)
            {
                // Released in finally, so the connection goes back whether the load succeeded or
                // failed.
                mDataSource.releaseConnection(conn);
            }
            if (is != null)
            {
                try
                {
                    // Close errors are swallowed so they cannot replace the dictionary or null
                    // already being returned.
                    is.close();
                }
                catch (Exception ignored)
                {
                }
            }
        }
    }
}
