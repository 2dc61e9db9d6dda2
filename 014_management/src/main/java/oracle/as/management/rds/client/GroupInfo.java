/*
 * Collects the groups known to a client, keyed by id, together with one CLB weight, and serializes
 * them to a body segment. fromBodySegment reads the clb-weight element and turns each sub-segment
 * into a GroupImpl. toBodySegment writes the weight and then one sub-segment per group, named by
 * its map key. Serialization and validate cast every group to GroupImpl, so a group of another
 * Group type fails there with ClassCastException.
 */
package oracle.as.management.rds.client;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

public class GroupInfo implements RDSSerializable
{
  /**
   * Weight in effect until setClbWeight or fromBodySegment sets another.
   */
  public static final Integer DEFAULT_WEIGHT = new Integer(50);

  private Integer             clbWeight      = DEFAULT_WEIGHT;

  private Map<String, Group>  groups         = new HashMap<String, Group>();

  public GroupInfo()
  { super(); }

  public GroupInfo(BodySegment bs) throws RDSMessageException
  {
    fromBodySegment(bs);
  }

  public Integer getClbWeight()
  {
    return clbWeight;
  }

  public void setClbWeight(Integer clbWeight)
  {
    this.clbWeight = clbWeight;
  }

  /**
   * Returns the map's live values view, so later adds show through it.
   */
  public Collection<Group> getGroups()
  {
    return groups.values();
  }

  public void addGroup(Group group)
  {
    // A group whose id is already present replaces the earlier entry.
    groups.put(group.getId(), group);
  }

  public void setGroups(Map<String, Group> groups)
  {
    this.groups = groups;
  }

  public int size()
  {
    return groups.size();
  }

  public Group getSynchronizedGroup()
  {
    // Returns the first synchronized group in HashMap iteration order, which is unspecified, so
    // with several synchronized groups any one of them may come back; null if none is
    // synchronized.
    for (Group group : groups.values())
    {
      if (group.isSynchronized())
        return group;
    }
    return null;
  }
  @Deprecated
  public final String getGroupId()
  {
    if (groups.size() == 0)
      return null;
    return groups.values().iterator().next().getId();
  }
  @Deprecated
  public String getGroupName()
  {
    if (groups.size() == 0)
      return null;
    return groups.values().iterator().next().getName();
  }

  @Override
  public void fromBodySegment(BodySegment bs) throws RDSMessageException
  {
    // parseInt throws NumberFormatException on non-numeric text such as "fifty", which ends the
    // read before any group is added.
    clbWeight = Integer.parseInt(bs.getElement("clb-weight").getValue());
    for (BodySegment groupSeg : bs.getSegments())
    {
      Group group = new GroupImpl(groupSeg);
      groups.put(group.getId(), group);
    }
  }

  @Override
  public void toBodySegment(BodySegment bs) throws RDSMessageException
  {
    bs.addNewElement("clb-weight", clbWeight.toString());
    for (Map.Entry<String, Group> entry : groups.entrySet())
    {
      BodySegment groupSeg = bs.addNewSegment(entry.getKey());
      ((GroupImpl) entry.getValue()).toBodySegment(groupSeg);
    }
  }

  public void validate() throws RDSMessageException
  {
    if (clbWeight == null)
      throw new RDSMessageException("empty clbWeight in GroupInfo");
    if (groups == null)
      throw new RDSMessageException("empty groups in GroupInfo");
    for (Map.Entry<String, Group> entry : groups.entrySet())
    {
      GroupImpl group = (GroupImpl) entry.getValue();
      group.validate();
    }
  }

  public Collection<String> getGroupIds()
  {
    return groups.keySet();
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Group configuration: \n");
    for (Map.Entry<String, Group> entry : groups.entrySet())
    {
      sb.append(entry.getValue().toString());
    }
    return sb.toString();

  }
}
