/*
 * Configures an LQL content element with the inherited Id and handler attributes plus the query
 * text, which is sent as a child element.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** A content element computed by an LQL query. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LQLConfig", propOrder = { "lqlQueryString" })
public class LQLConfig extends ContentElementConfig {

    // Marked required in the schema, so a request should set it before it is marshalled.
    @XmlElement(name = "LQLQueryString", required = true)
    protected String lqlQueryString;

    public void setLQLQueryString(String value) {
        this.lqlQueryString = value;
    }
}
