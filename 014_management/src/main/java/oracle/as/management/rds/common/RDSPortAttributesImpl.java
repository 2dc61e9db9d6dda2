/*
 * Holds the attributes of one port endpoint: host, protocols, discovery host and port, named
 * properties, virtual servers, SSL settings and group membership. It converts them to and from a
 * BodySegment, and both directions use the same element and segment names. fromBodySegment also
 * resolves the hostname and keeps the resulting IP address, which is the only place ipAddress is
 * set. The SSL and group getters pass through to the held ssl and groupInfo objects. validate
 * checks the required fields, then asks each virtual server, the SSL settings and the group info
 * to validate themselves.
 */
package oracle.as.management.rds.common;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.as.management.rds.client.Group;
import oracle.as.management.rds.client.GroupInfo;
import oracle.as.management.rds.client.RDSPort;
import oracle.as.management.rds.client.RDSPortAttributes;
import oracle.as.management.rds.client.VirtualServer;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;

public class RDSPortAttributesImpl implements RDSPortAttributes, RDSSerializable { 
	private String endpointId;
	private String hostname;
	
	/**
	 * A named value plus a flag that decides which serialized segment it goes into:
	 * discovery-properties or not-discovery-properties. The class is an inner (non-static) class,
	 * so creating one needs an enclosing RDSPortAttributesImpl instance.
	 */
	public class PortProperty {
		private String name;
		private String value;
		private boolean discovery;
		public PortProperty(String name, String value, boolean discovery) {
			this.name = name;
			this.value = value;
			this.discovery = discovery;
		}
		public final boolean isDiscovery() {
			return discovery;
		}
		public final String getName() {
			return name;
		}
		public final String getValue() {
			return value;
		}
	}
	
	private String discoveryHost = null;
	private String discoveryPort = null;
	private String ipAddress;
	private String protocol;
	private RDSPort.TransportProtocol transportProtocol = RDSPort.TransportProtocol.Unknown;
	
	/**
	 * One map keyed by property name holds both kinds of property, so a name can exist only once.
	 * When fromBodySegment reads the same name from both segments, the discovery copy is read
	 * second and wins.
	 */
	private HashMap<String, PortProperty> configProps = new HashMap<String, PortProperty>();
	private String purpose;
	private ArrayList<VirtualServer> virtualServers = new ArrayList<VirtualServer>();
	private SSLConfigPropertiesImpl ssl = new SSLConfigPropertiesImpl();
	
	private GroupInfo groupInfo = new GroupInfo();


	/**
	 * Set only through setAddress. It is not derived from hostname and is independent of
	 * ipAddress.
	 */
	private InetAddress address = null;
	
	public RDSPortAttributesImpl () {
	}
	
	public RDSPortAttributesImpl(String endpointId) {
		this.endpointId = endpointId;
	}
	
	/**
	 * The segment must contain every element and sub-segment that fromBodySegment reads, including
	 * a hostname that can be resolved.
	 */
	public RDSPortAttributesImpl(BodySegment bs) throws RDSMessageException{
		fromBodySegment(bs);
	}
	
    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
    	bs.addNewElement("endpointId", endpointId);
    	bs.addNewElement("hostname", hostname);
    	bs.addNewElement("protocol", protocol);
    	bs.addNewElement("transport-protocol", transportProtocol.toString());
    	bs.addNewElement("discovery-hostname", discoveryHost);
    	
    	RDSMessageUtil.stringToBodySegment(bs, "purpose", purpose);
    	RDSMessageUtil.stringToBodySegment(bs, "discovery-port", discoveryPort);
    		
    	BodySegment propsSeg = bs.addNewSegment("not-discovery-properties");
    	for (String key : configProps.keySet()) {
    		PortProperty pp = configProps.get(key);
    		if (!pp.isDiscovery()) {
    			propsSeg.addNewElement(key, pp.getValue());
    		}
    	}
    	
    	propsSeg = bs.addNewSegment("discovery-properties");
    	for (String key : configProps.keySet()) {
    		PortProperty pp = configProps.get(key);
    		if (pp.isDiscovery()) {
    			propsSeg.addNewElement(key, pp.getValue());
    		}
    	}

    	BodySegment serversSeg = bs.addNewSegment("virtual-servers");
    	for (VirtualServer vs : virtualServers) {
    		BodySegment vsSeg = serversSeg.addNewSegment("virtual-server");
    		((VirtualServerImpl)vs).toBodySegment(vsSeg);
    	}
    	
