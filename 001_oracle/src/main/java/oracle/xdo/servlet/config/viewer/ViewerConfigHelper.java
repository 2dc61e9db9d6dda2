/*
 * Keeps one process-wide cached copy of the /Configuration/viewer.cfg settings and writes changes
 * back to that resource. getServerProperties starts from the defaults that
 * loadDefaultViewerProperties parsed, lets ConfigReader.update apply the file to a copy of them,
 * and reads the file again only when the resource's modification time changes. writeProperties
 * parses the current file into a DOM, or builds an empty config root when no stream is available.
 * It then edits the property elements in place, serializes the document and hands the bytes to the
 * config provider. The defaults are static state, so loadDefaultViewerProperties must run before
 * getServerProperties for them to be merged in.
 */
package oracle.xdo.servlet.config.viewer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.config.ConfigReader;
import oracle.xdo.common.log.Logger;
import oracle.xdo.parser.v2.SAXParser;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.config.runtime.ConfigCategory;
import oracle.xdo.servlet.config.runtime.ConfigProperty;
import oracle.xdo.servlet.config.runtime.RuntimePropertiesHandler;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.XMLReader;

public class ViewerConfigHelper
{
  
  /**
   * Namespace given to the properties and property elements that writeProperties creates, and to
   * the root of a newly built document.
   */
  public static final String XDO_CFG_NS= "http://xmlns.oracle.com/oxp/config/";

  /**
   * Modification time of the resource behind s_xdoConfig; 0 means the cache came from the defaults
   * alone, with no file.
   */
  private static long s_xdoConfigLastModifiedTime = 0L;
  /**
   * Cached merged properties handed to every caller; this class replaces the object as a whole
   * rather than editing it.
   */
  private static Properties s_xdoConfig = null;
  /**
   * Defaults taken from the default config file; null until loadDefaultViewerProperties runs, and
   * empty if that call got no stream.
   */
  private static Properties s_defaultValues = null;

  /**
   * Guards the reload so that two threads which both see a stale timestamp do not both parse the
   * file.
   */
  private static Object s_xdoConfigLock = new Object();

  public ViewerConfigHelper() {
  }

  /**
   * Returns a new, empty Properties on each call.
   */
  public static Properties getDefLocProperties()
  {
    Properties values=new Properties();

    return values;
  }

  /**
   * Returns server configuration properties, read from viewer.cfg on top
   * of the default values.
   * The file is read again when its modification time changes.
   * This method should be thread safe.
   */
  public static Properties getServerProperties()
  {
    InputStream servercfg = null;
    try
    {
      ConfigProvider configProvider = GlobalContext.getConfigProvider();
      // A null resource means viewer.cfg does not exist, and the cache then falls back to a copy
      // of the defaults.
      Resource xdoCfg = configProvider.getResource("/Configuration/viewer.cfg");
      if ( xdoCfg==null )
      {
        Properties p = new Properties();
        if(s_defaultValues!=null){
          p.putAll(s_defaultValues);
        }
        s_xdoConfig = p;
        // Resetting the timestamp makes a file that appears later with a nonzero modification time
        // fail the comparison below, so it gets read.
        s_xdoConfigLastModifiedTime = 0L;
        Logger.log("/Configuration/viewer.cfg not found.", Logger.STATEMENT); 
      }
      else
      {
        long lastModified = xdoCfg.lastModified();
        // This cheap check runs outside the lock, and the same test is repeated inside it because
        // another thread may have reloaded while this one waited. Example: the cached time is 100
        // and the resource now reports 120, so two threads enter; the first reloads and stores
        // 120, and the second then finds 120 equal and skips parsing.
        if ( s_xdoConfigLastModifiedTime != lastModified || s_xdoConfig == null)
        {
          synchronized (s_xdoConfigLock)
          {
            if (   s_xdoConfig == null 
                || s_xdoConfigLastModifiedTime != lastModified
               )
            {                    
              // A fresh copy of the defaults is built each time, so the file's values are never
              // written into s_defaultValues.
              Properties p = new Properties();
              if(s_defaultValues!=null){
                p.putAll(s_defaultValues);
              }
              // The stream is closed in the finally block below, even when ConfigReader.update
              // throws.
              servercfg = xdoCfg.getInputStream();
              p = ConfigReader.update(
                    p,
                    servercfg,
                    Locale.getDefault().toString()
                  );

              // The timestamp and the cache are stored only after the read returns, so a read that
              // throws leaves the old pair in place and the next call tries again.
              s_xdoConfigLastModifiedTime = lastModified;
              s_xdoConfig = p;
            } // if
          } // synchronized
        } // if
      } // if 
    } // try
    finally
    {
      if ( servercfg != null )
      {
        try
        {
          servercfg.close();
        } // try
        catch (Exception ignored)
        {
          Logger.log(ignored,Logger.EXCEPTION);
        }
      }
    } // finally
    // The shared cached instance itself is returned, not a copy.
    return s_xdoConfig;
  }

