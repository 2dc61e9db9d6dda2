package oracle.xdo.service.server;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.servlet.util.IOUtil;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/**
 * Reads a service template (a method definition) as SAX 1 events and builds its return. The
 * request registers its data sources by name, each a URL or inline text; every element of the
 * template carrying a data-source attribute returns that source's content under the element's
 * name attribute (or, without one, the element's name). A template that names no data source
 * returns nothing.
 */
public class ServiceTemplateProcessor extends HandlerBase {

  private final Map mDataSources = new HashMap();
  private HashMap mValues = null;

  public void registerDataSource(String name, URL url) {
    mDataSources.put(name, url);
  }

  public void registerDataSource(String name, String content) {
    mDataSources.put(name, content);
  }

  public void startDocument() {
    mValues = null;
  }

  public void startElement(String name, AttributeList atts) throws SAXException {
    String dataSource = atts.getValue("data-source");
    if (dataSource == null) {
      return;
    }
    if (!mDataSources.containsKey(dataSource)) {
      throw new SAXException("Unknown data source: " + dataSource);
    }
    String valueName = atts.getValue("name");
    if (mValues == null) {
      mValues = new HashMap();
    }
    mValues.put(valueName != null ? valueName : name, readDataSource(dataSource));
  }

  private String readDataSource(String name) throws SAXException {
    Object source = mDataSources.get(name);
    if (!(source instanceof URL)) {
      return (String)source;
    }
    InputStream in = null;
    try {
      in = ((URL)source).openStream();
      return IOUtil.read(in);
    } catch (java.io.IOException e) {
      throw new SAXException("Could not read data source " + name + ": " + e.getMessage(), e);
    } finally {
      IOUtil.closeInputStream(in);
    }
  }

  /** The values the template returned, or null when it returned none. */
  public ServiceTemplateReturn getReturn() {
    return mValues == null ? null : new ServiceTemplateReturn(mValues);
  }
}
