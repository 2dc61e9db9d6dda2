package com.garsaza.jdbcacc;

import com.garsaza.access.Command;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
  * This JDBCCursor class is a class wrapper for a PreparedStatement
  * used to indicate whether the cursor is busy or available.  
  * The cursor tracks the number of times it has been used. 
  */

public class JDBCCursor implements JDBCacc
  {
  private PreparedStatement m_stmt;
  private Command m_cmd;
  private boolean m_busy;
  private int m_executeCount;

  /**
   * A new cursor is allocated at once, so it starts busy with an execute count of 1.
   */
  public JDBCCursor(PreparedStatement stmt, Command cmd)
    {
      m_stmt = stmt;
      m_cmd = cmd;
      allocate();
    }

  public PreparedStatement getStatement()
    {
      return m_stmt;
      }

  public Command getCommand()
  {
    return m_cmd;
  }

  private void incrementExecuteCount()
    {
      m_executeCount++;
    }

  public int getExecuteCount()
  {
    return m_executeCount;
  }
    

  public void allocate()
    {
      m_busy = true;
      incrementExecuteCount();
    }

  public boolean isBusy()
    {
      return m_busy;
    }

  public void release()
    {
      m_busy = false;
    }

  /**
   * Reuses this cursor for another command; the execute count carries over and grows by one, so it
   * counts uses of the cursor, not of the current statement.
   */
  public void reopen(PreparedStatement stmt, Command cmd)
    {
      // Close the current statement handle, before replacing.
      //
      try
      {
        m_stmt.close();
      }
      catch (SQLException e)
      {
        // Can do nothing with this error, allow the Cursor to be reallocated.
        //
      }

      m_stmt = stmt;
      m_cmd = cmd;
      allocate();
    }

  }
