package oracle.apps.fnd.common;

import java.util.Enumeration;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
** <p>The base class for all DatabaseClass implementations that
** EnvironmentStoreDirectory manages.</p>
**
** <p>Use this class to provide a simple interface to an
** EnvironmentStore by implementing your methods in terms of this
** class' <code>get()</code>, <code>set()</code>, and
** <code>remove()</code> methods.</p>
**/

public abstract class EnvironmentStoreWrapper implements DatabaseClass {

  public static final String RCS_ID=
    "$Header: EnvironmentStoreWrapper.java 120.3 2006/09/07 19:49:05 devalpha noship $";

  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, EnvironmentStoreWrapper.class);

  ////// Instance Fields
  private EnvironmentStore mEnvStore;

  ////// Constructors
  /**
  ** <p>Constructs an instance of EnvironmentStoreWrapper for the
  ** caller with the specified EnvironmentStore.</p>
  **
  ** @param pEnvStore is the environment store to wrap.
  **/

  public EnvironmentStoreWrapper(EnvironmentStore pEnvStore) {
    // Rejecting null here means get, set and remove never have to check the store.
    if (null == pEnvStore)
      throw(new NullPointerException("null EnvironmentStore parameter"));
    mEnvStore = pEnvStore;
  } // EnvironmentStoreWrapper()

  ////// Subclass Access
  protected final String get(String pName) {
    // A null name returns null without asking the store.
    return (null != pName) ? mEnvStore.getEnv(pName) : null;
  } // get()

  protected final String set(String pName, String pValue) {
    mEnvStore.setEnv(pName, pValue);
    return pValue;
  } // set()

  protected final String remove(String pName) {
    String lValue = null;
    if (null != pName) {
      // The value is read before reset so the caller receives what was removed.
      lValue = get(pName);
      mEnvStore.reset(pName);
    }
    return lValue;
  } // remove()

  ////// Interface Implementation
  /**
  ** <p>Returns <code>true</code> if the specified object and this
  ** EnvironmentStoreWrapper have the same class and hold the same
  ** values.</p>
  **
  ** @param pObject is the object to compare with.
  ** @return <code>true</code> if the caller and <code>pObject</code>
  **         have the same class and hold the same values.
  **/

  public boolean equals(Object pObject) {

    boolean lEquals = false;

    // Two wrappers of the same class are equal when their toArray results match
    // position by position, with null matching only null.
    if (pObject == this) lEquals = true;
    else if (null != pObject && pObject.getClass() == this.getClass()) {
      // test values
      EnvironmentStoreWrapper lTest = (EnvironmentStoreWrapper)pObject;
      String[] lTestVals = lTest.toArray();
      String[] lThisVals = this.toArray();
      if (null != lTestVals && null != lThisVals) {
        if (lThisVals.length == lTestVals.length) {
          // abort as soon as a test fails
          lEquals = true;
          for (int i = 0; i < lTestVals.length; i++) {
            if (null == lTestVals[i]) {
              if (null != lThisVals[i]) {
                lEquals = false;
                break;
              }
            } else if (null == lThisVals[i] || !lThisVals[i].equals(lTestVals[i])) {
              lEquals = false;
              break;
            } // inner if
          } // for
        } // if
      } else {
        // Reached when either toArray result is null.
        throw(new NullPointerException("toArray() must not return null"));
      }
    } // if

    return lEquals;

  } // equals()

  /**
  ** <p>Returns the hash code for this EnvironmentStoreWrapper.</p>
  **
  ** @return the hash code for this EnvironmentStoreWrapper.
  **/
  public int hashCode() {

    // Combines values in order, so wrappers equal under equals() hash alike. A single null value
    // gives 17*37+0 = 629.
    int lHashCode = 17;
    String[] lValues = this.toArray();

    for (int i = 0; i < lValues.length; i++) {
      lHashCode = (37 * lHashCode) +
                  ((null == lValues[i]) ? 0 : lValues[i].hashCode());
    } // for

    return lHashCode; 

  } // hashCode()

  ////// Implementor Access
  /**
  ** <p>Returns an array with the wrapped EnvironmentStore values in
  ** this EnvironmentStoreWrapper.</p>
  **
  ** @return the values held in this EnvironmentStoreWrapper.
  **/

  public abstract String[] toArray();

  /**
  ** <p>Returns an enumeration with the names of the wrapped
  ** EnvironmentStore values in this EnvironmentStoreWrapper.</p>
  **
  ** @return the names of the values held in this
  ** EnvironmentStoreWrapper.
  **/

  public abstract Enumeration names();

  /**
  ** <p>Returns a string representation of this EnvironmentStoreWrapper.</p>
  **
  ** @return a string representation of this EnvironmentStoreWrapper.
  **/
  public String toString() {
    // Computed outside the try, so an exception from the store's toString propagates.
    String lStoreStr = this.mEnvStore.toString();
    StringBuffer lResult =
      new StringBuffer(lStoreStr.length() + 70)
             .append("[").append(EnvironmentStoreWrapper.class.getName())
             .append("@").append(Integer.toHexString(this.hashCode()));
    try{
      lResult.append(" {").append(lStoreStr).append("}");
    } catch(Exception exc) {
    } finally { 
      lResult.append("]");
      // Returning from finally means the closing bracket is always appended and any exception from
      // the try is discarded.
      return lResult.toString();
    }
  } // toString

}
