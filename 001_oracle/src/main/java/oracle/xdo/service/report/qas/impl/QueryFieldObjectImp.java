/*
 * Adapts one FIELD entry of a query-details response to QueryFieldObject by copying all thirteen
 * of its properties into this subclass. Its getters return the name, description, format and
 * heading as stored. They narrow the field and order-by numbers with intValue. They map the
 * field-type and aggregate-type strings to FieldType and AggrType by comparing them, ignoring
 * case, against the constants below.
 */
package oracle.xdo.service.report.qas.impl;

import com.oracle.xmlns.enterprise.tools.schemas.qas_query_details_resp_msg.QASQUERYDETAILSRESPMSG;

import oracle.xdo.service.report.qas.QueryFieldObject;

public class QueryFieldObjectImp extends QASQUERYDETAILSRESPMSG.FIELD implements QueryFieldObject {
    /**
     * Field-type strings matched by getType; each maps to the FieldType of similar name.
     */
    private static final String FIELD_TYPE_CHAR = "Character";
    private static final String FIELD_TYPE_LONG_CHAR = "Long Character";
    private static final String FIELD_TYPE_NUMBER = "Number";
    private static final String FIELD_TYPE_SIGN_NUMBER = "Signed Number";
    private static final String FIELD_TYPE_DATE = "Date";
    private static final String FIELD_TYPE_TIME = "Time";
    private static final String FIELD_TYPE_DATETIME = "Datetime";
    private static final String FIELD_TYPE_IMAGE = "Image";
    private static final String FIELD_TYPE_IMAGE_REF = "Image Reference";
    private static final String FIELD_TYPE_FILE = "File";
    
    /**
     * Aggregate-type strings matched by getAggregateType.
     */
    private static final String AGGREGATE_TYPE_SUM = "Sum";
    private static final String AGGREGATE_TYPE_COUNT = "Count";
    private static final String AGGREGATE_TYPE_MIN = "Min";
    private static final String AGGREGATE_TYPE_MAX = "Max";
    private static final String AGGREGATE_TYPE_AVG = "Average";
    private static final String AGGREGATE_TYPE_NONE = "None";


    public QueryFieldObjectImp(QASQUERYDETAILSRESPMSG.FIELD field){
        super();
        // Column number, order-by direction, heading type, select number and record alias are
        // copied too, though no getter in this class exposes them.
        this.fieldnum = field.getFIELDNUM();
        this.fieldname = field.getFIELDNAME();
        this.descr = field.getDESCR();
        this.format = field.getFORMAT();
        this.aggregatetype = field.getAGGREGATETYPE();
        this.headingtype = field.getHEADINGTYPE();
        this.heading = field.getHEADING();
        this.columnnum = field.getCOLUMNNUM();
        this.orderbynum = field.getORDERBYNUM();
        this.orderbydir = field.getORDERBYDIR();
        this.fieldselectnum = field.getFIELDSELECTNUM();
        this.fieldrcdalias = field.getFIELDRCDALIAS();
        this.fieldtype = field.getFIELDTYPE();
    }    

    public int getNum() {
        // A null field number throws NullPointerException here.
        return this.getFIELDNUM().intValue();
    }

    public String getName() {
        return  this.getFIELDNAME();
    }

    /**
     * Matching ignores case, so "long character" gives LongCharacter, and a string that matches
     * none of the ten constants, such as "Boolean", falls back to Character. The field type must
     * not be null, because equalsIgnoreCase is called on it.
     */
    public FieldType getType() {
        FieldType fieldType = FieldType.Character;
        String qasFieldType = this.getFIELDTYPE();
        if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_CHAR)){
            fieldType = FieldType.Character;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_LONG_CHAR)){
            fieldType = FieldType.LongCharacter;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_NUMBER)){
            fieldType = FieldType.Number;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_SIGN_NUMBER)){
            fieldType = FieldType.SignedNumber;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_DATE)){
            fieldType = FieldType.Date;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_TIME)){
            fieldType = FieldType.Time;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_DATETIME)){
            fieldType = FieldType.Datetime;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_IMAGE)){
            fieldType = FieldType.Image;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_IMAGE_REF)){
            fieldType = FieldType.ImageReference;
        }else if(qasFieldType.equalsIgnoreCase(FIELD_TYPE_FILE)){
            fieldType = FieldType.File;
        }

        return fieldType;
    }

    public String getDescr() {
        return this.getDESCR();
    }

    public String getFormat() {
        return this.getFORMAT();
    }

    /**
     * Follows the same pattern as getType with None as the fallback: "AVERAGE" gives Average and
     * an unknown string gives None. A null aggregate type throws NullPointerException.
     */
    public AggrType getAggregateType() {
        AggrType aggrType = AggrType.None;
        String qasAggrType = this.getAGGREGATETYPE();
        if(qasAggrType.equalsIgnoreCase(AGGREGATE_TYPE_SUM)){
            aggrType = AggrType.Sum;
        }else if(qasAggrType.equalsIgnoreCase(AGGREGATE_TYPE_COUNT)){
            aggrType = AggrType.Count;
        }else if(qasAggrType.equalsIgnoreCase(AGGREGATE_TYPE_MIN)){
            aggrType = AggrType.Min;
        }else if(qasAggrType.equalsIgnoreCase(AGGREGATE_TYPE_MAX)){
            aggrType = AggrType.Max;
        }else if(qasAggrType.equalsIgnoreCase(AGGREGATE_TYPE_AVG)){
            aggrType = AggrType.Average;
        }else if(qasAggrType.equalsIgnoreCase(AGGREGATE_TYPE_NONE)){
            aggrType = AggrType.None;
        }

        return aggrType;
    }

    public String getHeading() {
        return this.getHEADING();
    }

    /**
     * Like getNum, this needs a non-null order-by number.
     */
    public int getOrderByNum() {
        return this.getORDERBYNUM().intValue();
    }
}
