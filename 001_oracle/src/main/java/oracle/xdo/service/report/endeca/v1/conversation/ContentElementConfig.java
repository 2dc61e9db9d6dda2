/*
 * Carries the Id and handler attributes that every content element configuration shares;
 * subclasses such as LQLConfig add the content the handler needs.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/** The configuration of a content element: its ID and the handler that computes it. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentElementConfig")
@XmlSeeAlso({ LQLConfig.class })
public class ContentElementConfig {

    // Written as XML attributes of the ContentElementConfig element when a request is marshalled.
    @XmlAttribute(name = "Id")
    protected String id;
    @XmlAttribute(name = "HandlerFunction")
    protected String handlerFunction;
    @XmlAttribute(name = "HandlerNamespace")
    protected String handlerNamespace;

    // Only setters exist; a field left null is left out of the marshalled XML.
    public void setId(String value) {
        this.id = value;
    }

    public void setHandlerFunction(String value) {
        this.handlerFunction = value;
    }

    public void setHandlerNamespace(String value) {
        this.handlerNamespace = value;
    }
}
