/*
 * Holds one network endpoint of a process: advertised host and port, internal host and port,
 * protocol, state, version, properties, named service attributes and group membership. Instances
 * come from an endpoint id and port, from a PortRequest, from port attributes plus a runtime port,
 * or from a BodySegment. toBodySegment and fromBodySegment use the same element names, and
 * toRdsRawData wraps toBodySegment in a new body block. Identity for equals and hashCode is id
 * plus version, and isNewerThan compares versions as numbers. validate rejects missing values in
 * most serialized fields and also checks each service and the group info.
 */
package oracle.as.management.rds.common;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.client.Group;
import oracle.as.management.rds.client.GroupInfo;
import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.client.ServiceAttributesView;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.as.management.rds.message.rpc.PortRequest;
import oracle.as.management.rds.server.RDSServerException;
import oracle.eons.BodyBlock;
import oracle.eons.BodySegment;
import oracle.eons.ONSFactory;

public final class RDSServiceEndpointImpl implements RDSServiceEndpoint, Cloneable, RDSSerializable {

    private String version;
    /**
     * Advertised port. The attributes constructor may replace it with the discovery port, while
     * internalPort keeps the runtime port.
     */
    private Integer port;
    private String hostname;
    private String ownerId;
    private String componentUID;
    private String protocol;
    private String id;
    private String endpointId;
    private String instanceId;
    private GroupInfo groupInfo = new GroupInfo();
    private String processIndex;
    private String processUID;
    private String purpose = "";
    private String componentType;
    /**
     * Every constructor except the PortRequest and BodySegment ones leaves the state at NOT_READY.
     */
    private EndpointState state = EndpointState.NOT_READY;
    private Map<String, String> properties = new HashMap<String, String>();
    private Map<String, ServiceAttributes> services = new HashMap<String, ServiceAttributes>();
    /**
     * Not serialized: set only through setUnhealthy and lost across toBodySegment/fromBodySegment.
     */
    private boolean isUnhealthy;
    private String ackId = "";
    /**
     * Boxed so that validate can reject a null. toString and toBodySegment call toString on it,
     * and isSSLOn() unboxes it.
     */
    private Boolean isSSLOn = false;
    /**
     * Starts true, is not serialized and appears only in toString.
     */
    private boolean isIpmonReachable = true;
    private String internalHost;
    private int internalPort;
    private Integer family;
    /**
     * Lazily resolved internalHost, filled by getInternalInetAddress. clone shares it with the
     * copy.
     */
    private InetAddress internalAddress = null;
    /**
     * Not serialized and not set by any constructor, so it is null until setMergeType is called.
     */
    private EndpointMerger.EndpointMergeType mergeType;

    /**
     * The id is derived from endpointId and port. protocol, purpose and componentType get fixed
     * literal strings, and the internal host and port mirror the advertised ones.
     */
    public RDSServiceEndpointImpl(String endpointId, String ownerId, String hostname, Integer port, String processUID,
            String processIndex) {
        this.id = RdsUtil.generateEndpointId(endpointId, port);
        this.port = port;
        this.hostname = hostname;
        this.protocol = "protocol";
        this.purpose = "purpose";
        this.componentType = "componentType";
        this.ownerId = ownerId;
        this.endpointId = endpointId;
        // The instance name is derived from ownerId.
        this.instanceId = RdsUtil.getInstanceNameFromCP(this.ownerId);
        this.processUID = processUID;
        this.processIndex = processIndex;
        this.state = EndpointState.NOT_READY;
        this.ackId = "";
        this.version = "0";
        this.componentUID = RdsUtil.generateComponentUID(ownerId, processIndex);
        this.internalHost = hostname;
        this.internalPort = port;
        this.family = 0;

    }

