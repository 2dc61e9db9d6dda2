/*
 * Holds the outcome of one proxy query (a result code, a message, an optional endpoint snapshot
 * and a sync id) and turns it into a JAXB RemotequeryReply that write marshals as formatted XML.
 * ProxyRequest.generateResponse creates it, sets the snapshot and sync id, then calls
 * calculateReply; write builds the reply itself only when none exists yet. calculateReply reads
 * the fields at the moment it runs, so setters called afterwards do not reach the XML until
 * calculateReply runs again. The static helpers copy each QueryEndpoint, its services and their
 * property maps into the generated serial types.
 */
package oracle.as.management.rds.remotequery;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.utility.jaxb.remotequery.MainDetailType;
import oracle.as.management.utility.jaxb.remotequery.MainResultType;
import oracle.as.management.utility.jaxb.remotequery.ObjectFactory;
import oracle.as.management.utility.jaxb.remotequery.PropertyType;
import oracle.as.management.utility.jaxb.remotequery.RemotequeryReply;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointServiceType;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointSnapshotType;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointType;

class ProxyResponse {
	
	private int resultCode;
	private String message;
	private QueryEndpointSnapshot queryEndpointSnapshot;		// for GET_ENDPOINT_SNAPSHOT (will be sent as XML doc)
	
	/**
	 * Null until calculateReply runs; write treats null as the signal to build the reply.
	 */
	private RemotequeryReply remotequeryReply;
	
    /**
     * Sync id sent when no caller sets one; setCdsproxySyncId may replace it with null, and then
     * the detail carries no sync id.
     */
    final String DEFAULT_CDSPROXY_UID = "default-cdsproxy-uid";


    /**
     * Provided to clients so the uid given in response can be remembered and returned
     * on subsequently generated requests.
     */
    String cdsproxySyncId = DEFAULT_CDSPROXY_UID;


    /**
     * Codes run from 0 to 4 with no gaps; ProxyRequest.isValidResultCode accepts only 0 up to, but
     * not including, RESULT_VALUE_COUNT, so a new code needs that count raised and a case added to
     * getResultCodeName.
     */
    public static final int RESULT_NOCHANGE        =  0;  // no generation update available
	public static final int RESULT_UPDATE          =  1;  // newer generation contents provided
	public static final int RESULT_ERROR           =  2;  // error occurred
	public static final int RESULT_INVALIDQUERY    =  3;  // request URL was not understood
	public static final int RESULT_NONCOMPATIBLE   =  4;  // request used a proxy version that is not
	                                                      // compatible with the current running proxy
	
	public static final int RESULT_VALUE_COUNT     =  5;  // one more than the largest value
	
	
	public ProxyResponse(int resultCode, String message) {
		this.resultCode = resultCode;
		this.message = message;
		
		queryEndpointSnapshot = null;
		remotequeryReply = null;
	}

  
	/**
	 * resultCode has no setter, so a response made here stays RESULT_ERROR.
	 */
	public ProxyResponse() {
		this(RESULT_ERROR, "ResultCode not initialized");
	}

	 
  	public int getResultCode() {
		return resultCode;
	}
  	
  	
  	public static String getResultCodeName(int resultCode) {
  		String name;
  		switch(resultCode) {
  		case RESULT_NOCHANGE:
  			name = "No generation change";
  			break;
  		case RESULT_UPDATE:
  			name = "Newer generation provided";
  			break;
  		case RESULT_ERROR:
  			name = "Error occurred";
  			break;
   		case RESULT_INVALIDQUERY:
  			name = "Invalid query";
  			break;
   		case RESULT_NONCOMPATIBLE:
  			name = "Version incompatability";
  			break;
  		// A code outside 0 to 4 gets a name rather than an exception, so 7 gives Invalid result
  		// code 7 and toString still works.
  		default:
  			name = "Invalid result code " + Integer.toString(resultCode);
  		}
  		return name;
  	}


  	public String getMessage() {
		return message;
	}


	@Override
	public String toString() {
		return String.format("%s (requestCode=%s, message=%s)",
				this.getClass().getSimpleName(),
				getResultCodeName(getResultCode()), getMessage());
	}


	public void setQueryEndpointSnapshot(QueryEndpointSnapshot queryEndpointSnapshot) {
		this.queryEndpointSnapshot = queryEndpointSnapshot;
	}


	public void setServiceAddressInfo(ServiceAddressInfo serviceAddressInfo) {
	}


