package oracle.apps.fnd.common.logging;

import java.lang.reflect.Method;
import java.util.HashMap;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Every OJDL/DMS call goes through reflection, so this class loads and runs without those
 * libraries; their absence only turns the calls into no-ops.
 */
public abstract class AppsExecutionContext implements DatabaseClass {

  public static final String RCS_ID =
    "$Header: AppsExecutionContext.java 120.4 2006/05/25 18:28:15 devuser noship $";

  // Attributes and methods for the OJDL ExecutionContext class.
  private static Class mExContextClass = null;
  private static Method mMethGet = null;
  private static Method mMethSetAttribute = null;
  private static Method mMethGetAttributeMap = null;
  private static Method mMethSetSequenceNumberAutoIncrementEnabled = null;
  private static Method mMethGetECIDSequenceNumber = null;
  private static Method mMethGetECID = null;
  private static Method mMethGetECIDasString = null;
  private static Method mMethSetECID = null;
  /**
   * Starts true and is only ever cleared. Once any lookup or call fails, all methods stop calling
   * OJDL for the rest of the JVM's life and return null, 0 or false.
   */
  private static boolean mExecutionContextFlag = true;

  // Attributes for reading the unique id of an ECID.
  private static Class mLogMessageInstanceIdClass = null;
  private static Method mMethGetUniqueId = null;

  // Per-thread cache of the ExecutionContext attribute map.
  private static ThreadLocal ThreadLocalAttributeMap = new ThreadLocal();

  // Attributes to track the exception that occurred when using the OJDL
  // classes and methods through reflection.
  public static Exception mSetExecutionContextFlagException = null;
  public static Exception mGetECIDException = null;
  public static Exception mGetECIDSequenceNumberException = null;
  public static Exception mSetSequenceNumberAutoIncrementEnabledException = null;
  public static Exception mSetExecutionContextAttributeException = null;

  // Attribute to track the exception when attempting to get the HashMap
  // using reflection.
  public static Exception mGetExecutionContextAttributeMap = null;

  /***************************************************************************
   * When this abstract class is loaded, call the routine that sets the
   * flag, based on whether the call to get the OJDL ExecutionContext
   * class is successful or not.
   **************************************************************************/
  static {
    // Runs once at class load, so the flag and Method handles are settled before any public method
    // runs.
    setExecutionContextFlag();
  }

  /***************************************************************************
   * This routine determines if the OJDL ExecutionContext class is available.
   * Using reflection to obtain the class and methods avoids a compile-time
   * dependency on the ExecutionContext class.
   **************************************************************************/
  private static void setExecutionContextFlag() {
    try {
      // Using reflection to obtain the set of attributes/methods from
      // ExecutionContext.
      mLogMessageInstanceIdClass =
          Class.forName("oracle.core.ojdl.LogMessage$InstanceId");
      mMethGetUniqueId =
          mLogMessageInstanceIdClass.getMethod("getUniqueId", null);

      mExContextClass =
          Class.forName("oracle.dms.instrument.ExecutionContext");
      mMethGet = mExContextClass.getMethod("get", null);

      Class[] setAttributeParams = new Class[] {String.class, Object.class};
      mMethSetAttribute =
          mExContextClass.getMethod("setAttribute", setAttributeParams);

      mMethGetAttributeMap = mExContextClass.getMethod("getAttributeMap",
                                                       null);

      // Boolean.TYPE matches a primitive boolean parameter; Boolean.class would not find the
      // method.
      Class[] setSequenceParams = new Class[] {Boolean.TYPE};
      mMethSetSequenceNumberAutoIncrementEnabled =
          mExContextClass.getMethod("setSequenceNumberAutoIncrementEnabled",
                                    setSequenceParams);
      mMethGetECIDSequenceNumber =
          mExContextClass.getMethod("getECIDSequenceNumber", null);
      mMethGetECIDasString =
          mExContextClass.getMethod("getECIDasString", null);
      mMethGetECID =
          mExContextClass.getMethod("getECID", null);

      Class[] setECIDParam = new Class[] {mLogMessageInstanceIdClass};
      // This call must stay after all the lookups because it uses mMethGet while the flag is still
      // true. It catches its own exceptions, so a failure clears the flag there rather than
      // reaching the catch below.
      mMethSetECID = mExContextClass.getMethod("setECID", setECIDParam);

      // Turn on automatic incrementing of ECID sequence numbers.
      setSequenceNumberAutoIncrementEnabled(true);

    } catch (Exception e) {
      mExecutionContextFlag = false;
      mSetExecutionContextFlagException = e;
      // The exception is always kept in a public field; it is printed only when internal messages
      // are enabled.
      if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
        System.err.println(mSetExecutionContextFlagException);
    }
  }

