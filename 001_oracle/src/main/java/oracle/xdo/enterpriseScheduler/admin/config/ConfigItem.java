package oracle.xdo.enterpriseScheduler.admin.config;

import java.io.Serializable;
import java.util.Vector;

/**
 * One node of the scheduler's configuration tree. A node has an ID that is unique in the tree, a
 * display name, a value with the value it had when read (the original value), the impact a
 * change of it has at run time, and child nodes. A tree read on one instance and applied on
 * another is marked remote.
 */
public class ConfigItem implements Serializable, Cloneable
{
  private static final String JMS_PROC_PREFIX = "Cluster.Inst.JMSCFG.Proc.";

  private String mID;
  private String mName;
  private String mValue;
  private String mOriginalValue;
  private int mImpact;
  private boolean mRemote;
  private Vector<ConfigItem> mChildItems = new Vector<ConfigItem>();

  public ConfigItem(String id, String name)
  {
    this(id, name, null, 0);
  }

  public ConfigItem(String id, String name, String value, int runtimeImpact)
  {
    mID = id;
    mName = name;
    mValue = value;
    mOriginalValue = value;
    mImpact = runtimeImpact;
  }

  public String getID()
  {
    return mID;
  }

  public String getName()
  {
    return mName;
  }

  public String getValue()
  {
    return mValue;
  }

  public void setValue(String value)
  {
    mValue = value;
  }

  public String getOriginalValue()
  {
    return mOriginalValue;
  }

  /** Sets the value and takes it as the original value, so it counts as unchanged. */
  public void resetValue(String value)
  {
    mValue = value;
    mOriginalValue = value;
  }

  /** Takes the current values of this node and all below it as their original values. */
  public void deepResetValue()
  {
    mOriginalValue = mValue;
    for(int i = 0; i < mChildItems.size(); i++)
      mChildItems.get(i).deepResetValue();
  }

  public boolean valueChanged()
  {
    return mValue == null ? mOriginalValue != null : !mValue.equals(mOriginalValue);
  }

  /** True when the value of this node or of any node below it has changed. */
  public boolean checkConfigChanged()
  {
    if(valueChanged())
      return true;
    for(int i = 0; i < mChildItems.size(); i++)
      if(mChildItems.get(i).checkConfigChanged())
        return true;
    return false;
  }

  /** True when the node with the given ID exists below this one and it or its subtree changed. */
  public boolean checkChildConfigChanged(String id)
  {
    ConfigItem item = findItem(id);
    return item != null && item.checkConfigChanged();
  }

  /** The highest run time impact among the changed nodes of this subtree; 0 when none changed. */
  public int checkRuntimeInpact()
  {
    int impact = valueChanged() ? mImpact : 0;
    for(int i = 0; i < mChildItems.size(); i++)
      impact = Math.max(impact, mChildItems.get(i).checkRuntimeInpact());
    return impact;
  }

  public int getRuntimeImpact()
  {
    return mImpact;
  }

  public boolean isRemote()
  {
    return mRemote;
  }

  /** Marks this tree as coming from another instance. */
  public void setRemote(boolean remote)
  {
    mRemote = remote;
    for(int i = 0; i < mChildItems.size(); i++)
      mChildItems.get(i).setRemote(remote);
  }

  public void addChildItem(ConfigItem item)
  {
    if(item != null)
      mChildItems.add(item);
  }

  public ConfigItem createChildItem(String id, String name)
  {
    return createChildItem(id, name, null, 0);
  }

  public ConfigItem createChildItem(String id, String name, String value, int runtimeImpact)
  {
    ConfigItem item = new ConfigItem(id, name, value, runtimeImpact);
    item.mRemote = mRemote;
    mChildItems.add(item);
    return item;
  }

  public ConfigItem[] getChildItems()
  {
    return mChildItems.toArray(new ConfigItem[mChildItems.size()]);
  }

  /** This node or the first node below it, depth first, whose ID is the given one; else null. */
  public ConfigItem findItem(String id)
  {
    if(id == null)
      return null;
    if(id.equals(mID))
      return this;
    for(int i = 0; i < mChildItems.size(); i++)
    {
      ConfigItem found = mChildItems.get(i).findItem(id);
      if(found != null)
        return found;
    }
    return null;
  }

  public String findItemValue(String id)
  {
    ConfigItem item = findItem(id);
    return item == null ? null : item.getValue();
  }

  /** A deep copy. */
  public ConfigItem clone()
  {
    ConfigItem copy = new ConfigItem(mID, mName, mValue, mImpact);
    copy.mOriginalValue = mOriginalValue;
    copy.mRemote = mRemote;
    for(int i = 0; i < mChildItems.size(); i++)
      copy.mChildItems.add(mChildItems.get(i).clone());
    return copy;
  }

  public static String getInstanceConfigID(String instID)
  {
    return "Cluster.Inst." + instID;
  }

  public static String getJMSProcConfigID(String listenerName)
  {
    return JMS_PROC_PREFIX + listenerName;
  }

  public static String getJMSProcEnableConfigID(String listenerName)
  {
    return getJMSProcConfigID(listenerName) + ".Enable";
  }

  public static String getJMSProcThreadsConfigID(String listenerName)
  {
    return getJMSProcConfigID(listenerName) + ".Threads";
  }

  public static String getJMSProcImplConfigID(String listenerName)
  {
    return getJMSProcConfigID(listenerName) + ".Impl";
  }

  public static String getJMSProcQueueConfigID(String listenerName)
  {
    return getJMSProcConfigID(listenerName) + ".Queue";
  }

  public static String getJMSProcSelectorConfigID(String listenerName)
  {
    return getJMSProcConfigID(listenerName) + ".Selector";
  }

  /** True when the item is the node of one JMS processor. */
  public static boolean isJMSProcConfig(ConfigItem item)
  {
    return item != null && item.getID() != null && item.getName() != null
      && item.getID().equals(getJMSProcConfigID(item.getName()));
  }
}
