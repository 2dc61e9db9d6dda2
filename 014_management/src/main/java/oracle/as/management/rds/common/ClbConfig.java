/*
 * Carries a local-affinity flag and an algorithm name and moves them to and from message body
 * segments under the keys clb-local-affinity and clb-algorithm. Either field may be null, meaning
 * unset, and the declared defaults are null as well. Values written by toBodySegment are read back
 * by fromBodySegment, so the key strings in both methods must stay identical.
 */
package oracle.as.management.rds.common;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

public class ClbConfig implements RDSSerializable 
{
    public static final String DEFAULT_ALGORITHM;
    public static final Boolean DEFAULT_LOCAL_AFFINITY;

    static 
    {
        DEFAULT_ALGORITHM = null;
        DEFAULT_LOCAL_AFFINITY = null;
    }

    private Boolean localAffinity;
    private String algorithm;

    public ClbConfig(Boolean localAffinity, String algorithm) 
    {
        this.localAffinity = ClbConfig.DEFAULT_LOCAL_AFFINITY;
        this.algorithm = ClbConfig.DEFAULT_ALGORITHM;
        this.localAffinity = localAffinity;
        this.algorithm = algorithm;
    }


    /**
     * Fields take the null defaults first, then fromBodySegment overwrites both from the segment;
     * any RDSMessageException it throws escapes the constructor.
     */
    public ClbConfig(BodySegment bs)
    throws RDSMessageException
    {
        this.localAffinity = ClbConfig.DEFAULT_LOCAL_AFFINITY;
        this.algorithm = ClbConfig.DEFAULT_ALGORITHM;
        fromBodySegment(bs);
    }

    public Boolean getLocalAffinity() 
    {
        return this.localAffinity;
    }

    public void setLocalAffinity(Boolean localAffinity) 
    {
        this.localAffinity = localAffinity;
    }

    public String getAlgorithm() 
    {
        return this.algorithm;
    }

    public void setAlgorithm(String algorithm) 
    {
        this.algorithm = algorithm;
    }

    public void fromBodySegment(BodySegment bs)
    throws RDSMessageException
    {
        this.localAffinity = RDSMessageUtil.booleanFromBodySegment(bs, "clb-local-affinity");
        this.algorithm = RDSMessageUtil.stringFromBodySegment(bs, "clb-algorithm");
    }

    public void toBodySegment(BodySegment bs)
    throws RDSMessageException 
    {
        RDSMessageUtil.stringToBodySegment(bs, "clb-algorithm", this.algorithm);
        RDSMessageUtil.booleanToBodySegment(bs, "clb-local-affinity", this.localAffinity);
    }

    public void validate()
    throws RDSMessageException 
    {
    }

    /**
     * Null fields print as empty text, e.g. affinity true with no algorithm gives
     * "clb-local-affinity = true; clb-algorithm = " followed by a newline.
     */
    public String toString() 
    {
        return "clb-local-affinity = " + (this.localAffinity == null ? "" : this.localAffinity.toString())
            + "; clb-algorithm = " + (this.algorithm == null ? "" : this.algorithm) + "\n";
    }
}
