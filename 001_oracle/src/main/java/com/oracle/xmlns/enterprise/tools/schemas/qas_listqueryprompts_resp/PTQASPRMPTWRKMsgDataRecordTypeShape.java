/*
 * Binds one prompt record of the response through JAXB field access: unmarshalling writes the
 * protected fields directly, and marshalling writes the nine elements in the propOrder listed
 * above, in the namespace set by the package's package-info. Every value is kept as a String, even
 * length and decimals, so a caller parses what it needs. The getters and setters only read and
 * write the fields, with no checks. An element missing from the response leaves its field null.
 */
package com.oracle.xmlns.enterprise.tools.schemas.qas_listqueryprompts_resp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One prompt record (PTQASPRMPTWRK) of the list-query-prompts response of the query access
 * service: the field the prompt fills, its table, heading, length, decimals, type, format and
 * edit type, each an element of the same name; the record's class is its "class" attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PTQASPRMPTWRK_MsgDataRecord_TypeShape", propOrder = {
    "fieldName", "uniquePromptName", "promptTable", "headingText", "fieldLength",
    "fieldDecimal", "fieldType", "formatText", "editType"
})
public class PTQASPRMPTWRKMsgDataRecordTypeShape {

    // FieldName comes first in propOrder, so on marshalling it is written before every other
    // element of the record.
    @XmlElement(name = "FieldName")
    protected String fieldName;
    @XmlElement(name = "UniquePromptName")
    protected String uniquePromptName;
    @XmlElement(name = "PromptTable")
    protected String promptTable;
    @XmlElement(name = "HeadingText")
    protected String headingText;
    // The length is text, not a number; a caller parses it, and must handle null when the element
    // was absent.
    @XmlElement(name = "FieldLength")
    protected String fieldLength;
    // The decimals are text as well, for example "2", and are not checked against the length.
    @XmlElement(name = "FieldDecimal")
    protected String fieldDecimal;
    @XmlElement(name = "FieldType")
    protected String fieldType;
    @XmlElement(name = "FormatText")
    protected String formatText;
    @XmlElement(name = "EditType")
    protected String editType;
    // The class attribute lives outside propOrder because it is an attribute, not an element; the
    // field is named clazz because class is a reserved word in Java.
    @XmlAttribute(name = "class")
    protected String clazz;

    public String getFieldName() {
        return fieldName;
    }

    // Stores the value as given, null included, and a null field is left out when the record is
    // marshalled.
    public void setFieldName(String value) {
        this.fieldName = value;
    }

    public String getUniquePromptName() {
        return uniquePromptName;
    }

    public void setUniquePromptName(String value) {
        this.uniquePromptName = value;
    }

    public String getPromptTable() {
        return promptTable;
    }

    public void setPromptTable(String value) {
        this.promptTable = value;
    }

    public String getHeadingText() {
        return headingText;
    }

    public void setHeadingText(String value) {
        this.headingText = value;
    }

    public String getFieldLength() {
        return fieldLength;
    }

    public void setFieldLength(String value) {
        this.fieldLength = value;
    }

    public String getFieldDecimal() {
        return fieldDecimal;
    }

    public void setFieldDecimal(String value) {
        this.fieldDecimal = value;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String value) {
        this.fieldType = value;
    }

    public String getFormatText() {
        return formatText;
    }

    public void setFormatText(String value) {
        this.formatText = value;
    }

    public String getEditType() {
        return editType;
    }

    public void setEditType(String value) {
        this.editType = value;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String value) {
        this.clazz = value;
    }
}
