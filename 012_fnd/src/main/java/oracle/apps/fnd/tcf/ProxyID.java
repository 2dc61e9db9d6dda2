package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

/***
 * ProxyID identifies a Proxy instance uniquely
 ****/
public class ProxyID
{
  /***
   * called to Check out the Version
   ****/
  public static final String RCS_ID = "$Header: ProxyID.java 120.0 2005/05/07 11:11:44 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  /***
   * Private integer identifying the unique instance
   ****/
  private int mID;
  private static Integer mInt = new Integer(0);

  /***
   * ID = 0
   ****/
  ProxyID() { mID = 0; }

  /***
   * ID = pValue
   ****/
  ProxyID(int pValue) { mID = pValue; }

  /***
   * Copy constructor. ID = pID.ID
   ****/
  ProxyID(ProxyID pID) { mID = pID.toInt(); }

  /***
   * ID = pValue
   ****/
  ProxyID(String pValue) { mID = Integer.parseInt(pValue); }

  /***
   * Equality test. Returns true if ID == pID.ID
   ****/
  public boolean equals(ProxyID pID)
  {
	  return (mID == pID.mID);
  }

  /***
   * Overriden to return a String of the private ID
   ****/
  public String toString()
  {
    return Integer.toString(mID);
  }

  /***
   * Returns the ID as an int
   ****/
  int toInt() { return mID; }

  /***
   * If pInc is > 0, ++ID. If pInc is < 0, --ID. Otherwise ignore
   ****/
  void increment(int pInc)
  {
	  if (pInc > 0 && mID >= 0)
		  ++mID;
	  else if (pInc < 0 && mID <= 0)
		  --mID;
  }
}
