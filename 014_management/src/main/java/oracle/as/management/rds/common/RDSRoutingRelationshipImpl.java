/*
 * Carries one routing relationship between a user and a provider: their ids and types, CLB
 * settings, SSL settings, free-form properties, and access point and application ids. It is built
 * either from explicit values or from a BodySegment. fromBodySegment and toBodySegment use the
 * same element and segment names, so the two must be changed together. The CLB and SSL getters
 * pass through to clbConfig and ssl, and validate accepts any state.
 */
package oracle.as.management.rds.common;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.as.management.rds.client.RDSRoutingRelationship;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

public class RDSRoutingRelationshipImpl implements RDSRoutingRelationship, RDSSerializable {
	
	private String id;
	private ClbConfig clbConfig;
	private SSLConfigPropertiesImpl ssl;
	/**
	 * Both constructors overwrite this initial synchronized map: with the caller's map or with the
	 * map from RDSMessageUtil.mapFromBodySegment. Whether access is synchronized therefore depends
	 * on the map that ends up stored.
	 */
	private Map<String, String> properties = Collections.synchronizedMap(new HashMap<String, String>());
	
	private String userId;
	private String providerId;
	private String userType;
	private String providerType;
	private Collection<String> accessPoints;
	private Collection<String> applications;
	

	// builds the relationship from a serialized body segment
    public RDSRoutingRelationshipImpl(BodySegment bs) throws RDSMessageException {
    	fromBodySegment(bs);
    }


	/**
	 * Stores the given references without copying them. clbConfig and ssl must be non-null,
	 * because their getters and toBodySegment call them directly and would throw
	 * NullPointerException.
	 */
	public RDSRoutingRelationshipImpl(String id, ClbConfig clbConfig, SSLConfigPropertiesImpl ssl,
			Map<String, String> properties, String userId, String providerId, String userType, String providerType,
			Collection<String> accessPoints, Collection<String> applications) {
		this.id = id;
		this.clbConfig = clbConfig;
		this.ssl = ssl;
		this.properties = properties;
		this.userId = userId;
		this.providerId = providerId;
		this.userType = userType;
		this.providerType = providerType;
		this.accessPoints = accessPoints;
		this.applications = applications;
	}
	
	@Override
	public String getClbAlgorithm() {
		return clbConfig.getAlgorithm();
	}

	@Override
	public Boolean getClbLocalAffinity() {
		return clbConfig.getLocalAffinity();
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * Returns the stored map itself, so changes made by callers show up in later serialization.
	 */
	@Override
	public Map<String, String> getProperties() {
		return properties;
	}


	@Override
	public String getProviderId() {
		return providerId;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public String getUserType() {
		return userType;
	}
	
	@Override
	public String getProviderType() {
		return providerType;
	}
	
	@Override
	public Collection<String> getAccessPointIds() {
		return accessPoints;
	}
	
	@Override
	public Collection<String> getApplicationIds() {
		return applications;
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
	public String getKeyStore() {
		return ssl.getKeyStore();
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
	public String getTrustStore() {
		return ssl.getTrustStore();
	}

	@Override
	public String getWallet() {
		return ssl.getWallet();
	}

	@Override
	public boolean isSSLOn() {
		return ssl.isSSLOn();
	}

	@Override
	public void fromBodySegment(BodySegment bs) throws RDSMessageException {
    	
		id = bs.getElement("id").getValue();
    	userId = bs.getElement("userId").getValue();
    	providerId = bs.getElement("providerId").getValue();
    	userType = bs.getElement("userType").getValue();
    	providerType = bs.getElement("providerType").getValue();
    	
    	BodySegment clbSeg = bs.getSegment("clb");
    	clbConfig = new ClbConfig(clbSeg);
    	
		BodySegment sslSeg = bs.getSegment("ssl");
		ssl = new SSLConfigPropertiesImpl(sslSeg);
		
		BodySegment propertiesSeg = bs.getSegment("properties");
		properties = RDSMessageUtil.mapFromBodySegment(propertiesSeg);
		
		BodySegment accessPointsSeg = bs.getSegment("accessPoints");
		accessPoints = RDSMessageUtil.collectionFromBodySegment(accessPointsSeg);
		
		BodySegment applicationsSeg = bs.getSegment("applications");
		applications = RDSMessageUtil.collectionFromBodySegment(applicationsSeg);
		
	}

	@Override
	public void toBodySegment(BodySegment bs) throws RDSMessageException {
    	
		bs.addNewElement("id", id);
		bs.addNewElement("userId", userId);
    	bs.addNewElement("providerId", providerId);
    	bs.addNewElement("userType", userType);
    	bs.addNewElement("providerType", providerType);
    	BodySegment clbSeg = bs.addNewSegment("clb");
    	clbConfig.toBodySegment(clbSeg);
    	BodySegment sslSeg = bs.addNewSegment("ssl");
    	ssl.toBodySegment(sslSeg);
    	
    	BodySegment propertiesSeg = bs.addNewSegment("properties");
    	RDSMessageUtil.mapToBodySegment(propertiesSeg, properties);
    	
    	BodySegment accessPointsSeg = bs.addNewSegment("accessPoints");
    	RDSMessageUtil.collectionToBodySegment(accessPointsSeg, accessPoints);
    	
    	BodySegment applicationsSeg = bs.addNewSegment("applications");
    	RDSMessageUtil.collectionToBodySegment(applicationsSeg, applications);

    	
    }

	@Override
	public void validate() throws RDSMessageException {
	}

}
