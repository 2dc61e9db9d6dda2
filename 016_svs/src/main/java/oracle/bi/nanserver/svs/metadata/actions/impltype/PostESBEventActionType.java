/*
 * Fills an ordered settings map from StAX events and carries that map, then the inherited state,
 * through Java externalization. readExternal must read the fields in the same order that
 * writeExternal writes them.
 */
package oracle.bi.nanserver.svs.metadata.actions.impltype;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.util.XMLUtils;
import oracle.bi.nanserver.fwk.util.remoting.Serializer;

/**
 * An action that posts an event to the service bus. Its settings are kept as the text of its child elements, by element name.
 */
@ClientModel
public class PostESBEventActionType extends ImplementationType implements Externalizable {
    /**
     * Entries keep the order in which children first appear. A repeated element name overwrites
     * its text but keeps its first place, so children a, b, a with texts 1, 2, 3 give a=3, b=2.
     */
    private Map<String, String> settings = new LinkedHashMap<String, String>();

    public Map<String, String> getSettings() {
        return settings;
    }

    @Override
    public PostESBEventActionType fromXML(XMLStreamReader xsr) throws XMLStreamException {
        // Attributes must be read here, while the reader is still on this action's start tag and
        // before next() moves it on.
        fromXMLAttributes(xsr);
        while (xsr.hasNext()) {
            int ev = xsr.next();
            if (ev == XMLStreamReader.START_ELEMENT) {
                String element = xsr.getName().getLocalPart();
                settings.put(element, XMLUtils.fromXMLString(xsr, element));
            }
            else if (ev == XMLStreamReader.END_ELEMENT) {
                // The first end tag that a child read has not consumed ends parsing. Text and any
                // other events between children are skipped.
                break;
            }
        }
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        settings = (Map<String, String>) Serializer.readObject(in, false);
        super.readExternal(in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        Serializer.writeObject(out, settings, false);
        super.writeExternal(out);
    }
}
