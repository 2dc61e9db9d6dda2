package oracle.as.management.rds.message.rpc;

import java.util.ArrayList;
import java.util.List;

import oracle.as.management.rds.common.SSLConfigPropertiesImpl;
import oracle.as.management.rds.common.UnmanagedEndpoint;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.eons.BodySegment;

/**
 * Response to verify service description of topology.
 * <p>
 */
public class VerifyServiceDescriptionResp extends RdsRpcResponse {
    /**
     * The ssl
     */
    private SSLConfigPropertiesImpl ssl;

    /**
     * The unmanaged endpoints
     */
    private List<UnmanagedEndpoint> umepList;

    /**
     * The clb Algorithm
     */
    private String clbAlgorithm;

    /**
     * The CLB local affinity
     */
    private Boolean clbLocalAffinity;
    
    /**
     * Constructor for initializing all fields of {@code VerifyServiceDescriptionResp}.
     * @param ssl the {@link SSLConfigPropertiesImpl} object
     * @param umepList the list if {@link UnmanagedEndpoint}
     * @param clbAlgorithm the CLB Algorithm in use
     * @param clbLocalAffinity the CLB local affinity
     */
    public VerifyServiceDescriptionResp(SSLConfigPropertiesImpl ssl, List<UnmanagedEndpoint> umepList, String clbAlgorithm, Boolean clbLocalAffinity) {
        this.ssl = ssl;
        this.umepList = umepList;
        this.clbAlgorithm = clbAlgorithm;
        this.clbLocalAffinity = clbLocalAffinity;
    }

    /**
     * Constructor which populates the {@code VerifyServiceDescriptionResp} from a {@code byte[]}
     *
     * @param respBytes The byte[] from which to populate.
     * 
     * @throws RDSMessageException if deserialization fails.
     */
    public VerifyServiceDescriptionResp(final byte[] respBytes) throws RDSMessageException {
        super(respBytes);
    }

    /**
     * Returns the {@code SSLConfigPropertiesImpl}
     * @return the {@code SSLConfigPropertiesImpl}
     */
    public SSLConfigPropertiesImpl getSSL() {
        return ssl;
    }

    /**
     * Returns the List of {@code UnmanagedEndpoint}
     * @return the List of {@code UnmanagedEndpoint}
     */
    public List<UnmanagedEndpoint> getUMEPList() {
        return umepList;
    }
    
    /**
     * Returns the CLB Algorithm
     * @return the name of the CLB Algorithm
     */
    public String getClbAlgorithm() {
        return clbAlgorithm;
    }
    
    /**
     * Returns the CLB local affinity
     * @return the CLB local affinity, or {@code null} if not set
     */
    public Boolean getClbLocalAffinity() {
        return clbLocalAffinity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        // The base class reads nothing, but the call keeps the chaining pattern in place.
        super.fromBodySegment(bs);
        
        // Populate ssl
        BodySegment sslSeg = bs.getSegment("ssl");
        // The "ssl" segment is passed straight on; a response without it depends on how
        // SSLConfigPropertiesImpl handles that segment.
        this.ssl = new SSLConfigPropertiesImpl(sslSeg);
        
        // Populate umepList
        List<UnmanagedEndpoint> umepList = new ArrayList<UnmanagedEndpoint>();
        BodySegment umepListSeg = bs.getSegment("unmanagedEndpoints");
        // Each child segment is one endpoint. Its name (host:port, set in toBodySegment) is not
        // read back.
        for (BodySegment subSeg : umepListSeg.getSegments()) {
            umepList.add(new UnmanagedEndpoint(subSeg));
        }
        
        this.umepList = umepList;

        // Populate CLB local affinity and algorithm
        final String strLocalAffinity = RDSMessageUtil.stringFromBodySegment(bs, "clb-local-affinity");
        // Presence is tested through the helper before the element is read directly.
        // Boolean.valueOf returns true only for "true", ignoring case; any other text gives false.
        if (strLocalAffinity != null) {
            this.clbLocalAffinity = Boolean.valueOf(bs.getElement("clb-local-affinity").getValue());
        }
        // This is null when the element is absent, mirroring line 642, which writes it only when
        // it is non-null.
        this.clbAlgorithm = RDSMessageUtil.stringFromBodySegment(bs, "clb-algorithm");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);

        // Populate ssl
        BodySegment sslSeg = bs.addNewSegment("ssl");
        // ssl is dereferenced here; validate rejects a null ssl, so it must run first.
        this.ssl.toBodySegment(sslSeg);
        
        // Populate umepList
        BodySegment umepListSeg = bs.addNewSegment("unmanagedEndpoints");
        for (UnmanagedEndpoint ep : umepList) {
            // Each endpoint gets a child segment named host:port, for example "h1:7001".
            ep.toBodySegment(umepListSeg.addNewSegment(ep.getHostname()+":"+ep.getPort()));
        }

        // Optional values are written only when non-null, so a missing element reads back as null,
        // or as an unset affinity.
        if (clbAlgorithm != null)
            bs.addNewElement("clb-algorithm", this.clbAlgorithm);
        if (clbLocalAffinity != null)
            bs.addNewElement("clb-local-affinity", this.clbLocalAffinity.toString());
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate() throws RDSMessageException {
        // The base check does nothing, but keeping the call means any future base-class rules
        // still run.
        super.validate();

        // Validate ssl
        if (ssl == null) {
            throw new RDSMessageException("empty ssl in VerifyServiceDescriptionResp");
        }
        // Nested validation lets a bad ssl value fail here, rather than part way through
        // serializing.
        ssl.validate();

        // Validate umepList
        if (umepList == null) {
            // A null list is rejected because toBodySegment iterates over it. An empty list is
            // allowed and produces an empty "unmanagedEndpoints" segment.
            throw new RDSMessageException("empty umepList in VerifyServiceDescriptionResp");
        }
        for (UnmanagedEndpoint ep : umepList) {
            ep.validate();
        }

    }
}
