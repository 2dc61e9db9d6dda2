/*
 * Loads the JDBC driver defaults at "/DataSource/jdbcdefaults.xml" from the global config
 * provider, parses them into a DOM, and turns each "defaultvalue" element into a JDBCAttributes
 * built from its name, description, driver and url attributes. Both public lookups, by type name
 * and by driver class, call getJDBCAttributes, so every lookup re-reads and re-parses the file;
 * nothing is cached and no state is shared. A missing file, an I/O error or a parse error is
 * logged and comes back as null rather than as an exception.
 */
package oracle.xdo.servlet.config.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class JDBCConfigHandler 
{
  private static String DEFAULT_VALUE = "defaultvalue";
  private static String NAME          = "name";
  private static String DESCRIPTION   = "description";
  private static String DRIVER        = "driver";
  private static String URL           = "url";

  /**
   * Returns null when the file cannot be opened or parsed, but an empty array when it parses and
   * has no "defaultvalue" elements, so callers can tell the two cases apart.
   */
  public static JDBCAttributes[] getJDBCAttributes()
  {
    Vector results = new Vector();
    try {
      // Try to get the configuration file input stream.
      InputStream in = null;
      XMLDocument doc = null;
      try{
        in = getConfigInputStream("/DataSource/jdbcdefaults.xml");
        // If nothing was found, just return null.  No need to waste 
        // further time in processing right now.
        if (in != null)
          doc = getConfigDocument(in);
      } finally {
        // Closing in finally releases the stream even when parsing throws; a failure on close is
        // only logged, so a document that was already parsed is still used.
        try{ if (in != null) in.close(); } catch (Exception e) {Logger.log(e, Logger.EXCEPTION);}
      }

      if (doc != null)
      {
        XMLElement                docElement = (XMLElement)doc.getDocumentElement();
        NodeList                  driverTypeNL = null;
        XMLElement                currentDriver = null;
        
        String                    name, description, driver, url;

        // Matches "defaultvalue" elements at any depth below the root, in document order, which
        // becomes the order of the returned array.
        driverTypeNL = docElement.getElementsByTagName(JDBCConfigHandler.DEFAULT_VALUE);

        for (int i = 0; i < driverTypeNL.getLength(); ++i)
        {
          currentDriver = (XMLElement)driverTypeNL.item(i);
          name = currentDriver.getAttribute(JDBCConfigHandler.NAME);
          description  = currentDriver.getAttribute(JDBCConfigHandler.DESCRIPTION);
          driver = currentDriver.getAttribute(JDBCConfigHandler.DRIVER);
          url = currentDriver.getAttribute(JDBCConfigHandler.URL);
         
          JDBCAttributes attributes = null;
          attributes = new JDBCAttributes(name,description,driver,url);
          results.addElement(attributes);
        }
        return (JDBCAttributes[])results.toArray(new JDBCAttributes[0]);
      }
      else 
      {
        return null;
      }
    }
    catch (IOException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
    catch (SAXException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  /**
   * Get the connection attributes given a name
   * @param driverTypeName, the name of the JDBC Driver type
   */
  public static JDBCAttributes getJDBCAttributes(String driverTypeName) {
    JDBCAttributes result = null;
    // A null driverTypeName never matches, so the result is null; when several entries share a
    // name, the first in file order wins.
    JDBCAttributes[] attributes = getJDBCAttributes();

    if (attributes != null) 
    {
      for (int i=0; i < attributes.length; i++) {
        if(attributes[i].getName().equals(driverTypeName)) {
          result = attributes[i];
          break;
        }
      
      }
    }
    return result;
  }

  /**
   * Maps a driver class back to its type name, falling back to JDBCDataSource.OTHER when the
   * config is unavailable or no entry's driver equals selectedDriver; for example, with entries 0
   * and 1 where only entry 1's driver matches, the loop stops at i = 1 and returns entry 1's name.
   */
  public static String getDefaultDriverName(String selectedDriver) 
  {
    String driverTypeName = JDBCDataSource.OTHER;
    JDBCAttributes[] attributes = getJDBCAttributes();
    if (attributes != null && attributes.length > 0) 
    {
      for (int i=0; i < attributes.length; i++) 
      {
        if (attributes[i].getDriver().equals(selectedDriver)) 
        {
          driverTypeName = attributes[i].getName();
          break;
        }
      }
    }

    return driverTypeName;
  }


  ///////////////////////////////////////////////////////////////
  //
  // Private methods
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Get an {@link InputStream InputStream} to the XML configuration file,
   * which is named "jdbcdefaults.xml".
   */
  private static InputStream getConfigInputStream(String path)
  {
    InputStream in = null;
    try {
      // A null or empty path falls back to the same default file; a ResourceNotFoundException is
      // logged and becomes a null stream, while any other failure propagates.
      if (null != path && 0 != path.length()) {
        in = GlobalContext.getConfigProvider().getConfigInputStream(path);
      }
      else {
        in = GlobalContext.getConfigProvider().
          getConfigInputStream("/DataSource/jdbcdefaults.xml");
      }
    }
    catch (ResourceNotFoundException e) 
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return in;
  }

  /**
   * Parse the given input stream to XMLDocument
   */
  private static XMLDocument getConfigDocument(InputStream in)
    throws XMLParseException, SAXException, IOException
  {
    XMLDocument doc = null;

    // A null stream yields a null document; the caller owns the stream and closes it.
    if (in != null) 
    {
      DOMParser parser = new DOMParser();
      // Parse the input stream.
      parser.parse(in);
      doc = parser.getDocument();
    }
    return doc;
  }
}
