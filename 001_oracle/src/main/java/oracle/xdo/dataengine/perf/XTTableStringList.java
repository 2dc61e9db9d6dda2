package oracle.xdo.dataengine.perf;

import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;

/**
 * The row values of a group written as a binary table (XTTableBin): only the value of each
 * tagged entry is kept, so a row maps to the table columns by position.
 */
public class XTTableStringList extends ArrayStringList {

    public void add(String prefix, String body, String suffix) throws XMLSizeLimitException {
        add(body);
    }
}