  /***************************************************************************
   * Return the flag that indicates if an Oracle Java Diagnostic Logging
   * ExecutionContext object was obtained.
   * @return boolean mExecutionContextFlag
   **************************************************************************/
  public static boolean getExecutionContextFlag() {
    return mExecutionContextFlag;
  }

  /***************************************************************************
   * Gets the ECID ( Execution Context Id) that is set by odl Execution Context
   *
   * @return String - unique id of the ECID, or null if it is unavailable
   **************************************************************************/
  public static String getECID() {
    Object ec = null;
    Object lgId = null;
    String ecid = null;
    if (mExecutionContextFlag) {
      try {
        // The receiver is ignored for a static method, so passing the Class object works as long
        // as get is static.
        ec = mMethGet.invoke(mExContextClass, null);
        lgId = mMethGetECID.invoke(ec, null);
        ecid = (String)mMethGetUniqueId.invoke(lgId, null);
        // If the unique id starts with the text "null", the ECID is reset on the context and the
        // id is read again from the new ECID object.
        if ((ecid != null) && ecid.startsWith("null")) {
          // The unique id starts with "null": reset the ECID and
          // read it again.
          Object[] setECIDParamArray = new Object[] {null};
          mMethSetECID.invoke(ec, setECIDParamArray);
          ecid = (String)mMethGetECIDasString.invoke(ec, null);
          lgId = mMethGetECID.invoke(ec, null);
          ecid = (String)mMethGetUniqueId.invoke(lgId, null);
        }
      } catch (Exception e) {
        // Any reflective failure here disables the ExecutionContext for every later call, not just
        // getECID.
        mExecutionContextFlag = false;
        ecid = null;
        mGetECIDException = e;
        if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
          System.err.println(mGetECIDException);
      }
    }
    return ecid;
  }

  /***************************************************************************
   * Gets the ECIDSequence number set by ExecutionContextClass.
   *
   * @return number ECIDSequenceNumber
   **************************************************************************/
  public static int getECIDSequenceNumber() {
    Object ec = null;
    Integer ecidSequenceNumberInteger = null;
    // Stays 0 when the context is disabled, the call fails, or it returns null.
    int ecidSequenceNumber = 0;
    if (mExecutionContextFlag) {
      try {
        ec = mMethGet.invoke(mExContextClass, null);
        ecidSequenceNumberInteger =
            (Integer) mMethGetECIDSequenceNumber.invoke(ec, null);
        if (ecidSequenceNumberInteger != null)
          ecidSequenceNumber = ecidSequenceNumberInteger.intValue();
      } catch (Exception e) {
        mExecutionContextFlag = false;
        mGetECIDSequenceNumberException = e;
        if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
          System.err.println(mGetECIDSequenceNumberException);
      }
    }
    return ecidSequenceNumber;
  }

