/*
 * Holds a web-content navigation action: a URLType describing the target URL and a GET or POST
 * request method. fromXML builds both from the implementation element's children, handing the url
 * element to URLType and resolving the request text through URLRequestType.find. The pair is also
 * carried through Java externalization, and ImplementationType's table registers the class under
 * URLActionType.
 */
package oracle.bi.nanserver.svs.metadata.actions.impltype;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.util.ClassUtil;
import oracle.bi.nanserver.fwk.util.XMLUtils;
import oracle.bi.nanserver.fwk.util.remoting.Serializer;

/**
 * Represents NavigateToWebContentActionType
 */
@ClientModel
public class NavigateToWebContentActionType extends ImplementationType implements Externalizable {
    /** URL type  */
    private ImplementationType.URLType urlType;
    /** URL request type */
    private ImplementationType.URLType.URLRequestType urlReqType;

    /**
     * Get the URL type.
     * @return URL type
     */
    public ImplementationType.URLType getUrlType() {
        return urlType;
    }

    /**
     * Set URL type
     * @param urlType URL type to set
     */
    public void setUrlType(ImplementationType.URLType urlType) {
        this.urlType = urlType;
    }

    /**
     * Retrieve URL request type
     * @return url request type
     */
    public ImplementationType.URLType.URLRequestType getUrlReqType() {
        return urlReqType;
    }

    /**
     * Set URL request type
     * @param urlReqType URL request type
     */
    public void setUrlReqType(ImplementationType.URLType.URLRequestType urlReqType) {
        this.urlReqType = urlReqType;
    }

    @Override
    public NavigateToWebContentActionType fromXML(XMLStreamReader xsr) throws XMLStreamException {
        // Attributes are read while the reader is still on the implementation start tag.
        fromXMLAttributes(xsr);
        while (xsr.hasNext()) {
            switch (xsr.next()) {
                case XMLStreamReader.START_ELEMENT:
                    String localName = xsr.getName().getLocalPart();
                    // Each url element replaces urlType with a fresh URLType parsed under the tag
                    // name "url", so only the last one is kept.
                    if ("url".equals(localName)) {
                        urlType = new ImplementationType.URLType();
                        urlType.fromXML(xsr, localName);
                    }
                    else
                        if ("request".equals(localName)) {
                            // The request text must match a display value exactly, for example
                            // "GET". Any other value makes find throw IllegalArgumentException,
                            // which is unchecked and leaves this method without being turned into
                            // an XMLStreamException.
                            String urlReqTypeValue = XMLUtils.fromXMLString(xsr, localName);
                            urlReqType = ImplementationType.URLType.URLRequestType.find(urlReqTypeValue);
                        }
                        else {
                            super.addUnhandledElement(localName, logger, this.getClass().getName());
                        }
                    break;
                case XMLStreamReader.END_ELEMENT:
                    // Returns on the closing implementation tag; any other end tag is skipped.
                    if ("implementation".equals(xsr.getName().getLocalPart())) {
                        return this;
                    }
                    break;
                default:
                    break;
            }
        }
        throw new XMLStreamException("Invalid NavigateToWebContentActionType XML");
    }

    @Override
    public String toString() {
        return ClassUtil.toStr(this);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // urlReqType is read before urlType, the same order writeExternal uses; the enum and the
        // nested URLType travel as objects through Serializer.
        urlReqType = (ImplementationType.URLType.URLRequestType) Serializer.readObject(in, false);
        urlType = (ImplementationType.URLType) Serializer.readObject(in, false);
        super.readExternal(in);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        Serializer.writeObject(out, urlReqType, false);
        Serializer.writeObject(out, urlType, false);
        super.writeExternal(out);
    }

}
