/*
 * JAXB binding for one view definition: a name, a parent name, a query string and its bind
 * attributes, each mapped to an m_-prefixed element in the voService types namespace and written
 * in that order.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewDef", namespace = "http://xmlns.oracle.com/oxp/service/voService/types", propOrder = { "mName", "mParent", "mQuery", "mVoBinds" })
public class ViewDef {
    // propOrder refers to these Java field names, not to the XML element names, so renaming a
    // field means updating propOrder too.
    @XmlElement(name = "m_name")
    protected String mName;
    @XmlElement(name = "m_parent")
    protected String mParent;
    @XmlElement(name = "m_query")
    protected String mQuery;
    // The element name m_vobinds is all lowercase, unlike the field name; changing it changes the
    // XML the service expects.
    @XmlElement(name = "m_vobinds")
    protected VoBindAttributeList mVoBinds;

    public String getMName() {
        return mName;
    }

    public void setMName(String value) {
        this.mName = value;
    }

    public String getMParent() {
        return mParent;
    }

    public void setMParent(String value) {
        this.mParent = value;
    }

    public String getMQuery() {
        return mQuery;
    }

    public void setMQuery(String value) {
        this.mQuery = value;
    }

    public VoBindAttributeList getMVoBinds() {
        return mVoBinds;
    }

    public void setMVoBinds(VoBindAttributeList value) {
        this.mVoBinds = value;
    }
}
