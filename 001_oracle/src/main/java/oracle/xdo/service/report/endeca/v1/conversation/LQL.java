/*
 * Holds what an LQL content element returns: one ResultRecords for each statement, in the order
 * the elements appear in the answer.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** The content element of an LQL query: the records of each of its statements. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LQL", propOrder = { "resultRecords" })
public class LQL extends ContentElement {

    @XmlElement(name = "ResultRecords")
    protected List<ResultRecords> resultRecords;

    // Creates the list on the first call, so an LQL element without ResultRecords gives an empty
    // list, never null.
    public List<ResultRecords> getResultRecords() {
        if (resultRecords == null) {
            resultRecords = new ArrayList<ResultRecords>();
        }
        return this.resultRecords;
    }
}
