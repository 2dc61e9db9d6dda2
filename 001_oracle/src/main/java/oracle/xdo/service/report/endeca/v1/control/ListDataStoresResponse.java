/*
 * Holds the data store names that JAXB reads from a listDataStores answer, with each repeated
 * dataStoreName element becoming one list entry.
 */
package oracle.xdo.service.report.endeca.v1.control;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** The answer of the listDataStores operation: the names of the data stores. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataStoreNames" })
@XmlRootElement(name = "listDataStoresResponse")
public class ListDataStoresResponse {

    @XmlElement(name = "dataStoreName")
    protected List<String> dataStoreNames;

    // Creates the list on the first call, so an answer without names gives an empty list, not
    // null; it is the live field, so changes to it change this response.
    public List<String> getDataStoreNames() {
        if (dataStoreNames == null) {
            dataStoreNames = new ArrayList<String>();
        }
        return this.dataStoreNames;
    }
}