    /**
     * Unlike the other constructors, this one takes id, version and state from the request rather
     * than generating them. ackId stays "" and isIpmonReachable stays true.
     */
    public RDSServiceEndpointImpl(String ownerId, String processUID, String processIndex, String componentUID,
                                  String componentType, PortRequest portRequest) {
        this.ownerId = ownerId;
        this.processUID = processUID;
        this.processIndex = processIndex;
        this.componentUID=componentUID;
        this.componentType=componentType;
        this.instanceId = RdsUtil.getInstanceNameFromCP(this.ownerId);

        this.id = portRequest.getId();
        this.endpointId = portRequest.getEndpointId();
        this.version = portRequest.getVersion();
        this.state = portRequest.getState();
        this.hostname = portRequest.getHostname();
        this.protocol = portRequest.getProtocol();
        this.purpose = portRequest.getPurpose();
        this.properties = portRequest.getProperties();
        this.services = portRequest.getServices();
        this.isSSLOn = portRequest.getIsSSLOn();
        this.port = portRequest.getPort();
        this.internalHost = portRequest.getInternalHost();
        this.internalPort = portRequest.getInternalPort();
        this.family = portRequest.getFamily();
        this.groupInfo = portRequest.getGroupInfo();
    }

    /**
     * hostname comes from the discovery host and internalHost from the attributes' own host name.
     * The runtime port is always kept as internalPort.
     */
    public RDSServiceEndpointImpl(String ownerId, String processUID, String processIndex, String componentUID,
                                  String componentType, int port,
                                  RDSPortAttributesImpl attr) {
        this.ownerId = ownerId;
        this.processUID = processUID;
        this.processIndex = processIndex;
        this.componentUID=componentUID;
        this.componentType=componentType;
        this.instanceId = RdsUtil.getInstanceNameFromCP(this.ownerId);

        this.endpointId = attr.getEndpointId();
        this.port = port;
        // The id is built before the discovery port is applied, so it always uses the runtime
        // port. Example: runtime 7001 and discovery port "80" give port 80, internalPort 7001 and
        // an id generated from 7001.
        this.id = RdsUtil.generateEndpointId(this.endpointId, port);
        this.version = "0";
        this.state = EndpointState.NOT_READY;

        //from atts
        this.protocol = attr.getProtocol();
        this.purpose = attr.getPurpose();
        this.properties = attr.getDiscoveryProperties();
        this.isSSLOn = attr.isSSLOn();
        this.internalHost = attr.getHostname();
        this.internalPort = port;
        this.groupInfo = attr.getGroupInfo();
        this.hostname = attr.getDiscoveryHost();
        // A blank or null discovery port keeps the runtime port. A non-numeric one makes
        // Integer.parseInt throw NumberFormatException.
        if(Validator.isBlankOrNull(attr.getDiscoveryPort())) {
            this.port = port;
        } else {
            this.port = Integer.parseInt(attr.getDiscoveryPort());
        }
        this.family = 0;

    }

    /**
     * Field initializers run before fromBodySegment. internalHost and internalPort are not in the
     * segment, so they stay null and 0, and isIpmonReachable stays true.
     */
    public RDSServiceEndpointImpl(BodySegment bs)
            throws RDSMessageException {
        this.fromBodySegment(bs);
    }


    /**
     * Overwrites every serialized field of this object, so it can also refresh an existing
     * endpoint. The names read here must match those written by toBodySegment.
     */
    public void fromBodySegment(BodySegment bs)
            throws RDSMessageException {
        id = bs.getElement("id").getValue();
        version = bs.getElement("version").getValue();

        // A non-numeric port or family makes Integer.parseInt throw NumberFormatException.
        port = Integer.parseInt(bs.getElement("port").getValue());
        family = Integer.parseInt(bs.getElement("family").getValue());
        hostname = bs.getElement("hostname").getValue();
        protocol = bs.getElement("protocol").getValue();
        ownerId = bs.getElement("ownerId").getValue();
        endpointId = bs.getElement("endpointId").getValue();
        processUID = bs.getElement("processUID").getValue();
        processIndex = bs.getElement("processIndex").getValue();

        instanceId = bs.getElement("instanceId").getValue();
        componentType = bs.getElement("componentType").getValue();
        componentUID = bs.getElement("componentUID").getValue();

        state = EndpointState.fromString(
                bs.getElement("state").getValue());
        isSSLOn = Boolean.valueOf(bs.getElement("isSSLOn").getValue());
        // purpose and ackId go through the RDSMessageUtil string helpers that toBodySegment also
        // uses, not through getElement directly.
        purpose = RDSMessageUtil.stringFromBodySegment(bs, "purpose");
        ackId = RDSMessageUtil.stringFromBodySegment(bs, "ackId");

        BodySegment propSeg = bs.getSegment("properties");
        properties = RDSMessageUtil.mapFromBodySegment(propSeg);

        BodySegment servicesSeg = bs.getSegment("services");
        services = RDSMessageUtil.servicesFromBodySegment(servicesSeg);

        BodySegment groupsSeg = bs.getSegment("groups");
        // The group info is rebuilt from its own nested segment.
        groupInfo = new GroupInfo(groupsSeg);
    }


