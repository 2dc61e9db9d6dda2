/*
 * Wraps a query-details response message so it can be returned as a QueryDetailObject, copying its
 * thirteen properties into this subclass. getFields then turns the response's FIELD entries into
 * QueryFieldObjectImp wrappers.
 */
package oracle.xdo.service.report.qas.impl;

import com.oracle.xmlns.enterprise.tools.schemas.qas_query_details_resp_msg.QASQUERYDETAILSRESPMSG;

import java.util.List;

import oracle.xdo.service.report.qas.QueryDetailObject;
import oracle.xdo.service.report.qas.QueryFieldObject;

public class QueryDetailObjectImp extends QASQUERYDETAILSRESPMSG implements QueryDetailObject{
    
    public QueryDetailObjectImp(QASQUERYDETAILSRESPMSG rec){
        super();
        // No copy is made here: each field holds whatever the source getter returned.
        this.record = rec.getRECORD();
        this.field = rec.getFIELD();
        this.criterion = rec.getCRITERION();
        this.expression = rec.getEXPRESSION();
        this.prompt = rec.getPROMPT();
        this.select = rec.getSELECT();
        this.queryname = rec.getQUERYNAME();
        this.description = rec.getDESCRIPTION();
        this.descrlong = rec.getDESCRLONG();
        this.queryowner = rec.getQUERYOWNER();
        this.creationtime = rec.getCREATIONTIME();
        this.lastupdatetime = rec.getLASTUPDATETIME();
        this.infomessage = rec.getINFOMESSAGE();
    }    

    public QueryFieldObject[] getFields() {
        QueryFieldObject[] fields = null;
        // Builds a new array on each call, in list order: a list of three FIELD entries gives an
        // array of length 3 whose index 0 wraps the first entry. A null or empty list gives null
        // rather than an empty array, so callers must check for null.
        List<FIELD> qryFieldsResp = this.getFIELD();
        if ((null != qryFieldsResp) &&
            (qryFieldsResp.size() != 0)) {
            fields = new QueryFieldObject[qryFieldsResp.size()];
            for(int i=0; i< qryFieldsResp.size(); i++){
                fields[i] = new QueryFieldObjectImp(qryFieldsResp.get(i)); 
            }
            return fields;
        }
        return fields;
    }
}