    	BodySegment sslSeg = bs.addNewSegment("ssl");
    	ssl.toBodySegment(sslSeg);
    	
    	BodySegment groupsSeg = bs.addNewSegment("groups");
    	groupInfo.toBodySegment(groupsSeg);
    	
    }


    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
    	endpointId = bs.getElement("endpointId").getValue();
    	hostname = bs.getElement("hostname").getValue();
    	protocol = bs.getElement("protocol").getValue();
    	// This relies on the string written by toBodySegment via toString being a constant name
    	// that valueOf accepts. An unknown name makes valueOf throw IllegalArgumentException.
    	transportProtocol = RDSPort.TransportProtocol.valueOf(bs.getElement("transport-protocol").getValue());
    	discoveryHost = bs.getElement("discovery-hostname").getValue(); 

    	// resolve the host name to its IP address
    	try {
    		// The lookup happens during deserialization, so a host that cannot be resolved makes
    		// the whole read fail with RDSMessageException.
    		InetAddress addr = RdsUtil.getNormalizedInetAddress(hostname);
    		ipAddress = addr.getHostAddress();
    	} catch (UnknownHostException e) {
    		throw new RDSMessageException(e);
    	}
    	
    	purpose = RDSMessageUtil.stringFromBodySegment(bs, "purpose");
    	discoveryPort = RDSMessageUtil.stringFromBodySegment(bs, "discovery-port");
    	
    	BodySegment propsSeg = bs.getSegment("not-discovery-properties");
    	List<BodyElement> props = propsSeg.getElements();
    	for (BodyElement prop: props) {
    		PortProperty pp = new PortProperty(prop.getName(), prop.getValue(), false);
    		configProps.put(prop.getName(), pp);
    	}
    	
    	propsSeg = bs.getSegment("discovery-properties");
    	props = propsSeg.getElements();
    	for (BodyElement prop: props) {
    		PortProperty pp = new PortProperty(prop.getName(), prop.getValue(), true);
    		configProps.put(prop.getName(), pp);
    	}
    	
    	BodySegment serversSeg = bs.getSegment("virtual-servers");
    	for (BodySegment vsSeg : serversSeg.getSegments()) {
    		VirtualServer vs = new VirtualServerImpl(vsSeg);
    		addVirtualServer(vs);
    	}
    	
    	BodySegment sslSeg = bs.getSegment("ssl");
    	ssl = new SSLConfigPropertiesImpl(sslSeg);
    	
    	BodySegment groupsSeg = bs.getSegment("groups");
    	groupInfo = new GroupInfo(groupsSeg);
    }


	@Override
	public String getEndpointId() {
		return endpointId;
	}


	@Override
	public RDSPort.TransportProtocol getTransportProtocol() {
		return transportProtocol;
	}


	public final void setTransportProtocol(RDSPort.TransportProtocol transportProtocol) {
		this.transportProtocol = transportProtocol;
	}


	public final String getProtocol() {
		return protocol;
	}


	public final void setProtocol(String protocol) {
		this.protocol = protocol;
	}


	public final String getHostname() {
		return hostname;
	}


	public final void setHostname(String hostname) {
		this.hostname = hostname;
	}


	public final void setEndpointId(String endpointId) {
		this.endpointId = endpointId;
	}


	/**
	 * The key is the property name only. Adding a property whose name already exists replaces the
	 * old one, even when the discovery flag differs.
	 */
	public void addProperty(PortProperty pp) {
		this.configProps.put(pp.name, pp);
	}


	/**
	 * A null return means either that no property has this name or that the stored value is null.
	 */
	@Override
	public final String getProperty(String name) {
		PortProperty property = configProps.get(name);
		if (property == null) {
			return null;
		}
		return property.getValue();
	}


	@Override
	public final Map<String, String> getProperties() {
		HashMap<String, String> m = new HashMap<String, String>();
		for (String key : configProps.keySet()) {
			m.put(key, configProps.get(key).getValue());
		}
		return m;
	}


	@Override
	public final Map<String, String> getDiscoveryProperties() {
		HashMap<String, String> m = new HashMap<String, String>();
		for (String key : configProps.keySet()) {
			PortProperty pp = configProps.get(key);
			if (pp.isDiscovery()) {
				m.put(key, pp.getValue());
			}
		}
		return m;
	}


	public final Map<String, String> getNotDiscoveryProperties() {
		HashMap<String, String> m = new HashMap<String, String>();
		for (String key : configProps.keySet()) {
			PortProperty pp = configProps.get(key);
			if (!pp.isDiscovery()) {
				m.put(key, pp.getValue());
			}
		}
		return m;
	}


	/**
	 * Null unless this object was filled by fromBodySegment. Objects built through the setters
	 * never get an IP address.
	 */
	@Override
	public final String getIpAddress() {
		return ipAddress;
	}


	public final String getDiscoveryHost() {
		return discoveryHost;
	}


	public final void setDiscoveryHost(String discoveryHost) {
		this.discoveryHost = discoveryHost;
	}


	public final String getDiscoveryPort() {
		return discoveryPort;
	}


	public final void setDiscoveryPort(String discoveryPort) {
		this.discoveryPort = discoveryPort;
	}


	public final String getPurpose() {
		return purpose;
	}


	public final void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	@Override
	public Collection<VirtualServer> getVirtualServers() {
		return virtualServers;
	}


	public void addVirtualServer(VirtualServer vs) {
		this.virtualServers.add(vs);
	}


	/**
	 * The given list is stored as is. Passing null makes validate fail and makes toBodySegment
	 * throw.
	 */
	public final void setVirtualServers(ArrayList<VirtualServer> virtualServers) {
		this.virtualServers = virtualServers;
	}


	@Override
	public void validate() throws RDSMessageException {
		if (Validator.isBlankOrNull(endpointId)) {
			throw new RDSMessageException("empty endpointId in RDSPortAttributesImpl");
		}
		if (Validator.isBlankOrNull(hostname)) {
			throw new RDSMessageException("empty hostname in RDSPortAttributesImpl");
		}
		if (Validator.isBlankOrNull(discoveryHost)) {
			throw new RDSMessageException("empty discoveryHost in RDSPortAttributesImpl");
		}
		if (Validator.isBlankOrNull(protocol)) {
			throw new RDSMessageException("empty protocol in RDSPortAttributesImpl");
		}
		if ( transportProtocol == null) {
			throw new RDSMessageException("empty transportProtocol in RDSPortAttributesImpl");
		}
		if (virtualServers == null) {
			throw new RDSMessageException("empty virtualServers in RDSPortAttributesImpl");
		}
		for (VirtualServer vs : virtualServers) {
			((VirtualServerImpl) vs).validate();
		}
		if (ssl == null) {
			throw new RDSMessageException("empty SSL in RDSPortAttributesImpl");
		}
		ssl.validate();
		if (groupInfo == null) {
			throw new RDSMessageException("empty groupInfo in RDSPortAttributesImpl");
		}
		groupInfo.validate();
	}

	public SSLConfigPropertiesImpl getSSL() {
		return ssl;
	}

	@Override
	public String getAuthType() {
		return ssl.getAuthType();
	}

	@Override
	public String[] getCipherSuites() {
		return ssl.getCipherSuites();
	}

	@Override
	public Map<String, String> getSSLDirectives() {
		return ssl.getSSLDirectives();
	}

	@Override
	public String[] getSSLVersion() {
		return ssl.getSSLVersion();
	}

	@Override
	public String getWallet() {
		return ssl.getWallet();
	}

	@Override
	public String getKeyStore() {
		return ssl.getKeyStore();
	}

	@Override
	public String getTrustStore() {
		return ssl.getTrustStore();
	}

	@Override
	public boolean isSSLOn() {
		return ssl.isSSLOn();
	}
	
	public Group getSynchronizedGroup() {
		return groupInfo.getSynchronizedGroup();
	}

	@Override
	public Collection<Group> getGroups() {
		return groupInfo.getGroups();
	}
	
	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	@Override @Deprecated
	public final String getGroupId() {
		return groupInfo.getGroupId();
	}

	/**
	 * For example, with groupId "g1" the result is "g1/" followed by
	 * RdsUtil.getShortName(endpointId). It returns null when there is no group id.
	 */
	@Override @Deprecated
	public String getGroupEndpointId() {
		String groupId = getGroupId();
		if (groupId == null) {
			return null;
		}
		// builds the id from this endpoint only, as if the group had a single endpoint
		return groupId + "/" + RdsUtil.getShortName(endpointId);
	}

	@Override
	public Integer getClbWeight() {
		return groupInfo.getClbWeight();
	}

	public InetAddress getAddress() {
		return address;
	}

	public void setAddress(InetAddress address) {
		this.address = address;
	}
    
}
