/*
 * Maps the xsi:type name of an action implementation element to a concrete ImplementationType
 * subclass and creates an empty instance of it. The subclass then fills that instance from XML or
 * from an externalized stream. fromXMLImplementationType reads the type attribute, strips its
 * prefix and calls getImplementationTypeDefn, which looks the name up in a static table and
 * instantiates the class that ModelHelper.getVersionedClass returns for it. The nested URLType
 * holds a URL with its urlType and optional aliasedLocation attributes and reads and writes itself
 * as one XML element; it also carries an enum of request methods looked up by their display text.
 * Each class writes its own fields first and then defers to its superclass, so reads must follow
 * the same order.
 */
package oracle.bi.nanserver.svs.metadata.actions.impltype;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.common.AbstractXMLizable;
import oracle.bi.nanserver.fwk.common.AbstractXMLizable2;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.util.ClassUtil;
import oracle.bi.nanserver.fwk.util.XMLUtils;
import oracle.bi.nanserver.fwk.util.remoting.Serializer;
import oracle.bi.nanserver.svs.model.ModelHelper;

/**
 * Base class for ActionType implementations
 */
@ClientModel
public class ImplementationType extends AbstractXMLizable<ImplementationType> implements Externalizable {
    /** Logger */
    final static protected Logger logger = Logger.getLogger(ImplementationType.class.getPackage().getName());
    /** Map of ImplementationTypes */
    private static Map<String, Class<? extends ImplementationType>> implementationTypeClassNamesMap = new HashMap<String, Class<? extends ImplementationType>>();

    static {
        // Keys are the type names without a namespace prefix. Two keys, "ScriptActionType" and
        // "URLActionType", differ in form from the classes they map to, so lookups must use these
        // exact strings. The private table is filled once at class load and only read afterwards.
        implementationTypeClassNamesMap.put("invokeWebServiceActionType", InvokeWebServiceActionType.class);
        implementationTypeClassNamesMap.put("ScriptActionType", InvokeScriptActionType.class);
        implementationTypeClassNamesMap.put("invokeBPELProcessActionType", InvokeBPELProcessActionType.class);
        implementationTypeClassNamesMap.put("sendEMSMessageActionType", SendEMSMessageActionType.class);
        implementationTypeClassNamesMap.put("postESBEventActionType", PostESBEventActionType.class);
        implementationTypeClassNamesMap.put("executeWorkflowActionType", ExecuteWorkflowActionType.class);
        implementationTypeClassNamesMap.put("invokeJavaActionType", InvokeJavaActionType.class);
        implementationTypeClassNamesMap.put("invokeiBotActionType", InvokeiBotActionType.class);
        implementationTypeClassNamesMap.put("navigateToReportActionType", NavigateToReportActionType.class);
        implementationTypeClassNamesMap.put("navigateToDashboardActionType", NavigateToDashboardActionType.class);
        implementationTypeClassNamesMap.put("navigateToSWEViewActionType", NavigateToSWEViewActionType.class);
        implementationTypeClassNamesMap.put("fireADFEventActionType", FireADFEventActionType.class);
        implementationTypeClassNamesMap.put("URLActionType", NavigateToWebContentActionType.class);
    }

    /**
     * Retrieves an ImplementationType using the specified name
     * @param implementationTypeName implementation type name
     * @return ImplementationType
     * @throws BISvsException
     */
    static public ImplementationType getImplementationTypeDefn(String implementationTypeName) throws BISvsException {
        // A null or unregistered name yields null rather than an exception;
        // fromXMLImplementationType turns that null into an XMLStreamException.
        if (implementationTypeName == null) {
            return null;
        }
        Class<? extends ImplementationType> implTypeDefnClass = implementationTypeClassNamesMap.get(implementationTypeName);
        if (implTypeDefnClass == null) {
            return null;
        }
        // Instantiate the versioned variant of the class
        Class<?> versionedClass = ModelHelper.getVersionedClass(implTypeDefnClass);
        ImplementationType implementationTypeDefn = null;
        // The versioned class is created through its public no-argument constructor. Any failure
        // goes to BISvsException.throwException, and if that call returns normally this method
        // falls through and returns null.
        try {
            implementationTypeDefn = (ImplementationType) versionedClass.newInstance();
        }
        catch (Exception e) {
            BISvsException.throwException(e, logger);
        }
        return implementationTypeDefn;
    }

    /**
     * Parses implementation type from specified XMLStreamReader
     * @param reader XMLStreamReader
     * @return Implementation Type
     * @throws XMLStreamException
     */
    public static ImplementationType fromXMLImplementationType(XMLStreamReader reader) throws XMLStreamException {
        // The concrete type comes from the standard xsi:type attribute, for example
        // xsi:type="saw:ScriptActionType" as InvokeScriptActionType.toXML writes it.
        String implType = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
        if (implType == null) {
            throw new XMLStreamException("Invalid ImplementationType XML; type not specified");
        }

        ImplementationType impType = null;
        try {
            // Map keys carry no prefix, so the value goes through XMLUtils.stripNamespace before
            // the lookup. The checked BISvsException is rewrapped because this method may only
            // throw XMLStreamException.
            impType = ImplementationType.getImplementationTypeDefn(XMLUtils.stripNamespace(implType));
        }
        catch (BISvsException e) {
            throw new XMLStreamException(e);
        }

        // Unknown type names end here with an error naming the raw attribute value. The returned
        // object is still empty, because this method reads no other attributes and no child
        // elements.
        if (impType == null) {
            throw new XMLStreamException("Invalid ImplementationType type: " + implType);
        }

        return impType;
    }

    protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
        // xsi:type has already been used to pick the class, so here it is only consumed from the
        // attribute map and its value is discarded.
        super.consumeAttribute(attrMap, "xsi:type");
    }

    @Override
    public String toString() {
        return ClassUtil.toStr(this);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The class adds no fields of its own, so both stream methods pass straight to
        // AbstractXMLizable; subclasses call super after handling their own fields.
        super.readExternal(in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
    }

    /**
     * Represents url type
     */
    @ClientModel
    public static class URLType extends AbstractXMLizable2<URLType> implements Externalizable {
        /** Type of url */
        private String urlType;
        /** URL location is aliased */
        private Boolean aliasedLocation;
        /** URL */
        private String url;

        /**
         * Retrieve type of url
         * @return url type
         */
        public String getUrlType() {
            return urlType;
        }

        /**
         * Set url type
         * @param urlType url type
         */
        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        /**
         * Retrieve aliased location status
         * @return status
         */
        public Boolean getAliasedLocation() {
            return aliasedLocation;
        }

        /**
         * Set aliased location status
         * @param aliasedLocation aliased location status
         */
        public void setAliasedLocation(Boolean aliasedLocation) {
            this.aliasedLocation = aliasedLocation;
        }

        /**
         * Retrieve url
         * @return url
         */
        public String getUrl() {
            return url;
        }

        /**
         * Set url
         * @param url url
         */
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public URLType fromXML(XMLStreamReader xsr, String tagName) throws XMLStreamException {
            // Without an explicit tag the element is expected to be named urlType;
            // NavigateToWebContentActionType passes "url".
            if (tagName == null) {
                tagName = "urlType";
            }
            // Attributes are taken while the reader still sits on the start tag; the element's
            // text then becomes the url.
            fromXMLAttributes(xsr);
            url = XMLUtils.fromXMLString(xsr, tagName);
            return this;
        }

        /**
         * Parses url attributes
         * @param attrMap attribute map
         * @throws XMLStreamException
         */
        @Override
        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // urlType stays null when the attribute is absent.
            urlType = super.consumeAttribute(attrMap, "urlType");
            // Aliased location is optional so it's ok if it doesn't exist:
            String aliasedLocationStr = super.consumeAttribute(attrMap, "aliasedLocation");
            if (aliasedLocationStr != null) {
                // parseBoolean gives true only for "true" in any letter case, so a present value
                // such as "yes" becomes false. An absent attribute leaves the field null, and
                // toXML then omits it.
                aliasedLocation = Boolean.parseBoolean(aliasedLocationStr);
            }
        }

        /**
         * Builds the element by hand with the saw prefix, escaping the attribute and text values.
         * aliasedLocation is written unescaped since it is only ever true or false. Example: tag
         * "url", aliasedLocation false, urlType "x" and url "a&b" give <saw:url
         * aliasedLocation="false" urlType="x"> followed by the escaped form of a&b and </saw:url>.
         */
        public String toXML(String tagName) throws XMLStreamException {
            if (tagName == null) {
                tagName = "urlType";
            }
            StringBuilder urlTypeXML = new StringBuilder();
            urlTypeXML.append("<saw:").append(tagName);
            if (aliasedLocation != null) {
                urlTypeXML.append(" aliasedLocation=\"").append(aliasedLocation).append("\"");
            }
            if (urlType != null) {
                urlTypeXML.append(" urlType=\"").append(XMLUtils.escapeXML(urlType)).append("\"");
            }
            urlTypeXML.append(">");
            if (url != null) {
                urlTypeXML.append(XMLUtils.escapeXML(url));
            }
            urlTypeXML.append("</saw:").append(tagName).append(">");
            return urlTypeXML.toString();
        }

        @Override
        public String toString() {
            return ClassUtil.toStr(this);
        }

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The read order aliasedLocation, url, urlType must match writeExternal exactly, with
            // superclass state last in both.
            aliasedLocation = (Boolean) Serializer.readObject(in, false);
            url = (String) Serializer.readObject(in, false);
            urlType = (String) Serializer.readObject(in, false);
            super.readExternal(in);
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, aliasedLocation, false);
            Serializer.writeObject(out, url, false);
            Serializer.writeObject(out, urlType, false);
            super.writeExternal(out);
        }

        /**
         * Represents url request type
         */
        @ClientModel
        protected static enum URLRequestType {
            /**
             * Each constant registers itself in displayValueMap from its constructor, so find
             * works as soon as the enum is loaded.
             */
            GET("GET"), POST("POST");

            private final String displayValue;

            URLRequestType(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                // Enum constants are constructed before the enum's other static fields are
                // initialized, so the first constant creates the map lazily here. Going through
                // this method is also what lets the constructor reach a static field, which Java
                // forbids an enum constructor to reference directly.
                if (displayValueMap == null) {
                    displayValueMap = new HashMap<String, URLRequestType>(2);
                }
                displayValueMap.put(displayValue, this);
            }

            /**
             * Return display value
             * @return displayable value
             */
            public String getDisplayValue() {
                return displayValue;
            }

            /**
             * Searches for a URLRequestType based on the displayValue
             * @return URLRequestType
             */
            public static URLRequestType find(String displayValue) {
                // Lookup is exact and case-sensitive: "POST" gives POST, while "post", null or any
                // other text throws IllegalArgumentException carrying that text.
                URLRequestType urlType = displayValueMap.get(displayValue);
                if (urlType != null) {
                    return urlType;
                }
                throw new IllegalArgumentException(displayValue);
            }

            /**
             * Has no initializer, because one would run after the constants and replace the map
             * they filled.
             */
            private static Map<String, URLRequestType> displayValueMap;

            @Override
            public String toString() {
                return displayValue;
            }
        }
    }
}