  /***************************************************************************
   * Sets SequenceNumberAutoIncrement with given Boolean value
   *
   * @param setSequenceFlag - boolean value
   * @return boolean - ExecutionContextFlag
   **************************************************************************/
  private static boolean setSequenceNumberAutoIncrementEnabled(boolean setSequenceFlag) {
    Object ec = null;
    if (mExecutionContextFlag) {
      try {
        ec = mMethGet.invoke(mExContextClass, null);
        // Method.invoke unboxes this Boolean to the primitive parameter.
        Object[] setSequenceParams = new Object[] { new Boolean(setSequenceFlag)};
        mMethSetSequenceNumberAutoIncrementEnabled.invoke(ec, setSequenceParams);
      } catch (Exception e) {
        mExecutionContextFlag = false;
        mSetSequenceNumberAutoIncrementEnabledException = e;
        if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
          System.err.println(mSetSequenceNumberAutoIncrementEnabledException);
      }
    }
    return mExecutionContextFlag;
  }

  /***************************************************************************
   * Sets attribute name and value with the name and value passed in arguments
   * using existing odl functionality
   *
   * @param attributName - Property name of the Object
   * @param attributeValue - value of the property name
   * @return boolean - ExecutionContextFlag
   **************************************************************************/
  public static boolean setExecutionContextAttribute(String attributName, Object attributeValue) {
    Object ec = null;
    if (mExecutionContextFlag) {
      try {
        ec = mMethGet.invoke(mExContextClass, null);
        Object[] attributeParams = new Object[] { attributName, attributeValue};
        mMethSetAttribute.invoke(ec, attributeParams);
      } catch (Exception e) {
        mExecutionContextFlag = false;
        mSetExecutionContextAttributeException = e;
        if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
          System.err.println(mSetExecutionContextAttributeException);
      }
    }
    return mExecutionContextFlag;
  }

  /***************************************************************************
   * Calls the ExecutionContextMap saved by odl calling the getAttributeMap method
   * @return - HashMap propertyHashMap
   **************************************************************************/
  static HashMap getExecutionContextAttributeMap() {
    Object ec = null;
    HashMap propertyHashMap = null;
    if (mExecutionContextFlag) {
      try {
        ec = mMethGet.invoke(mExContextClass, null);
        // A map that is not a HashMap throws ClassCastException, which is caught below and also
        // disables the context.
        propertyHashMap = (HashMap) mMethGetAttributeMap.invoke(ec, null);
      } catch (Exception e) {
        mExecutionContextFlag = false;
        mGetExecutionContextAttributeMap = e;
        if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
          System.err.println(mGetExecutionContextAttributeMap);
      }
    } 
    return propertyHashMap;
  }

  /***************************************************************************
   * Using ExecutionContext Map retrieves the value for the given key(attribute name).
   * When retrieving a value, check first with the local ThreadLocal attribute map.  If
   * the local attribute map does not exist, retrieve it from the
   * ExecutionContext and cache it for the current thread.
   *
   * @param attributeName - name of the property to get the value
   * @return Object attributeValue
   **************************************************************************/
  public static Object getAttribute(String attributeName) {
    HashMap attributeMap = null;
    Object attributeValue = null;

    // Look up the attribute in the per-thread cached attribute map.
    attributeMap = (HashMap) ThreadLocalAttributeMap.get();
    if (attributeMap == null) {
      attributeMap = getExecutionContextAttributeMap();
      // A null result is stored as well, so the next call on this thread tries the
      // ExecutionContext again.
      ThreadLocalAttributeMap.set(attributeMap);
    }
    if (attributeMap != null)
      attributeValue = attributeMap.get(attributeName);
    return attributeValue;
  }

  /***************************************************************************
   * Used to remove an attribute from the ThreadLocal AttributeMap, which is
   * obtained from the OJDL ExecutionContext if not yet cached.
   *
   * @param attributeName - name of the property value to remove
   **************************************************************************/
  public static void removeAttribute(String attributeName) {
    HashMap attributeMap = null;

    // Remove the attribute from the local HashMap.
    attributeMap = (HashMap) ThreadLocalAttributeMap.get();
    if (attributeMap == null) {
      attributeMap = getExecutionContextAttributeMap();
      ThreadLocalAttributeMap.set(attributeMap);
    }
    if (attributeMap != null)
      attributeMap.remove(attributeName);
  }

}
