/*
 * Represents an ordered, comparable tuple of typed values (strings, integers, doubles, longs and
 * dates), the key type in IDataFieldView's sorted results. addMember appends values, while union
 * and cloneTuple build new tuples without changing the originals. compareTo orders tuples member
 * by member, choosing each comparison by the type of this tuple's member. serializeAt turns a
 * member back into text and maps each type's minimum-value sentinel to an empty string.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;

public class DataTuple implements Comparable<DataTuple>, IData {
  /**
   * Sorts in descending order by swapping the arguments to compareTo.
   */
  public static class ReverseComparator implements Comparator<DataTuple> {
    public int compare(DataTuple o1, DataTuple o2) {
      return o2.compareTo(o1);
    }
  }
  
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.common.internal");

  List<Object> mMembers = null;
  
  public DataTuple() {
    this.mMembers = new ArrayList<Object>(1);
  }
  
  public DataTuple(Object ... members) {
    this.mMembers = new ArrayList<Object>(members.length);
    for(Object member : members) {
      addMember(member);
    }
  }
  
  private DataTuple(DataTuple tp) {
    this.mMembers = new ArrayList<Object>(tp.mMembers);
  }
  
  /**
   * An empty string and each type's minimum value serialize to "", so an Integer member equal to
   * Integer.MIN_VALUE gives "".
   */
  public final String serializeAt(int index) {
    Object memberValue = this.mMembers.get(index);      
    String output = "";
    switch (getType(memberValue)) {
    case STRING:
      if (memberValue != null && ((String)memberValue).length() > 0) {
        output = memberValue.toString();
      }
      break;
    case INTEGER:
    {
      if (memberValue != null && (Integer)memberValue != Integer.MIN_VALUE) {
        output = memberValue.toString();
      }
      break;
    }
    case DOUBLE:
    {
      // Double.MIN_VALUE is the smallest positive double, so only that exact value serializes as
      // empty; negative numbers print normally.
      if (memberValue != null && (Double)memberValue != Double.MIN_VALUE) 
        output = memberValue.toString();
      break;
    }
    case LONG:
    {
      if (memberValue != null && ((Long)memberValue).longValue() != Long.MIN_VALUE) 
        output = memberValue.toString();
      break;
    }
    case DATE:
    {
      if (memberValue != null && ((Date)memberValue).getTime() != Long.MIN_VALUE) 
        output = memberValue.toString();
      break;
    }
    // Unsupported types are logged and serialize as "".
    case UNSUPPORTED:
      sLog.warning("Unsupported type for " + memberValue);
      break;
    default:
      break;
    }
    return output;   
  }
  
  /**
   * Returns this tuple so calls can be chained; the value's class is looked up through the static
   * getType, which needs a non-null value.
   */
  public DataTuple addMember(Object memberValue) {
    switch(getType(memberValue)) {
      case STRING:
        memberValue = (memberValue != null) ? (String) memberValue : "";
        break;
      case INTEGER:
        memberValue = (memberValue != null) ? (Integer) memberValue : Integer.MIN_VALUE;
        break;
      case DOUBLE:
        memberValue = (memberValue != null) ? (Double) memberValue : Double.MIN_VALUE;
        break;
      case LONG:
        memberValue = (memberValue != null) ? (Long) memberValue : Long.MIN_VALUE;
        break;
      case DATE:
        memberValue = (memberValue != null) ? (Date) memberValue : new Date(Long.MIN_VALUE);
        break;
      case UNSUPPORTED:
        sLog.warning("Unsupported type for " + memberValue);
        break;
      default:
        break;
      }
    mMembers.add(memberValue);
    return this;
  }
  
  public int getMemberCount() {
    return mMembers.size();
  }

  
  /**
   * Compares position by position over the shorter length and stops at the first difference, so
   * ("a") and ("a", 1) compare as 0; the other tuple's member at each position must have the same
   * class, or a ClassCastException follows.
   */
  public int compareTo(DataTuple other) {
    int v = 0;
    int memCnt = other.getMemberCount();
    int minSize = this.mMembers.size() < memCnt ? this.mMembers.size() : memCnt;
    for(int i = 0;i < minSize;++i) {
      switch (getType(this.mMembers.get(i))) {
        case STRING:
          v = ((String)this.mMembers.get(i)).compareTo((String)other.get(i));
          break;
        case INTEGER:
          v = ((Integer)this.mMembers.get(i)).compareTo((Integer)other.get(i));
          break;
        case DOUBLE:
          v = ((Double)this.mMembers.get(i)).compareTo((Double)other.get(i));
          break;
        case LONG:
          v = ((Long)this.mMembers.get(i)).compareTo((Long)other.get(i));
          break;
        case DATE:
          v = ((Date)this.mMembers.get(i)).compareTo((Date)other.get(i));
          break;
        // Unsupported members leave v at 0, so they never decide the order.
        default:
          break;

      }
      if(v != 0) break;
    }
    return v;
  }
  
  public Object get(int i) {
    return this.mMembers.get(i);
  }
  
  public String toString() {
    return mMembers.toString();
  }
  
  /**
   * Copies the member list but not the member objects themselves.
   */
  public DataTuple cloneTuple() {
    return new DataTuple(this);
  }
  
  public TYPE getType(int memberIndex) {
    // Unlike the static getType, an unregistered class yields null here rather than UNSUPPORTED.
    return IData.CLASS2TYPE.get(this.mMembers.get(memberIndex).getClass());
  }
  
  /**
   * For example, ("a") union (1, 2) gives ("a", 1, 2), and neither input changes.
   */
  public DataTuple union(DataTuple tp) {
    DataTuple tmp = cloneTuple();
    int cnt = tp.getMemberCount();
    for(int i = 0;i < cnt;++i) {
      tmp = tmp.addMember(tp.get(i));
    }
    return tmp;
  }
  
  public static TYPE getType(Object value) {
    TYPE ty = IData.CLASS2TYPE.get(value.getClass());
    if(ty == null) {
      ty = TYPE.UNSUPPORTED;
    }
    return ty;
  }
}