    public void setCdsproxySyncId(String cdsproxySyncId) {
        this.cdsproxySyncId = cdsproxySyncId;
    }

	
	void calculateReply() {

		// The check runs before any object is built, so a bad code leaves remotequeryReply as it
		// was.
		if (!ProxyRequest.isValidResultCode(resultCode)) {
			throw new IllegalArgumentException("Invalid resultCode");
		}
		
		ObjectFactory objFactory = new ObjectFactory();
		RemotequeryReply remotequeryReply = objFactory.createRemotequeryReply();

		MainResultType replyResult = objFactory.createMainResultType();
		if (replyResult != null) {
			replyResult.setCode(resultCode);
			replyResult.setMessage(message);
		}
		remotequeryReply.setResult(replyResult);
		
		MainDetailType mainDetail = objFactory.createMainDetailType();
		if (mainDetail != null) {
			// With no snapshot the detail element is still sent, just without a snapshot, which is
			// the form a no-change reply from generateResponse takes.
			if (queryEndpointSnapshot != null) {		// add content only if present
				QueryEndpointSnapshot src = queryEndpointSnapshot;
				SerialEndpointSnapshotType dest = objFactory.createSerialEndpointSnapshotType();
				if (dest != null) {
					dest.setGenerationNumber(src.getGenerationNumber());
					serializeEndpoints(src, dest, objFactory);
				}
				mainDetail.setSnapshot(dest);
			}
			
			if (cdsproxySyncId != null) {
	            mainDetail.setCdsproxySyncId(cdsproxySyncId);
	        }
			
			remotequeryReply.setDetail(mainDetail);
		}
		
		// Assigned only after the whole tree is built, so the field never holds a half-filled
		// reply.
		this.remotequeryReply = remotequeryReply;		
	}
	
	/**
	 * Marshals the reply as indented XML onto outStream, building it first if calculateReply has
	 * not run; the stream is not closed here.
	 */
	public void write(OutputStream outStream) throws RDSClientException {
		if (remotequeryReply == null) {
			calculateReply();
		}
		// This check comes after calculateReply, so an invalid result code is reported first even
		// when the stream is also null.
		if (outStream == null) {
			throw new IllegalArgumentException("Null stream error");
		}
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(RemotequeryReply.class);
			Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
			marshaller.marshal(remotequeryReply, outStream);
		} catch (JAXBException e) {
			// JAXB failures from context creation through marshalling surface as
			// RDSClientException with the cause attached.
			throw new RDSClientException("Unable to serialize query response", e);
		}
		
	}

	// ------------------------------------------------------------------
	// serializeEndpoints
	//
	//  This function performs serialization of an QueryEndpointSnapshot.
	//    
	protected static void serializeEndpoints(QueryEndpointSnapshot src, SerialEndpointSnapshotType dest, 
			ObjectFactory objFactory) 
	{	
		// Endpoints are appended to the list returned by getEndpoint, in the order
		// getQueryEndpoints yields them.
		List<SerialEndpointType> destItems = dest.getEndpoint();
		
		for (QueryEndpoint srcItem : src.getQueryEndpoints()) {
			SerialEndpointType destItem = objFactory.createSerialEndpointType();
		
			destItem.setComponentId(srcItem.getComponentId());
			destItem.setComponentType(srcItem.getComponentType());
			destItem.setApplicationName(srcItem.getApplicationName());
			
			destItem.setEndpointId(srcItem.getEndpointId());
			destItem.setHostname(srcItem.getHostname());
			destItem.setId(srcItem.getId());
			destItem.setPort(srcItem.getPort());
			destItem.setProcessIndex(srcItem.getProcessIndex());
			destItem.setProcessUid(srcItem.getProcessUid());
			setSerialProperties(srcItem.getProperties(), destItem.getProperty(), objFactory);
			destItem.setProtocol(srcItem.getProtocol());
			destItem.setPurpose(srcItem.getPurpose());
			
			setSerialEndpointServices(srcItem, destItem, objFactory);
			
			destItem.setInstanceId(srcItem.getInstanceId());
			destItem.setGroupId(srcItem.getGroupId());

			// getState() must not return null here, because toString is called on it directly.
			destItem.setState(srcItem.getState().toString());
			destItem.setSslOn(srcItem.isSSLOn());			
			destItem.setGroupEndpointId(srcItem.getGroupEndpointId());

	        destItems.add(destItem);
		}
		
	}
	
	protected static void setSerialEndpointServices(QueryEndpoint src, SerialEndpointType dest,
			ObjectFactory objFactory) 
	{	
		List<SerialEndpointServiceType> destItems = dest.getEndpointService();

		// A null service collection leaves the destination service list empty.
		if (src.getEndpointServices() != null) {
        	for (EndpointService srcItem : src.getEndpointServices()) {
        		SerialEndpointServiceType destItem = objFactory.createSerialEndpointServiceType();
        		destItem.setName(srcItem.getName());
        		destItem.setServiceType(srcItem.getType());
        		// addAll throws on a null collection, so getRoutingRelationships and
        		// getVirtualServers must return a collection, even an empty one.
        		destItem.getRoutingRelationship().addAll(srcItem.getRoutingRelationships());
        		destItem.getVirtualServer().addAll(srcItem.getVirtualServers());
        		setSerialProperties(srcItem.getProperties(), destItem.getProperty(), objFactory);
   
        		destItems.add(destItem);
        	}
        }
	}
	
	/**
	 * Appends one PropertyType per map entry, with the key as id and the map value as value, in
	 * the map's iteration order; a null map adds nothing, and {port=80} adds one property with id
	 * port and value 80.
	 */
	protected static void setSerialProperties(Map<String, String> srcItems, List<PropertyType> destItems,
			ObjectFactory objFactory)
	{
		if (srcItems != null) {
            for (String srcName : srcItems.keySet()) {
                String srcValue = srcItems.get(srcName);
                PropertyType destItem = objFactory.createPropertyType();
                destItem.setId(srcName);
                destItem.setValue(srcValue);
                
                destItems.add(destItem);
            }
        }
	}
	
}
