/*
 * Binds the query-details response through JAXB field access: unmarshalling writes the protected
 * fields directly, the six repeating groups become lists and the seven text elements become
 * Strings. No setters exist, so values come only from unmarshalling or from edits made through the
 * lists. Each list getter creates its list on first use, so it never returns null. FIELD is the
 * only entry type with bound content: its numbers are BigInteger and its other values are text.
 */
package com.oracle.xmlns.enterprise.tools.schemas.qas_query_details_resp_msg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The query-details response of the query access service (QAS_QUERY_DETAILS_RESP_MSG): the
 * query's records, fields, criteria, expressions, prompts and selects, its name, descriptions,
 * owner, creation and update times and an information message, each an element of the same name.
 * Only the fields are read item by item; the other lists are kept as they come.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "record", "field", "criterion", "expression", "prompt", "select", "queryname", "description", "descrlong", "queryowner", "creationtime", "lastupdatetime", "infomessage"
})
@XmlRootElement(name = "QAS_QUERY_DETAILS_RESP_MSG")
public class QASQUERYDETAILSRESPMSG {

    // Each RECORD element of the response adds one entry, in document order. The list stays null
    // until unmarshalling meets one or its getter runs.
    @XmlElement(name = "RECORD")
    protected List<QASQUERYDETAILSRESPMSG.RECORD> record;
    @XmlElement(name = "FIELD")
    protected List<QASQUERYDETAILSRESPMSG.FIELD> field;
    @XmlElement(name = "CRITERION")
    protected List<QASQUERYDETAILSRESPMSG.CRITERION> criterion;
    @XmlElement(name = "EXPRESSION")
    protected List<QASQUERYDETAILSRESPMSG.EXPRESSION> expression;
    @XmlElement(name = "PROMPT")
    protected List<QASQUERYDETAILSRESPMSG.PROMPT> prompt;
    @XmlElement(name = "SELECT")
    protected List<QASQUERYDETAILSRESPMSG.SELECT> select;
    // In propOrder the seven text elements follow the six lists, starting with this one. An absent
    // element leaves its field null.
    @XmlElement(name = "QUERYNAME")
    protected String queryname;
    @XmlElement(name = "DESCRIPTION")
    protected String description;
    @XmlElement(name = "DESCRLONG")
    protected String descrlong;
    @XmlElement(name = "QUERYOWNER")
    protected String queryowner;
    // Creation and update times are kept as the raw text of the response, not parsed into dates,
    // so their format is whatever the service sends.
    @XmlElement(name = "CREATIONTIME")
    protected String creationtime;
    @XmlElement(name = "LASTUPDATETIME")
    protected String lastupdatetime;
    @XmlElement(name = "INFOMESSAGE")
    protected String infomessage;

    // Creates the list on the first call and returns that same live list after that, never a copy,
    // so a caller's adds and removes change this message. A response with no records gives an
    // empty list, not null.
    public List<QASQUERYDETAILSRESPMSG.RECORD> getRECORD() {
        if (record == null) {
            record = new ArrayList<QASQUERYDETAILSRESPMSG.RECORD>();
        }
        return this.record;
    }

    // The same lazy list, for FIELD entries, which are the only entries here that carry readable
    // values.
    public List<QASQUERYDETAILSRESPMSG.FIELD> getFIELD() {
        if (field == null) {
            field = new ArrayList<QASQUERYDETAILSRESPMSG.FIELD>();
        }
        return this.field;
    }

    public List<QASQUERYDETAILSRESPMSG.CRITERION> getCRITERION() {
        if (criterion == null) {
            criterion = new ArrayList<QASQUERYDETAILSRESPMSG.CRITERION>();
        }
        return this.criterion;
    }

    public List<QASQUERYDETAILSRESPMSG.EXPRESSION> getEXPRESSION() {
        if (expression == null) {
            expression = new ArrayList<QASQUERYDETAILSRESPMSG.EXPRESSION>();
        }
        return this.expression;
    }

