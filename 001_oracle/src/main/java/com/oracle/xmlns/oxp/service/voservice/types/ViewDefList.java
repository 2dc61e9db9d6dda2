/*
 * JAXB wrapper holding the list of view definitions that QueryResults carries.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewDefList", propOrder = { "viewDefList" })
public class ViewDefList {

    // Each entry is written as a repeated m_list element, and nillable lets null entries appear as
    // nil elements; the getter returns null until a list is set.
    @XmlElement(name = "m_list", nillable = true)
    protected List<ViewDef> viewDefList;

    public List<ViewDef> getViewDefList() {
        return viewDefList;
    }

    public void setViewDefList(List<ViewDef> viewDefList) {
        this.viewDefList = viewDefList;
    }
}
