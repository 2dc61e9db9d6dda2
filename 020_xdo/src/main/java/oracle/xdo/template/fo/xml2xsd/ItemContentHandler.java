package oracle.xdo.template.fo.xml2xsd;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the DataModel of the XML data it reads: an ItemData for each
 * distinct element path, counting the element's occurrences.
 */
class ItemContentHandler extends DefaultHandler
{
  /** false while a parse runs or after one failed */
  boolean mStatus = true;
  DataModel mDataModel = new DataModel();

  private final List<ItemData> mOpen = new ArrayList<ItemData>();

  public void startDocument() throws SAXException
  {
    mDataModel = new DataModel();
    mOpen.clear();
    mOpen.add(mDataModel.getRootItem());
  }

  public void startElement(String uri, String localName, String qName, Attributes atts)
    throws SAXException
  {
    ItemData parent = mOpen.get(mOpen.size() - 1);
    ItemData item = parent.getChild(qName);
    if (item == null)
    {
      String local = (localName == null || localName.length() == 0)
        ? qName.substring(qName.indexOf(':') + 1) : localName;
      item = new ItemData(uri, local, qName, parent);
      parent.addChild(item);
    }
    item.incUsageCount();
    mOpen.add(item);
  }

  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    mOpen.remove(mOpen.size() - 1);
  }
}
