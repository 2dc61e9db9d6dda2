package oracle.xdo.das.query;

/**
 * One tuple of an edge: a member per dimension.
 */
public interface TupleData
{
  public int getIndex();

  public MemberData[] getMembers();
}
