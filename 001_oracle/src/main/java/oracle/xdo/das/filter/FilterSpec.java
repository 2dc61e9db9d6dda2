package oracle.xdo.das.filter;

import java.util.ArrayList;
import oracle.xdo.das.metadata.Generation;

/**
 * A filter of a query on one dimension.
 */
public interface FilterSpec
{
  /**
   * The members of one generation of a hierarchy, filtered as a system member list.
   */
  public static class SystemMemberList
  {
    public String mFieldID;
    public Generation mGenObj;
    public String mHierName;
  }

  public FilterSpec createFilterSpec(String dimID, int type, String childID);

  public FilterSpec createFilterSpec(String dimID, int type);

  public void attachFilterObject(FilterObject obj);

  public ArrayList<FilterSpec.SystemMemberList> getFilterObjects();

  public String getFilterObjectID();

  public String getDimensionID();

  public int getType();

  public void addMember(String member);

  public ArrayList<String> getMembers();

  public void addNode(String node);

  public ArrayList<String> getNodes();

  public String addSystemMemberList(String hierName, Generation genObj);

  public ArrayList<FilterSpec.SystemMemberList> getSystemMemberLists();
}
