/*
 * Holds a sorted set of port ranges plus one port-attribute object, and converts both to and from
 * a BodySegment. Writing puts each range's string form as an element name under a ranges segment
 * and puts the attributes under ncs-port-attributes. Reading looks up the same two segment names
 * and rebuilds each Range from the element name, so Range's toString and its string constructor
 * must round-trip. validate checks that both fields are present and then delegates to the
 * attributes.
 */
package oracle.as.management.rds.server;

import java.util.Set;
import java.util.TreeSet;

import oracle.as.management.rds.common.RDSPortAttributesImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;

/** 
 * A set of port ranges together with their port attributes, serialized
 * to and from a BodySegment.
 */
public class NCSPortRangeType implements RDSSerializable {
    /**
     * A TreeSet with no comparator, so Range must be comparable; ranges that compare equal are
     * stored once, and iteration follows that order.
     */
    private TreeSet<Range> portRangeList;
    RDSPortAttributesImpl portAttr;

    public NCSPortRangeType() {
        portRangeList = new TreeSet<Range>();
        portAttr = new RDSPortAttributesImpl();
    }

    // construct instance from a BodySegment
    public NCSPortRangeType(BodySegment bs) 
            throws RDSMessageException {
        portRangeList = new TreeSet<Range>();
        portAttr = new RDSPortAttributesImpl();
        fromBodySegment(bs);
    }
    
    public final void toBodySegment(BodySegment bs) throws RDSMessageException {
        BodySegment portRangeSeg = bs.addNewSegment("ranges");
        for (Range portRange: portRangeList) {
            if (portRangeSeg != null) {
                portRangeSeg.addNewElement(portRange.toString(), "");
            }
        }

        BodySegment portAttrSeg = bs.addNewSegment("ncs-port-attributes");
        portAttr.toBodySegment(portAttrSeg);
    }

    public void fromBodySegment(BodySegment bs) throws RDSMessageException {

        // extract portRangeList        
        BodySegment portRangeSeg = bs.getSegment("ranges");
        for (BodyElement elem: portRangeSeg.getElements()) {
            // Adds to any ranges already present, so calling fromBodySegment twice on one instance
            // merges the two lists.
            portRangeList.add(new Range(elem.getName()));
        }
        
        BodySegment portAttrSeg = bs.getSegment("ncs-port-attributes");
        portAttr = new RDSPortAttributesImpl(portAttrSeg);
    }

    public void validate() throws RDSMessageException {        
        if (portRangeList == null) {
            throw new RDSMessageException("empty portRangeList in NCSPortRangeType");
        }

        if (portAttr == null) {
            throw new RDSMessageException("empty port attr in NCSPortRangeType");
        }

        portAttr.validate();
    }

    public Set<Range> getPortRangeList() {
        return portRangeList;
    }

    public void setPortRangeList(TreeSet<Range> portRangeList) {
        this.portRangeList = portRangeList;
    }

    public RDSPortAttributesImpl getPortAttr() {
        return portAttr;
    }

}
