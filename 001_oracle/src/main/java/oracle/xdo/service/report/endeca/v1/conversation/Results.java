/*
 * Holds the content elements that one conversation request returns; each ContentElement element is
 * unmarshalled to the class its xsi:type names, such as LQL.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** The results of a request: one content element per configuration. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contentElement" })
@XmlRootElement(name = "Results")
public class Results {

    @XmlElement(name = "ContentElement")
    protected List<ContentElement> contentElement;

    // A live list created empty on the first call; its entries are typed ContentElement, so
    // reaching an LQL entry's records needs a cast.
    public List<ContentElement> getContentElement() {
        if (contentElement == null) {
            contentElement = new ArrayList<ContentElement>();
        }
        return this.contentElement;
    }
}
