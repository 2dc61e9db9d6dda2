package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.PrimaryKey;

/**
 * Implementation of the ChangeEvent interface.
 * Meant to raise a Business Event whenever a change in Index has
 * been detected; both methods are currently no-ops.
 * Implement the methods, setChangeEvent and raise to handle the Change event
 *
 */
public class EbsBusinessEventImpl implements ChangeEvent {
        public static final String RCS_ID = "$Header: EbsBusinessEventImpl.java 120.0.12010000.2 2009/04/14 12:32:13 jdoe noship $";

  /**
   * Holds no state, and EbsConfigImpl creates a new instance on every getChangeEventHandler call,
   * so nothing carries over between calls.
   */
  public EbsBusinessEventImpl() {
  }

  /**
   * Sets the Change Event information
   */
  public void setChangeEvent(SearchContext sCtx, String sbo, String type, String changeEvent, PrimaryKey key) {
    //TODO: Set the Change Event information here
    return;
  }

  /**
   * This method should raise a Business Event denoting the change event. This
   * will serve as a trigger to reindex the record identified by the Primary key
   * that was available with the setChangeEvent method
   */

  public void raise(SearchContext sCtx) {
    //TODO: Raise a Business Event that denotes a change in the source data that should
    // patch the concerned document in the index
    return;
  }
}
