package com.garsaza.access;

/**
 * The Transaction interface contains transactional methods related to different DBMS transactions.
 *
 */
public interface Transaction extends Access {

  /**
   * Start a new transaction.
   */
  public void beginTransaction() throws DataAccessException;

  /**
   * Save changes and finish transaction.
   */
  public void commit() throws DataAccessException;

  /**
   * Cancel the transaction. All changes made after the transaction started will
   * be cancelled.
   */
  public void rollback() throws DataAccessException;

} // end of interface
