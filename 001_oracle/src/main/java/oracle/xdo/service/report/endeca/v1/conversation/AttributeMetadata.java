/*
 * Holds the name and type of one column of a statement's records, read by JAXB from XML attributes
 * rather than child elements.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** The name and type of an attribute of the records. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeMetadata")
public class AttributeMetadata {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * Null when the element had no name attribute; the same holds for type.
     */
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
