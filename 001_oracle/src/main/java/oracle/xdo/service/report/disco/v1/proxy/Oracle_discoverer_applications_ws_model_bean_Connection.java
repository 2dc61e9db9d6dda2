/*
 * Holds six values describing one connection (name, key, description, database identifier, access
 * type and EUL) as a serializable bean bound to an XML type for Apache Axis SOAP calls. Values
 * arrive through the full constructor or the setters and leave through the getters. equals and
 * hashCode combine all six fields, and each uses a per-instance flag under synchronized to stop
 * endless recursion through cyclic references. A static block fills the shared typeDesc once at
 * class load. getSerializer and getDeserializer hand that same descriptor to the Axis bean
 * (de)serializers, so its field list decides how an instance maps to XML.
 */
package oracle.xdo.service.report.disco.v1.proxy;

public class Oracle_discoverer_applications_ws_model_bean_Connection  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_ConnectionName connectionName;

    private Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey;

    private Oracle_discoverer_applications_ws_model_bean_ConnectionDesc connectionDesc;

    private Oracle_discoverer_applications_ws_model_bean_ConnectionDBIdentifier connectionDBIdentifier;

    private Oracle_discoverer_applications_ws_model_bean_ConnectionAccessType connectionAccessType;

    private Oracle_discoverer_applications_ws_model_bean_ConnectionEUL connectionEUL;

    /**
     * Leaves all six fields null; Axis bean deserialization can fill them afterwards through the
     * setters.
     */
    public Oracle_discoverer_applications_ws_model_bean_Connection() {
    }

    public Oracle_discoverer_applications_ws_model_bean_Connection(
           Oracle_discoverer_applications_ws_model_bean_ConnectionName connectionName,
           Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey,
           Oracle_discoverer_applications_ws_model_bean_ConnectionDesc connectionDesc,
           Oracle_discoverer_applications_ws_model_bean_ConnectionDBIdentifier connectionDBIdentifier,
           Oracle_discoverer_applications_ws_model_bean_ConnectionAccessType connectionAccessType,
           Oracle_discoverer_applications_ws_model_bean_ConnectionEUL connectionEUL) {
           // Stores each argument as given, nulls included, with no checks; equals and hashCode
           // below treat null fields as a valid case.
           this.connectionName = connectionName;
           this.connectionKey = connectionKey;
           this.connectionDesc = connectionDesc;
           this.connectionDBIdentifier = connectionDBIdentifier;
           this.connectionAccessType = connectionAccessType;
           this.connectionEUL = connectionEUL;
    }


    /**
     * Gets the connectionName value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @return connectionName
     */
    public Oracle_discoverer_applications_ws_model_bean_ConnectionName getConnectionName() {
        return connectionName;
    }


    /**
     * Sets the connectionName value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @param connectionName
     */
    public void setConnectionName(Oracle_discoverer_applications_ws_model_bean_ConnectionName connectionName) {
        this.connectionName = connectionName;
    }


    /**
     * Gets the connectionKey value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @return connectionKey
     */
    public Oracle_discoverer_applications_ws_model_bean_ConnectionKey getConnectionKey() {
        return connectionKey;
    }


    /**
     * Sets the connectionKey value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @param connectionKey
     */
    public void setConnectionKey(Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey) {
        this.connectionKey = connectionKey;
    }


    /**
     * Gets the connectionDesc value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @return connectionDesc
     */
    public Oracle_discoverer_applications_ws_model_bean_ConnectionDesc getConnectionDesc() {
        return connectionDesc;
    }


    /**
     * Sets the connectionDesc value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @param connectionDesc
     */
    public void setConnectionDesc(Oracle_discoverer_applications_ws_model_bean_ConnectionDesc connectionDesc) {
        this.connectionDesc = connectionDesc;
    }


    /**
     * Gets the connectionDBIdentifier value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @return connectionDBIdentifier
     */
    public Oracle_discoverer_applications_ws_model_bean_ConnectionDBIdentifier getConnectionDBIdentifier() {
        return connectionDBIdentifier;
    }


    /**
     * Sets the connectionDBIdentifier value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @param connectionDBIdentifier
     */
    public void setConnectionDBIdentifier(Oracle_discoverer_applications_ws_model_bean_ConnectionDBIdentifier connectionDBIdentifier) {
        this.connectionDBIdentifier = connectionDBIdentifier;
    }


    /**
     * Gets the connectionAccessType value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @return connectionAccessType
     */
    public Oracle_discoverer_applications_ws_model_bean_ConnectionAccessType getConnectionAccessType() {
        return connectionAccessType;
    }


    /**
     * Sets the connectionAccessType value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @param connectionAccessType
     */
    public void setConnectionAccessType(Oracle_discoverer_applications_ws_model_bean_ConnectionAccessType connectionAccessType) {
        this.connectionAccessType = connectionAccessType;
    }


    /**
     * Gets the connectionEUL value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @return connectionEUL
     */
    public Oracle_discoverer_applications_ws_model_bean_ConnectionEUL getConnectionEUL() {
        return connectionEUL;
    }


    /**
     * Sets the connectionEUL value for this oracle_discoverer_applications_ws_model_bean_Connection.
     * 
     * @param connectionEUL
     */
    public void setConnectionEUL(Oracle_discoverer_applications_ws_model_bean_ConnectionEUL connectionEUL) {
        this.connectionEUL = connectionEUL;
    }

    /**
     * Holds the object being compared while equals runs and is null otherwise, which lets a
     * re-entrant call on this instance end without recursing.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized so that only one thread at a time uses this instance's __equalsCalc field.
     */
    public synchronized boolean equals(Object obj) {
        // A null argument fails this instanceof test, so both a different type and null return
        // false here.
        if (!(obj instanceof Oracle_discoverer_applications_ws_model_bean_Connection)) return false;
        Oracle_discoverer_applications_ws_model_bean_Connection other = (Oracle_discoverer_applications_ws_model_bean_Connection) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // This is set only during an outer comparison. If a field's equals leads back here, the
        // answer is whether obj is the object already being compared, which ends cycles such as a
        // field that points back at this connection.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each of the six pairs matches when both sides are null, or when this side is non-null
        // and its equals accepts the other side. For example, two null connectionDesc values make
        // that term true, but a null here against a non-null value there makes the whole result
        // false.
        _equals = true && 
            ((this.connectionName==null && other.getConnectionName()==null) || 
             (this.connectionName!=null &&
              this.connectionName.equals(other.getConnectionName()))) &&
            ((this.connectionKey==null && other.getConnectionKey()==null) || 
             (this.connectionKey!=null &&
              this.connectionKey.equals(other.getConnectionKey()))) &&
            ((this.connectionDesc==null && other.getConnectionDesc()==null) || 
             (this.connectionDesc!=null &&
              this.connectionDesc.equals(other.getConnectionDesc()))) &&
            ((this.connectionDBIdentifier==null && other.getConnectionDBIdentifier()==null) || 
             (this.connectionDBIdentifier!=null &&
              this.connectionDBIdentifier.equals(other.getConnectionDBIdentifier()))) &&
            ((this.connectionAccessType==null && other.getConnectionAccessType()==null) || 
             (this.connectionAccessType!=null &&
              this.connectionAccessType.equals(other.getConnectionAccessType()))) &&
            ((this.connectionEUL==null && other.getConnectionEUL()==null) || 
             (this.connectionEUL!=null &&
              this.connectionEUL.equals(other.getConnectionEUL())));
        // Cleared before returning so that the next call does a full comparison.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while this instance's hashCode runs, so a re-entrant call through a field returns
     * 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, wrapping on int overflow. With all
        // fields null the result is 1; with only connectionName set and its hash equal to 41, the
        // result is 42.
        int _hashCode = 1;
        if (getConnectionName() != null) {
            _hashCode += getConnectionName().hashCode();
        }
        if (getConnectionKey() != null) {
            _hashCode += getConnectionKey().hashCode();
        }
        if (getConnectionDesc() != null) {
            _hashCode += getConnectionDesc().hashCode();
        }
        if (getConnectionDBIdentifier() != null) {
            _hashCode += getConnectionDBIdentifier().hashCode();
        }
        if (getConnectionAccessType() != null) {
            _hashCode += getConnectionAccessType().hashCode();
        }
        if (getConnectionEUL() != null) {
            _hashCode += getConnectionEUL().hashCode();
        }
        // Reset before returning so that later calls compute the sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Oracle_discoverer_applications_ws_model_bean_Connection.class, true);

    static {
        // Runs once at class load and binds this class to its XML type name in the schema
        // namespace. The field descriptors below are appended in order, from connectionName to
        // connectionEUL.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://oracle.discoverer.applications.ws/IWsi.xsd", "oracle_discoverer_applications_ws_model_bean_Connection"));
        // Each descriptor maps one bean field to an element with an empty namespace and the named
        // XML type, and marks it non-nillable. The elemField variable is reused by assigning a
        // fresh ElementDesc before each field.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("connectionName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "connectionName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://oracle.discoverer.applications.ws/IWsi.xsd", "oracle_discoverer_applications_ws_model_bean_ConnectionName"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("connectionKey");
        elemField.setXmlName(new javax.xml.namespace.QName("", "connectionKey"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://oracle.discoverer.applications.ws/IWsi.xsd", "oracle_discoverer_applications_ws_model_bean_ConnectionKey"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("connectionDesc");
        elemField.setXmlName(new javax.xml.namespace.QName("", "connectionDesc"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://oracle.discoverer.applications.ws/IWsi.xsd", "oracle_discoverer_applications_ws_model_bean_ConnectionDesc"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("connectionDBIdentifier");
        elemField.setXmlName(new javax.xml.namespace.QName("", "connectionDBIdentifier"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://oracle.discoverer.applications.ws/IWsi.xsd", "oracle_discoverer_applications_ws_model_bean_ConnectionDBIdentifier"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("connectionAccessType");
        elemField.setXmlName(new javax.xml.namespace.QName("", "connectionAccessType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://oracle.discoverer.applications.ws/IWsi.xsd", "oracle_discoverer_applications_ws_model_bean_ConnectionAccessType"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("connectionEUL");
        elemField.setXmlName(new javax.xml.namespace.QName("", "connectionEUL"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://oracle.discoverer.applications.ws/IWsi.xsd", "oracle_discoverer_applications_ws_model_bean_ConnectionEUL"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single static descriptor, the same object that is handed to every serializer
        // and deserializer below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           @SuppressWarnings("unchecked") Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used. Each call builds a new BeanSerializer from the requested Java and
        // XML types plus the static typeDesc, which supplies the field-to-element mapping.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           @SuppressWarnings("unchecked") Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer: each call builds a new BeanDeserializer that uses typeDesc to map
        // incoming elements back onto the six fields.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
