/*
 * Holds one block's content exactly as passed: a content type, an XML string and an array of row
 * objects. The constructor does not check that the type matches whichever payload is set, and the
 * getters return the stored references.
 */
package oracle.xdo.service.report.qas.impl;

import oracle.xdo.service.report.qas.QueryBlockContentObject;
import oracle.xdo.service.report.qas.QueryRowObject;

public class QueryBlockContentObjectImp implements QueryBlockContentObject {

    private ContentType mType;
    private String mXMLContent;
    private QueryRowObject[] mRowContent;


    public QueryBlockContentObjectImp(ContentType type, String xmlContent, QueryRowObject[] rowContent) {
        mType = type;
        mXMLContent = xmlContent;
        mRowContent = rowContent;
    }
    
    public ContentType getContentType() {
        return mType;
    }


    public String getXMLContent() {
        return mXMLContent;
    }


    public QueryRowObject[] getRowContent() {
        return mRowContent;
    }
}