  /**
  * Writes the given properties to viewer.cfg.
  * A property with an empty value is removed from the file.
  */
  public static boolean writeProperties(Properties values)
  {
    boolean status = false;
    try
    {
      // Load existing settings from persistence
      InputStream  in = null;
      XMLDocument   doc = null;
      try
      {
        in = getConfigInputStream();
        // When getConfigInputStream returned null, this builds a new empty config document instead
        // of parsing.
        doc = getConfigDocument(in);
      }
      finally
      {
        if (in != null)
        {
          try { in.close(); } catch (Exception e) { Logger.log(e, Logger.EXCEPTION); }
        }
      }
      XMLElement docElement = (XMLElement)doc.getDocumentElement();

      //  Update existing settings
      XMLElement properties = null;
      // getElementsByTagName searches all descendants, and only the first properties element found
      // is edited.
      NodeList propertiesNL = docElement.getElementsByTagName("properties");
      if (propertiesNL == null || propertiesNL.getLength() == 0)
      {//  create it if not found
        // This branch is reached for a freshly built document, which has only the config root.
        properties = (XMLElement)doc.createElementNS(XDO_CFG_NS, "properties");
        docElement.appendChild(properties);
      }
      else
      {
        properties = (XMLElement)propertiesNL.item(0);
      }

      // This NodeList is live, so removing an element shifts each later item down by one index.
      NodeList propertyNL = properties.getElementsByTagName("property");
      for (int i=0; i<propertyNL.getLength(); i++)
      {
        XMLElement currentProp = (XMLElement)propertyNL.item(i);
        String currentName = currentProp.getAttribute("name");
        // Only names present in values are touched; other properties in the file stay as they are.
        String value = values.getProperty(currentName);
        if(value != null)
        {// Update the existing property, or remove it when the value is
         // empty.
          if ( value.length() > 0x0 )
          {
            // The value is the property element's first child node, which is overwritten in place.
            Node valueTextNode = currentProp.getFirstChild();
            valueTextNode.setNodeValue(value);
          }
          else
          {
            properties.removeChild(currentProp);
            // Stepping i back makes the loop re-read the same index, which now holds the element
            // that followed the removed one; without it that element would be skipped. Example:
            // removing item 2 of 5 moves the old item 3 to index 2.
            i--;
          }
          // Handled names are removed from the caller's Properties, so only names not yet in the
          // file remain after the loop; the caller's object is changed by this call.
          values.remove(currentName);
        }
      }
      //  write new (currently-undefined) properties
      if ( values.size() > 0x0  )
      {
        for (Enumeration e=values.propertyNames(); e.hasMoreElements();)
        {
          String propName = (String)e.nextElement();
          String propValue = values.getProperty(propName);
          // Empty values for names not yet in the file are not added at all.
          if ( propValue.length() > 0x0 )
          {
            Element propElement = 
                        doc.createElementNS(XDO_CFG_NS, "property");
            propElement.setAttribute("name", propName);
            propElement.appendChild(doc.createTextNode(propValue));
            properties.appendChild(propElement);
          }
        }
      }


      // Save it back
      status = writeConfigDocument(doc);
    }
    catch (ResourceNotFoundException rex)
    {
      Logger.log(rex, Logger.EXCEPTION);
    }
    catch (IOException ioe)
    {
      Logger.log(ioe, Logger.EXCEPTION);
    }
    catch (XMLParseException xpe)
    {
      Logger.log(xpe, Logger.EXCEPTION);
    }
    catch (SAXException sex)
    {
      Logger.log(sex, Logger.EXCEPTION);
    }
    // Stays false when one of the caught exceptions occurred; otherwise it holds the provider's
    // write result.
    return status;
  }


