/*
 * Top-level reply document: a remotequeryReply root element holding a result followed by a detail.
 */
package oracle.as.management.utility.jaxb.remotequery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous schema type, reached only through the root element
 * name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result",
    "detail"
})
@XmlRootElement(name = "remotequeryReply")
public class RemotequeryReply {

    // The setters accept null; required only describes the schema.
    @XmlElement(required = true)
    protected MainResultType result;
    @XmlElement(required = true)
    protected MainDetailType detail;

    public MainResultType getResult() {
        return result;
    }

    public void setResult(MainResultType value) {
        this.result = value;
    }

    public MainDetailType getDetail() {
        return detail;
    }

    public void setDetail(MainDetailType value) {
        this.detail = value;
    }

}
