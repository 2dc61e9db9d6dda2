package com.garsaza.access;

/**
 * Every transaction method does nothing and never throws.
 */
public class TransactionAdapter implements Transaction
{

  public TransactionAdapter()
  {
  }

  /**
   * @see Transaction#beginTransaction()
   */
  public void beginTransaction()
  throws DataAccessException
  {
  }

  /**
   * @see Transaction#commit()
   */
  public void commit()
  throws DataAccessException
  {
  }

  /**
   * @see Transaction#rollback()
   */
  public void rollback()
  throws DataAccessException
  {
  }

} // end of class
