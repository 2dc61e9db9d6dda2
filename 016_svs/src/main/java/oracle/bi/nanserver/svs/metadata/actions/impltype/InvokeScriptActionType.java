/*
 * Holds the settings of a script action: whether it runs on the client, the function name, the
 * script language and the script path. It moves these between the saw:implementation XML element
 * and an externalized stream. fromXML reads the required executeOnClient attribute and then walks
 * child elements until the closing implementation tag. toXML writes the same element back with
 * xsi:type saw:ScriptActionType, the name that ImplementationType's table maps to this class.
 * readExternal and writeExternal must keep the same field order.
 */
package oracle.bi.nanserver.svs.metadata.actions.impltype;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.util.ClassUtil;
import oracle.bi.nanserver.fwk.util.XMLUtils;
import oracle.bi.nanserver.fwk.util.remoting.Serializer;

/**
 * Represents InvokeScriptActionType
 */
@ClientModel
public class InvokeScriptActionType extends ImplementationType implements Externalizable {
    /** Execute on client indicator */
    private boolean executeOnClient;
    /** Script function name */
    private String functionName;
    /** Script language */
    private String scriptLanguage;
    /** Script path */
    private String scriptPath;

    @Override
    public InvokeScriptActionType fromXML(XMLStreamReader xsr) throws XMLStreamException {
        // The reader must be on the implementation start tag so its attributes can be read before
        // the loop advances.
        fromXMLAttributes(xsr);

        while (xsr.hasNext()) {
            // Known children are read as text, and other children are recorded through
            // addUnhandledElement instead of failing. Parsing ends at the closing implementation
            // tag; reaching the end of input first is an error.
            switch (xsr.next()) {
                case XMLStreamReader.START_ELEMENT:
                    String element = xsr.getName().getLocalPart();
                    if ("functionName".equals(element)) {
                        functionName = XMLUtils.fromXMLString(xsr, element);
                    }
                    else
                        if ("scriptLanguage".equals(element)) {
                            scriptLanguage = XMLUtils.fromXMLString(xsr, element);
                        }
                        else
                            if ("scriptPath".equals(element)) {
                                scriptPath = XMLUtils.fromXMLString(xsr, element);
                            }
                            else {
                                super.addUnhandledElement(element, logger, this.getClass().getName());
                            }
                    break;
                case XMLStreamReader.END_ELEMENT:
                    if ("implementation".equals(xsr.getName().getLocalPart())) {
                        return this;
                    }
                    break;
            }
        }
        throw new XMLStreamException("Invalid InvokeScriptActionType XML element");
    }

    @Override
    protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
        // executeOnClient is mandatory. Boolean.valueOf turns "true" in any case into true and
        // every other value, for example "1", into false.
        String value = super.consumeAttribute(attrMap, "executeOnClient");
        if (value == null) {
            throw new XMLStreamException("Missing required 'executeOnClient' attribute");
        }

        executeOnClient = Boolean.valueOf(value);
    }

    /**
     * Determine if script should be executed on client
     * @return boolean indicator
     */
    public boolean getExecuteOnClient() {
        return executeOnClient;
    }

    /**
     * Toggle script execution on client
     * @param executeOnClient boolean indicator
     */
    public void setExecuteOnClient(boolean executeOnClient) {
        this.executeOnClient = executeOnClient;
    }

    /**
     * Retrieves script function name
     * @return Script function name
     */
    public String getFunctionName() {
        return functionName;
    }

    /**
     * Sets script function name
     * @param functionName Script function name
     */
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * Retrieves script language
     * @return script language
     */
    public String getScriptLanguage() {
        return scriptLanguage;
    }

    /**
     * Sets script language
     * @param scriptLanguage script language
     */
    public void setScriptLanguage(String scriptLanguage) {
        this.scriptLanguage = scriptLanguage;
    }

    /**
     * Retrieves script path
     * @return script path
     */
    public String getScriptPath() {
        return scriptPath;
    }

    /**
     * Sets script path
     * @param scriptPath script path
     */
    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    @Override
    public String toXML() throws XMLStreamException {
        StringBuilder result = new StringBuilder();

        result.append("<saw:implementation  xsi:type=\"saw:ScriptActionType\"");
        result.append(" executeOnClient=");
        // Written from the primitive boolean, so the attribute is always present, as
        // fromXMLAttributes requires when reading.
        result.append(executeOnClient ? "\"true\"" : "\"false\"");
        result.append(">");
        result.append("<saw:functionName>" + XMLUtils.escapeXML(functionName) + "</saw:functionName>");
        result.append("<saw:scriptLanguage>" + XMLUtils.escapeXML(scriptLanguage) + "</saw:scriptLanguage>");
        // A null path is written as an empty scriptPath element.
        if (null == scriptPath) {
           result.append("<saw:scriptPath/>"); 
        }
        else {
           result.append("<saw:scriptPath>" + XMLUtils.escapeXML(scriptPath) + "</saw:scriptPath>");
        }
        result.append("</saw:implementation>");

        return result.toString();
    }

    @Override
    public String toString() {
        return ClassUtil.toStr(this);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The order executeOnClient, functionName, scriptLanguage, scriptPath, then the superclass
        // must match writeExternal, or values land in the wrong fields.
        executeOnClient = Serializer.readBoolean(in, false);
        functionName = (String) Serializer.readObject(in, false);
        scriptLanguage = (String) Serializer.readObject(in, false);
        scriptPath = (String) Serializer.readObject(in, false);
        super.readExternal(in);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        Serializer.writeBoolean(out, executeOnClient, false);
        Serializer.writeObject(out, functionName, false);
        Serializer.writeObject(out, scriptLanguage, false);
        Serializer.writeObject(out, scriptPath, false);
        super.writeExternal(out);
    }
}