    public List<QASQUERYDETAILSRESPMSG.PROMPT> getPROMPT() {
        if (prompt == null) {
            prompt = new ArrayList<QASQUERYDETAILSRESPMSG.PROMPT>();
        }
        return this.prompt;
    }

    public List<QASQUERYDETAILSRESPMSG.SELECT> getSELECT() {
        if (select == null) {
            select = new ArrayList<QASQUERYDETAILSRESPMSG.SELECT>();
        }
        return this.select;
    }

    // The text values have no setters, so they come only from unmarshalling. Each getter returns
    // null when its element was absent.
    public String getQUERYNAME() {
        return queryname;
    }

    public String getDESCRIPTION() {
        return description;
    }

    public String getDESCRLONG() {
        return descrlong;
    }

    public String getQUERYOWNER() {
        return queryowner;
    }

    public String getCREATIONTIME() {
        return creationtime;
    }

    public String getLASTUPDATETIME() {
        return lastupdatetime;
    }

    public String getINFOMESSAGE() {
        return infomessage;
    }

    /** A record entry of the query details, kept as it comes. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RECORD {
    }

    /** A field of the query: number, name, description, format, aggregate, heading, column, order and type. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fieldnum", "fieldname", "descr", "format", "aggregatetype", "headingtype", "heading", "columnnum", "orderbynum", "orderbydir", "fieldselectnum", "fieldrcdalias", "fieldtype"
    })
    public static class FIELD {

        // Numbers are BigInteger, so any integer the response holds fits without overflow. A
        // missing element leaves null, not zero, so test for null before calling intValue.
        @XmlElement(name = "FIELDNUM")
        protected BigInteger fieldnum;
        @XmlElement(name = "FIELDNAME")
        protected String fieldname;
        @XmlElement(name = "DESCR")
        protected String descr;
        @XmlElement(name = "FORMAT")
        protected String format;
        @XmlElement(name = "AGGREGATETYPE")
        protected String aggregatetype;
        @XmlElement(name = "HEADINGTYPE")
        protected String headingtype;
        @XmlElement(name = "HEADING")
        protected String heading;
        @XmlElement(name = "COLUMNNUM")
        protected BigInteger columnnum;
        @XmlElement(name = "ORDERBYNUM")
        protected BigInteger orderbynum;
        // The sort direction is text, kept beside the sort position in ORDERBYNUM. Either is null
        // when its element is absent.
        @XmlElement(name = "ORDERBYDIR")
        protected String orderbydir;
        @XmlElement(name = "FIELDSELECTNUM")
        protected BigInteger fieldselectnum;
        @XmlElement(name = "FIELDRCDALIAS")
        protected String fieldrcdalias;
        // The field type is plain text, not an enumeration, so any value the response sends passes
        // through unchecked.
        @XmlElement(name = "FIELDTYPE")
        protected String fieldtype;

        // Returns the bound value as is. Like every value of this entry, it has no setter.
        public BigInteger getFIELDNUM() {
            return fieldnum;
        }

        public String getFIELDNAME() {
            return fieldname;
        }

        public String getDESCR() {
            return descr;
        }

        public String getFORMAT() {
            return format;
        }

        public String getAGGREGATETYPE() {
            return aggregatetype;
        }

        public String getHEADINGTYPE() {
            return headingtype;
        }

        public String getHEADING() {
            return heading;
        }

        public BigInteger getCOLUMNNUM() {
            return columnnum;
        }

        public BigInteger getORDERBYNUM() {
            return orderbynum;
        }

        public String getORDERBYDIR() {
            return orderbydir;
        }

        public BigInteger getFIELDSELECTNUM() {
            return fieldselectnum;
        }

        public String getFIELDRCDALIAS() {
            return fieldrcdalias;
        }

        public String getFIELDTYPE() {
            return fieldtype;
        }
    }

    /** A criterion entry of the query details, kept as it comes. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CRITERION {
    }

    /** A expression entry of the query details, kept as it comes. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EXPRESSION {
    }

    /** A prompt entry of the query details, kept as it comes. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PROMPT {
    }

    /** A select entry of the query details, kept as it comes. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SELECT {
    }
}