    /**
     * A null port, family, state or isSSLOn raises NullPointerException here, so callers should
     * run validate first. internalHost, internalPort, isUnhealthy, isIpmonReachable and mergeType
     * are not written.
     */
    public void toBodySegment(BodySegment bs)
            throws RDSMessageException {
        bs.addNewElement("id", id);
        bs.addNewElement("version", version);

        bs.addNewElement("port", port.toString());
        bs.addNewElement("family", family.toString());
        bs.addNewElement("hostname", hostname);
        bs.addNewElement("protocol", protocol);
        bs.addNewElement("componentType", componentType);
        bs.addNewElement("componentUID", componentUID);

        bs.addNewElement("ownerId", ownerId);
        bs.addNewElement("endpointId", endpointId);
        bs.addNewElement("processUID", processUID);
        bs.addNewElement("instanceId", instanceId);

        bs.addNewElement("processIndex", processIndex);
        bs.addNewElement("state", state.toString());
        bs.addNewElement("isSSLOn", isSSLOn.toString());
        RDSMessageUtil.stringToBodySegment(bs, "purpose", purpose);
        RDSMessageUtil.stringToBodySegment(bs, "ackId", ackId);

        BodySegment listSeg = bs.addNewSegment("properties");
        RDSMessageUtil.mapToBodySegment(listSeg, properties);

        BodySegment servicesSeg = bs.addNewSegment("services");
        RDSMessageUtil.servicesToBodySegment(servicesSeg, services);

        BodySegment groupsSeg = bs.addNewSegment("groups");
        groupInfo.toBodySegment(groupsSeg);
    }

    public String getId() {
        return id;
    }

    public int getPort() {
        return port;
    }

