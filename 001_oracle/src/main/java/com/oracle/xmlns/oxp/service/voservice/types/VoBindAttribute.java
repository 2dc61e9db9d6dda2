/*
 * JAXB binding for one bind attribute of a view definition, holding name, value, type and source
 * as strings, written as m_name, m_value, m_type and m_source in that order in the voService types
 * namespace.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists the Java field names rather than the element names, and must match them for JAXB
 * to accept the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "voBindAttribute", namespace = "http://xmlns.oracle.com/oxp/service/voService/types", propOrder = { "mName", "mValue", "mType", "mSource" })
public class VoBindAttribute {
    @XmlElement(name = "m_name")
    protected String mName;
    @XmlElement(name = "m_value")
    protected String mValue;
    @XmlElement(name = "m_type")
    protected String mType;
    @XmlElement(name = "m_source")
    protected String mSource;

    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getMValue() {
        return mValue;
    }

    public void setMValue(String mValue) {
        this.mValue = mValue;
    }

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public String getMSource() {
        return mSource;
    }

    public void setMSource(String mSource) {
        this.mSource = mSource;
    }
}