  // PRIVATE HELPER FUNCTIONS
  private static InputStream getConfigInputStream()
  {
    // Returns null, after logging, when the provider reports that the resource is missing.
    InputStream in = null;

    try
    {
      in = GlobalContext.getConfigProvider().getConfigInputStream("/Configuration/viewer.cfg");
    }
    catch (ResourceNotFoundException rex)
    {
      Logger.log(rex, Logger.EXCEPTION);
    }

    return in;
  }

  private static boolean writeConfigDocument(XMLDocument doc)
    throws ResourceNotFoundException, IOException
  {
    // The whole document is serialized into memory first, so the provider receives one complete
    // byte stream.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    doc.print(out);
    out.flush();
    out.close();

    ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());

   boolean status = false;


    status = GlobalContext.getConfigProvider().writeResource("/Configuration/viewer.cfg", in);

    in.close();
    return status;
  }

  private static XMLDocument getConfigDocument(InputStream in)
    throws XMLParseException, SAXException, IOException
  {

    XMLDocument doc;

    // No stream means no existing file, so a config root with version 1.0.0 in XDO_CFG_NS is
    // built, and writeProperties then adds the properties element to it.
    if (in == null)
    {
      doc = new XMLDocument();
      XMLElement docElement = (XMLElement)doc.createElementNS(XDO_CFG_NS,"config");
      docElement.setAttribute("version", "1.0.0");
      doc.appendChild(docElement);
    }
    else
    {
      // Parse errors reach writeProperties as XMLParseException or SAXException, and it logs them
      // and returns false.
      DOMParser parser = new DOMParser();
      parser.parse(in);
      doc = parser.getDocument();
    }
    return doc;
  }

  /**
   * Parse the default config file and keep its default values.
   */
  public static void loadDefaultViewerProperties(InputStream in) 
                                      throws IOException
                                            ,SAXException
                                            ,SAXNotRecognizedException{
    Properties p=new Properties();
    
    // A null stream replaces any earlier defaults with an empty set.
    if(in==null){
      s_defaultValues=p;
      return;
    }
    
    try{
      Vector categories=new Vector();
      // The handler fills categories with ConfigCategory objects as the SAX parser reads the
      // stream.
      RuntimePropertiesHandler handler=
        new RuntimePropertiesHandler(categories);
      XMLReader parser=new SAXParser();
      parser.setContentHandler(handler);
      parser.setErrorHandler(handler);
      parser.setFeature("http://xml.org/sax/features/namespaces", true);
      parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
      parser.parse(new InputSource(in));
      ConfigCategory[] xdocfgProperties=(ConfigCategory[]) categories.toArray(new ConfigCategory[0]);
      for(int i=0;i<xdocfgProperties.length;i++){
        ConfigCategory category=xdocfgProperties[i];
        Enumeration e=category.getProperties();
        while(e.hasMoreElements()){
          ConfigProperty prop=(ConfigProperty)e.nextElement();
          String propertyName= prop.getPropertyName();
          String defaultValue= prop.getDefaultValue();
          // Entries that lack a name or a default are skipped, since Properties rejects null keys
          // and values.
          if(propertyName!=null && defaultValue!=null){
            p.setProperty(
                  propertyName
                  ,defaultValue
                );
          }
        }
      }
    }finally{
      // The stream is closed whether parsing succeeds or throws.
      IOUtil.closeInputStream(in);
    }

    // Reached only when parsing finishes; on an exception s_defaultValues keeps its previous
    // value.
    s_defaultValues=p;
  }
}