    public String getHostname() {
        return hostname;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Returns the live map, so changes made through it change this endpoint.
     */
    public Map<String, String> getProperties() {
        return properties;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }


    /**
     * Replaces the map reference. A null here makes getProperty, setProperty and toString throw,
     * and makes validate fail.
     */
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    @Override public String getProtocol() {
        return this.protocol;
    }

    public Integer getFamily() {
        return this.family;
    }

    /**
     * The result spans several lines and is meant for logs.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(id);
        sb.append("\n(version=");
        sb.append(version);
        sb.append("; port =");
        sb.append(port);
        sb.append("; family =");
        sb.append(family);
        sb.append("; hostname=");
        sb.append(hostname);
        sb.append("; owner =");
        sb.append(ownerId);
        sb.append("; componentUID =");
        sb.append(componentUID);
        sb.append("; protocol=");
        sb.append(protocol);
        sb.append("; endpointId=");
        sb.append(endpointId);
        sb.append("; processUID=");
        sb.append(processUID);
        sb.append("; instanceId=");
        sb.append(instanceId);
        sb.append("; purpose=");
        sb.append(purpose);
        sb.append("; ackId=");
        sb.append(ackId);
        sb.append("; componentType=");
        sb.append(componentType);
        sb.append("; processIndex=");
        sb.append(processIndex);
        sb.append("; state=");
        sb.append(state.toString());
        sb.append("; isSSLOn=");
        sb.append(isSSLOn.toString());
        sb.append("; internalPort =");
        sb.append(internalPort);
        sb.append("; internalHost=");
        sb.append(internalHost);
        sb.append("; isIpmonReachable=");
        sb.append(Boolean.toString(isIpmonReachable));

        // properties;
        sb.append("\n properties:(");
        for (String key : properties.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(properties.get(key));
            sb.append(";");
        }
        sb.append(")");

        //services
        sb.append("\n services:(");
        // Each service value is cast to ServiceAttributesImpl, so a different implementation in
        // the map would raise ClassCastException.
        Iterator iterator = services.values().iterator();
        while (iterator.hasNext()) {
            ServiceAttributesView sv = (ServiceAttributesView) iterator.next();
            sb.append("\n");
            sb.append(((ServiceAttributesImpl) sv).toString());
        }
        sb.append(")");

        sb.append("\n group config:(");
        sb.append(groupInfo.toString());
        sb.append(")");
        sb.append(")");
        return sb.toString();
    }

    @Override
    public String getEndpointId() {
        return endpointId;
    }

    @Override
    public EndpointState getState() {
        return state;
    }

    public void setState(EndpointState state) {
        this.state = state;
    }

    public void setUnhealthy(boolean isUnhealty) {
        this.isUnhealthy = isUnhealty;
    }

    public boolean isUnhealthy() {
        return this.isUnhealthy;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * super.clone copies every field shallowly. properties gets a fresh HashMap and services a
     * copy from RdsUtil, so map edits on the clone do not reach the original. groupInfo and the
     * cached internalAddress stay shared.
     */
    public Object clone()
            throws CloneNotSupportedException {
        RDSServiceEndpointImpl ret = (RDSServiceEndpointImpl) super.clone();
        ret.properties = new HashMap<String, String>();
        ret.properties.putAll(this.properties);
        ret.services = RdsUtil.cloneServices(this.services);
        return ret;
    }

    public final String getProcessIndex() {
        return processIndex;
    }
    @Override public String getPurpose() {
        return purpose;
    }
    @Override public String getProcessUid() {
        return processUID;
    }

    @Override public boolean isSSLOn() {
        return isSSLOn;
    }

    public String getAckId() {
        return ackId;
    }

    public void setAckId(String ackId) {
        this.ackId = ackId;
    }

    @Override public String getComponentId() {
        return ownerId;
    }

    @Override public String getComponentType() {
        return componentType;
    }

    /**
     * Builds a new set on each call, so adding to or removing from it leaves the service map
     * alone. The elements themselves are the stored objects.
     */
    @Override public Set<ServiceAttributesView> getServices() {
        Set<ServiceAttributesView> ret = new HashSet<ServiceAttributesView>();
        Iterator iterator = services.values().iterator();
        while (iterator.hasNext()) {
            ServiceAttributesView sa = (ServiceAttributesView) iterator.next();
            ret.add(sa);
        }
        return ret;
    }

    /**
     * Unlike getServices, this returns the live map.
     */
    public Map<String, ServiceAttributes> getServiceMap() {
        return this.services;
    }


    public void setServices(Map<String, ServiceAttributes> services) {
        this.services = services;
    }

    public final String getInstanceId() {
        return instanceId;
    }

    public final void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public final void setSSLOn(boolean isOn) {
        isSSLOn = isOn;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public final String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setProcessUid(String processUID) {
        this.processUID = processUID;
    }

    /**
     * Parses both versions as long, so "12" is newer than "9", which a string comparison would get
     * wrong. Equal versions give false, and a non-numeric version throws NumberFormatException.
     */
    public boolean isNewerThan(RDSServiceEndpointImpl ep) {
        return Long.parseLong(this.version)  > Long.parseLong(ep.getVersion());
    }

    /**
     * Two objects with the same id but different versions are not equal, so a hash set can hold
     * several versions of one endpoint. A null id or version raises NullPointerException.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof RDSServiceEndpointImpl)) {
            return false;
        }
        RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) obj;
        return this.id.equals(ep.id) && this.version.equals(ep.version);
    }

    /**
     * Summing the id and version hashes keeps hashCode consistent with equals, since both use only
     * those two strings.
     */
    public int hashCode() {
        return this.id.hashCode() + this.version.hashCode();
    }

    public String getComponentUID() {
        return componentUID;
    }

    public String getProcessUID() {
        return processUID;
    }

    public String getInternalHost() {
        return internalHost;
    }

    /**
     * The address is resolved on the first call and cached for later calls. If resolution fails,
     * the cache stays null, so the next call tries again. The UnknownHostException is rethrown
     * with the endpoint id.
     */
    public InetAddress getInternalInetAddress()
            throws RDSServerException {
        try {
            if (internalAddress == null) {
                internalAddress = RdsUtil.getNormalizedInetAddress(this.getInternalHost());
            }
            return internalAddress;
        } catch (UnknownHostException e) {
            throw new RDSServerException("Unknown Host on endpoint " + this.getId());
        }
    }

    public int getInternalPort() {
        return internalPort;
    }

    public boolean isIpmonReachable() {
        return isIpmonReachable;
    }

    public void setIpmonReachable(boolean isIpmonReachable) {
        this.isIpmonReachable = isIpmonReachable;
    }

    public EndpointMerger.EndpointMergeType getMergeType() {
        return mergeType;
    }

    public void setMergeType(EndpointMerger.EndpointMergeType mergeType) {
        this.mergeType = mergeType;
    }

    /**
     * Checks fields in order and throws on the first failure. Empty properties or services maps
     * pass, because only null is rejected. family, purpose and ackId are not checked. Each service
     * is cast to ServiceAttributesImpl so that its own validate can run.
     */
    public void validate()
            throws RDSMessageException {
        if (Validator.isBlankOrNull(id)) {
            throw new RDSMessageException("empty id in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(version)) {
            throw new RDSMessageException("empty version in RDSServiceEndpointImpl");
        }
        if (port == null) {
            throw new RDSMessageException("empty port in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(hostname)) {
            throw new RDSMessageException("empty hostname in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(protocol)) {
            throw new RDSMessageException("empty protocol in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(ownerId)) {
            throw new RDSMessageException("empty ownerId in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(endpointId)) {
            throw new RDSMessageException("empty endpointId in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(processUID)) {
            throw new RDSMessageException("empty processUID in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(processIndex)) {
            throw new RDSMessageException("empty processIndex in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(instanceId)) {
            throw new RDSMessageException("empty instanceId in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(componentType)) {
            throw new RDSMessageException("empty componentType in RDSServiceEndpointImpl");
        }
        if (Validator.isBlankOrNull(componentUID)) {
            throw new RDSMessageException("empty componentUID in RDSServiceEndpointImpl");
        }
        if (state == null) {
            throw new RDSMessageException("empty state in RDSServiceEndpointImpl");
        }
        if (isSSLOn == null) {
            throw new RDSMessageException("empty isSSLOn in RDSServiceEndpointImpl");
        }
        if (properties == null) {
            throw new RDSMessageException("empty properties in RDSServiceEndpointImpl");
        }
        if (services == null) {
            throw new RDSMessageException("empty services in RDSServiceEndpointImpl");
        }
        for(ServiceAttributes sa: services.values()) {
            ((ServiceAttributesImpl)sa).validate();
        }
        if (groupInfo == null) {
            throw new RDSMessageException("empty groupInfo in RDSServiceEndpointImpl");
        }
        groupInfo.validate();
    }

    /**
     * This and the next two getters reduce the full ids to short names through RdsUtil.
     */
    public String getComponentName() {
        return RdsUtil.getShortName(ownerId);
    }

    public String getEndpointName() {
        return RdsUtil.getShortName(endpointId);
    }

    public String getInstanceName() {
        return RdsUtil.getShortName(instanceId);
    }

    @Deprecated
    public final String getGroupId() {
        return  groupInfo.getGroupId();
    }

    @Deprecated
    public String getGroupName() {
       return groupInfo.getGroupName();
    }

    /**
     * Delegates to groupInfo, like the deprecated group getters above.
     */
    public Integer getClbWeight() {
        return groupInfo.getClbWeight();
    }

    // simply return the raw data of this class instance
    public byte[] toRdsRawData() throws RDSClientException {
        // Each call builds a fresh body block with a single segment named "BodySegment". validate
        // is not called first.
        BodyBlock bb = ONSFactory.createBodyBlock();
        BodySegment bs = bb.addNewSegment("BodySegment");
        try {
            this.toBodySegment(bs);
        } catch (RDSMessageException e) {
            // Serialization errors are rethrown as client exceptions, so callers handle only
            // RDSClientException.
            throw new RDSClientException(e);
        }
        return bb.generateBody();
    }
    public Group getSynchronizedGroup() {
        return groupInfo.getSynchronizedGroup();
    }
    public Collection<Group> getGroups() {
        return groupInfo.getGroups();
    }
    @Override
    public Collection<String> getGroupIds() {
        return groupInfo.getGroupIds();
    }
    @Override
    public Collection<String> getGroupNames() {
        // The list is presized to the group count and filled with one name per group, in the order
        // getGroups returns them.
        Collection<String> ret = new ArrayList<String>(groupInfo.size());
        for (Group group: groupInfo.getGroups()){
            ret.add(group.getName());
        }
        return ret;
    }
}
