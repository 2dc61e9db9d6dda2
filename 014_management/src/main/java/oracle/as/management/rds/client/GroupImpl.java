/*
 * Holds one group's id, synchronized flag and CLB settings, and moves them to and from a message
 * body segment. fromBodySegment and toBodySegment read and write the id and sync elements, and
 * ClbConfig reads and writes its own data in that same segment, so a written group reads back
 * unchanged. validate rejects any null field before the group is used.
 */
package oracle.as.management.rds.client;

import oracle.as.management.rds.common.ClbConfig;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

public class GroupImpl implements Group, RDSSerializable
{
  private String    id;
  private Boolean   sync;
  private ClbConfig clbConfig;
  public GroupImpl(String id, Boolean sync, ClbConfig clbConfig)
  {
    super();
    this.id = id;
    this.sync = sync;
    this.clbConfig = clbConfig;
  }

  public GroupImpl(BodySegment bs) throws RDSMessageException
  {
    fromBodySegment(bs);
  }

  @Override
  public String getId()
  {
    return id;
  }

  @Override
  public String getName()
  {
    return RdsUtil.getShortName(id);
  }

  @Override
  public boolean isSynchronized()
  {
    // Unboxes sync, so a null flag throws NullPointerException; validate reports that case first.
    return sync;
  }

  public ClbConfig getClbConfig()
  {
    return clbConfig;
  }

  @Override
  public void fromBodySegment(BodySegment bs) throws RDSMessageException
  {
    id = bs.getElement("id").getValue();
    // Boolean.valueOf yields true only for "true" in any letter case; "yes" or a missing value
    // gives false.
    sync = Boolean.valueOf(bs.getElement("sync").getValue());
    clbConfig = new ClbConfig(bs);
  }

  @Override
  public void toBodySegment(BodySegment bs) throws RDSMessageException
  {
    bs.addNewElement("id", id);
    bs.addNewElement("sync", sync.toString());
    clbConfig.toBodySegment(bs);
  }

  public void validate() throws RDSMessageException
  {
    if (id == null)
      throw new RDSMessageException("empty id in group");
    if (clbConfig == null)
      throw new RDSMessageException("empty clbConfig in group");
    if (sync == null)
      throw new RDSMessageException("empty sync in group");

  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Group: " + id + "\n");
    sb.append(clbConfig.toString());
    return sb.toString();
  }
}
