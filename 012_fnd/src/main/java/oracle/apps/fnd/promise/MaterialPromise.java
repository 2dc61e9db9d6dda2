/*
 * Models a promise that is its own data: getData returns the instance, and its primary key is an
 * inner object bound to this instance. Identity comes from Object's hashCode and equals, so two
 * material promises are equal only when they are the same object. The loading-state methods report
 * the promise as always fully loaded. Locking reports failure, and load, flush and the usage hints
 * do nothing. Calling destroy drops the key, so getPrimaryKey returns null from then on.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** A class for describing material models.
 */
  
public class MaterialPromise implements LoadablePromise
{
public static final String RCS_ID =
  "$Header: MaterialPromise.java 120.1 2005/08/09 03:25:40 devuser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Disposal -------------------------------------------------------------
  //

  public void destroy()
  {
    materialKey = null;
  }

  /**
   * Never stale, since no loaded state exists that could go out of date.
   */
  public boolean isStale() { return(false); }

  //
  // -- Data and Identity Methods --------------------------------------------
  //

  
  /** Returns this; a material is its own data. */
  
  public Object getData() { return(this); }

  /**
   * Object identity, which the key's hashCode reuses, so a promise and its key hash alike.
   */
  public int hashCode() { return(super.hashCode()); }
  
  public boolean equals(Object other) { return(super.equals(other)); }
  
  /** State does not change, so independent copies are trivial. */

  public Promise copyPromise() { return(this); }
  
  
  /**
   * Does nothing, unlike destroy, which also clears the key.
   */
  public void dispose() {}
  
  /** <p>Returns a material primary key, which refers back
   *  to this promise.</p> */

     public PrimaryKey getPrimaryKey() { return(materialKey); }


  private transient MaterialPrimaryKey materialKey =
                      new MaterialPrimaryKey();

  /**
   * Inner, non-static class, so each key holds its enclosing promise and compares through it.
   */
  private class
  MaterialPrimaryKey
    implements PrimaryKey
  {
    
    public PrimaryKeyType getType() { return(TYPE); }
    
    public boolean equals(Object other)
    {
      PrimaryKey pkey = (PrimaryKey)other;
      
      // All material keys share the single TYPE, so a key of any other type returns false here,
      // before the cast below.
      if (pkey.getType().equals(getType()) == false) return(false);
      
      MaterialPrimaryKey mkey = (MaterialPrimaryKey)other;
      // Delegates to the promises' identity equals, so keys are equal only when they come from the
      // same promise.
      return(mkey.getPromise().equals(getPromise()));
    }

    private MaterialPromise getPromise() { return(MaterialPromise.this); }
    public int  hashCode() { return(MaterialPromise.this.hashCode()); }
    public int  bytes   () { return(8); }
    public Object clone ()
    {
      // Do not support cloning
      return(this);
    }
  } /* End of MaterialPrimaryKey implementation */


  /**
   * One type instance shared by every material key.
   */
  private static final MaterialPrimaryKeyType TYPE = 
                         (new MaterialPrimaryKeyType());

  private static class
  MaterialPrimaryKeyType
    implements PrimaryKeyType
  {

    /**
     * Inherited identity check, so only TYPE equals itself.
     */
    public boolean equals(PrimaryKeyType other) { return(super.equals(other)); }
    /**
     * Union and intersection with any type give back this type; difference gives null.
     */
    public PrimaryKeyType union       (PrimaryKeyType other) { return(this); }
    public PrimaryKeyType intersection(PrimaryKeyType other) { return(this); }
    public PrimaryKeyType difference  (PrimaryKeyType other) { return(null); }

  } /* End of MaterialPrimaryKeyType implementation */

  //
  // -- Loading State Methods ------------------------------------------------
  //

  public boolean lockLoadingState() { return(false); }
  /**
   * No loading state needs guarding, so lock requests report false and unlocking does nothing.
   */
  public void    unlockLoadingState() {}

  /**
   * Fixed answers, which keep load and flush below as no-ops.
   */
  public boolean isFullyLoaded() { return(true); }
  public boolean isNotLoaded()   { return(false); }

  public void    load () throws ReferenceException {}
  public void    flush() throws ReferenceException {}
  
  //
  // -- Auxiliary Methods ----------------------------------------------------
  //

  public void hintUsedOften  () {}
  /**
   * Usage hints are ignored, since pooling never needs to reload this promise.
   */
  public void hintUsedRarely () {}
  public void hintNoLongerUsed () {}
  
}
