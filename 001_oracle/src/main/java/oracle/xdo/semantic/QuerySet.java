package oracle.xdo.semantic;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * The queries built from a layout, by query id, with the layout rewritten to their data paths,
 * the data type of each data path and the signature of the whole set.
 */
public class QuerySet
{
    private Map<String, Query>  mQueries;
    private Map<String, String> mDataTypeMap;
    private String              mSignature;
    private byte[]              mLayout;

    Map<String, Query> getQueries() {
        return mQueries;
    }

    void setQueries(Map<String, Query> pQueries) {
        mQueries = pQueries;
    }

    public Map<String, String> getDataTypeMap() {
        return mDataTypeMap;
    }

    void setDataTypeMap(Map<String, String> pDataTypeMap) {
        mDataTypeMap = pDataTypeMap;
    }

    public String getSignature() {
        return mSignature;
    }

    void setSignature(String pSignature) {
        mSignature = pSignature;
    }

    public InputStream getLayout() {
        return mLayout == null ? null : new ByteArrayInputStream(mLayout);
    }

    void setLayout(byte[] pLayout) {
        mLayout = pLayout;
    }
}
