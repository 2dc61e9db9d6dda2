/*
 * Loads provider definitions from "/Configuration/providers.xml" through the global config
 * provider, parses them with a DOM parser, and turns each "provider" element into a PVOProvider
 * holding its name, uri and nonSSOUri attributes. getPVOProvider finds one by name by calling
 * getPVOProviders, so every lookup re-reads and re-parses the file; there is no cache or shared
 * state. Open, read and parse failures are logged and reported as null.
 */
package oracle.xdo.servlet.config.paramvo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ProviderConfigHandler 
{
  private static String PROVIDER = "provider";
  private static String NAME     = "name";
  private static String URI      = "uri";
  private static String NON_SSO_URI = "nonSSOUri";

  /**
   * Returns null when the file is not found or fails to parse, and an empty array when it parses
   * but has no "provider" elements.
   */
  public static PVOProvider[] getPVOProviders()
  {
    Vector results = new Vector();
    try {
      // Try to get the configuration file input stream.
      InputStream in = null;
      XMLDocument doc = null;
      try{
        in = getConfigInputStream("/Configuration/providers.xml");
        // If nothing was found, just return null.  No need to waste 
        // further time in processing right now.
        if (in != null)
          doc = getConfigDocument(in);
      } finally {
        // Closing in finally frees the stream even when parsing throws; a close failure is only
        // logged and does not discard the parsed document.
        try{ if (in != null) in.close(); } catch (Exception e) {Logger.log(e, Logger.EXCEPTION);}
      }

      if (doc != null)
      {
        XMLElement                docElement = (XMLElement)doc.getDocumentElement();
        NodeList                  driverTypeNL = null;
        XMLElement                currentDriver = null;
        
        String                    name, uri, nonSSOUri;
        
        // Collects "provider" elements at any depth under the root, in document order, which fixes
        // the order of the result.
        driverTypeNL = docElement.getElementsByTagName(ProviderConfigHandler.PROVIDER);

        for (int i = 0; i < driverTypeNL.getLength(); ++i)
        {
          currentDriver = (XMLElement)driverTypeNL.item(i);
          name = currentDriver.getAttribute(ProviderConfigHandler.NAME);
          uri  = currentDriver.getAttribute(ProviderConfigHandler.URI);
          nonSSOUri = currentDriver.getAttribute(ProviderConfigHandler.NON_SSO_URI);
         
          PVOProvider provider = new PVOProvider(name,uri, nonSSOUri);
          results.addElement(provider);
        }
        return (PVOProvider[])results.toArray(new PVOProvider[0]);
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
   * Get an PVOProvider given a name
   */
  public static PVOProvider getPVOProvider(String name) {
    PVOProvider result = null;
    // Linear search by exact name: the first match in file order is returned, and a null name or
    // an unavailable config gives null.
    PVOProvider[] providers = getPVOProviders();

    if (providers != null) 
    {
      for (int i=0; i < providers.length; i++) {
        if(providers[i].getName().equals(name)) {
          result = providers[i];
          break;
        }
      }
    }
    return result;
  }


  ///////////////////////////////////////////////////////////////
  //
  // Private methods
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Get an {@link InputStream InputStream} to the XML configuration file,
   * which is named "providers.xml".
   */
  private static InputStream getConfigInputStream(String path)
  {
    InputStream in = null;
    try {
      // A null or empty path falls back to the same default file; ResourceNotFoundException is
      // logged and yields null, which getPVOProviders treats as having no config.
      if (null != path && 0 != path.length()) {
        in = GlobalContext.getConfigProvider().getConfigInputStream(path);
      }
      else {
        in = GlobalContext.getConfigProvider().
          getConfigInputStream("/Configuration/providers.xml");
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

    // A null stream gives a null document; closing the stream is left to the caller.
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
