package com.brinera.ap;

/**
  * IAPTransaction defines the interface for a transaction object.
  */
public interface IAPTransaction
{
  /**
    * Indicates whether the transaction is currently active.
    *
    * @return true if the transaction has begun.
    */
  boolean hasBegun();

  /**
    * Indicates whether there are currently storage operations awaiting finishup.
    *
    * @return true if there are uncommitted changes.
    */
  boolean hasChanges();

  /** begin a transaction. */
  void begin() throws APException;

  /** commit a transaction. */
  void commit() throws APException;

  /** commit a transaction. */
  void commit(int ulReorg) throws APException;

  /** abort a transaction, rollback storage changes. */
  void abort() throws APException;

}
