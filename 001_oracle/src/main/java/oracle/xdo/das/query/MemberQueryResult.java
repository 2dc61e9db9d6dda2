package oracle.xdo.das.query;

import java.util.HashMap;
import java.util.ArrayList;

/**
 * The members a member query returned, as a tree.
 */
public interface MemberQueryResult
{
  /**
   * A member: its value, generation, user defined attributes and attribute values.
   */
  public static class Member
  {
    public String mValue;
    public int mGeneration;
    public String[] mUDAs;
    public HashMap<String, String> mAttributes;
  }

  public int getDataType();

  public ArrayList<Member> getSystemMemberList();

  public Member getRootMember();

  public ArrayList<Member> getMembers();

  public Member getMember(String name);

  public ArrayList<Member> getChildren(String node);

  public boolean isLeaf(Member node);

  public void close();
}
