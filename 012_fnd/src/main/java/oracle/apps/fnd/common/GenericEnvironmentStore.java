/*
 * Keeps environment names and values in a Hashtable. Setting a null value removes the name, so a
 * reset name and a name never set both read back as null. A null name is ignored by setEnv and
 * reads as null from getEnv.
 */
package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An environment store held in memory. A null value removes the name.
 */
public class GenericEnvironmentStore implements EnvironmentStore, AOLCloneable
{
  protected Hashtable mEnv = new Hashtable();

  public GenericEnvironmentStore()
  {
  }

  public String getEnv(String name)
  {
    return name == null ? null : (String)mEnv.get(name);
  }

  public void setEnv(String name, String value)
  {
    // Hashtable rejects null keys, so a null name is dropped here.
    if( name == null )
    {
      return;
    }
    // Hashtable cannot hold null values either, so null means remove.
    if( value == null )
    {
      mEnv.remove(name);
    }
    else
    {
      mEnv.put(name, value);
    }
  }

  public Enumeration getEnvNames()
  {
    return mEnv.keys();
  }

  public void reset(String name)
  {
    setEnv(name, null);
  }

  public void clear()
  {
    mEnv.clear();
  }

  public void clearNLSSetting()
  {
    // Only these six NLS names are removed; all other values stay.
    reset(Const.NLS_LANGUAGE);
    reset(Const.NLS_DATE_FORMAT);
    reset(Const.NLS_DATE_LANGUAGE);
    reset(Const.NLS_NUMERIC_CHARACTERS);
    reset(Const.NLS_SORT);
    reset(Const.NLS_TERRITORY);
  }

  public Object clone(Context ctx)
  {
    GenericEnvironmentStore s = new GenericEnvironmentStore();
    // The copy has its own table, so later changes to either store do not show in the other; ctx
    // is not used.
    s.mEnv.putAll(mEnv);
    return s;
  }

  /**
   * A copy of this store (for the same context).
   */
  public Object clone()
  {
    return clone(null);
  }

  public String toString()
  {
    return mEnv.toString();
  }
}
