package oracle.xdo.dataengine.perf;

import java.util.ArrayList;

import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;

/**
 * The plain string list: every string is kept in memory, in order.
 */
public class ArrayStringList extends StringList {

    protected ArrayList<String> mData = new ArrayList<String>();

    public ArrayStringList() {
        m_xmlSizeTracker = (XmlSizeTracker)getSessionValue(XML_DATA_SIZE_TACKER);
        if (m_xmlSizeTracker == null)
            m_xmlSizeTracker = new XmlSizeTracker();
    }

    public void add(String str) throws XMLSizeLimitException {
        mData.add(str);
        if (str != null)
            trackXmlSize((long)str.getBytes().length);
    }

    public void add(String prefix, String body, String suffix) throws XMLSizeLimitException {
        add(prefix + body + suffix);
    }

    public void addAll(StringList anotherList) throws XMLSizeLimitException {
        int n = anotherList.size();
        for (int i = 0; i < n; i++)
            mData.add(anotherList.get(i));
    }

    public void remove(int indexToRemove) {
        mData.remove(indexToRemove);
    }

    public int size() {
        return mData.size();
    }

    public String get(int index) {
        return mData.get(index);
    }

    public void removeAllElements() {
        mData.clear();
    }
}
