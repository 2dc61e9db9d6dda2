/*
 * Holds the content element configurations that one conversation request sends. Each entry is
 * marshalled as a ContentElementConfig element, and a subclass such as LQLConfig is marked by its
 * xsi:type.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** A request: the configurations of the content elements to compute. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contentElementConfig" })
@XmlRootElement(name = "Request")
public class Request {

    @XmlElement(name = "ContentElementConfig")
    protected List<ContentElementConfig> contentElementConfig;

    // Returns the live list, created empty on the first call; add configurations to it, since
    // there is no setter.
    public List<ContentElementConfig> getContentElementConfig() {
        if (contentElementConfig == null) {
            contentElementConfig = new ArrayList<ContentElementConfig>();
        }
        return this.contentElementConfig;
    }
}
