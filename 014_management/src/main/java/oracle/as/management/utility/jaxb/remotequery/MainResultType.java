/*
 * Holds the result code and message of a remote query as a JAXB bean; with field access JAXB binds
 * the two fields directly and writes them in the order code, then message.
 */
package oracle.as.management.utility.jaxb.remotequery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result of a remote query: its code and message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mainResultType", propOrder = {
    "code",
    "message"
})
public class MainResultType {

    // A primitive int, so a code that was never set reads as 0.
    protected int code;
    @XmlElement(required = true)
    protected String message;

    public int getCode() {
        return code;
    }

    public void setCode(int value) {
        this.code = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
