package com.garsaza.jdbcacc;

import com.garsaza.access.Command;
import com.garsaza.access.DataAccessException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**  
  * This JDBCCursorPool class functions as the database cursor cache which 
  * the JDBCConnection class uses to cache database cursors.
  */

public class JDBCCursorPool implements JDBCacc
  {
  private static final String classname = JDBCCursorPool.class.getName();
  /**
   * Index 0 holds the most recently used cursor; the end of the vector is the least recently used.
   */
  private Vector m_cursorPool;
  private int m_sizeLimit;
  private Connection m_connection;

  private static final int DEFAULT_CURSOR_POOL_SIZE = 30;

  public JDBCCursorPool(Connection connection)
    {
    m_cursorPool = new Vector();
    m_connection = connection;
    m_sizeLimit = DEFAULT_CURSOR_POOL_SIZE;
    }

  public JDBCCursorPool(Connection connection, int sizeLimit)
    {
    m_cursorPool = new Vector();
    m_connection = connection;
    m_sizeLimit = sizeLimit;
    }

  /**
    * The required command is passed to the getCursorForCommand method, and a
    * connected available database cursor for that command is passed back.
    */

  public synchronized JDBCCursor getCursorForCommand(Command cmd)
    throws DataAccessException
    {
    PreparedStatement stmt;
    stmt = null;

    JDBCCursor cursor;
    cursor = null;

    // If there is an available cached cursor for this command, use it.
    //
    for( int i=0; i < m_cursorPool.size(); i++ )
      {
      cursor = (JDBCCursor) m_cursorPool.elementAt(i);
      // Commands are matched by identity here.
      if ((cursor.getCommand() == cmd) && (!cursor.isBusy()))
        {
        cursor.allocate();
        moveToTop(i);
        return cursor;
        }
      }


    // If there is an available cached cursor that uses the same statement as 
    // this command, use it.
    //
    for (int i=0; i < m_cursorPool.size(); i++)
      {
      cursor = (JDBCCursor) m_cursorPool.elementAt(i);
      // Matching by SQL text reuses a statement prepared for another command object; the cursor
      // keeps its original command.
      if ((cursor.getCommand().getStatement().equals(cmd.getStatement())) &&
          (!cursor.isBusy()))
        {
        cursor.allocate();
        moveToTop(i);
        return cursor;
        }
      }

    // If possible, create a new JDBCCursor for this command.
    //
    if (m_cursorPool.size() < m_sizeLimit)
      {
      try
        {
        stmt = prepareStatement(cmd);
        cursor = new JDBCCursor(stmt, cmd);
        m_cursorPool.insertElementAt(cursor, 0);
        return cursor;
        }
      catch (SQLException e)
        {
        DataAccessException.rethrow("SQLPrepareException",
         new Object[] {classname, "getCursorForCommand",
                       classname, e.getMessage()},
         e);
        }
      }

    // We haven't returned from the above so far, so we were unable to allocate
    // an existing cursor and we've reached the size limit.  Reopen the first
    // free cursor found from the LRU end of the database cursor cache.
    //

    for (int i=m_cursorPool.size()-1; i >= 0 ; i--)
      {
      cursor = (JDBCCursor) m_cursorPool.elementAt(i);
      if (!cursor.isBusy())
        {
        try
          {
          stmt = prepareStatement(cmd);
          // Preparing before reopen means a prepare failure leaves this cursor unchanged and free.
          cursor.reopen(stmt, cmd);
          moveToTop(i);
          return cursor;
          }
        catch(SQLException e)
          {
          DataAccessException.rethrow("SQLPrepareException",
           new Object[] {classname, "getCursorForCommand",
                         classname, e.getMessage()},
           e);
          }
        }
      }

    // Every possible cursor in the cursor pool is allocated.  Allow
    // the cursor pool space to grow by one.
    //
    m_sizeLimit ++;
    // The raised limit is permanent, so the pool never shrinks back once every cursor was busy.
    try
      {
      stmt = prepareStatement(cmd);
      cursor = new JDBCCursor(stmt,cmd);
      m_cursorPool.insertElementAt(cursor,0);
      return cursor;
      }
    catch (SQLException e)
      {
      DataAccessException.rethrow("SQLPrepareException",
       new Object[] {classname, "getCursorForCommand",
                     classname, e.getMessage()},
       e);
      }

    return cursor;
    }

  /**
    * Prepares a PreparedStatement from a Command.
    */

  private PreparedStatement prepareStatement(Command cmd)
    throws SQLException
    {
      String s = cmd.getStatement();
      // A statement starting with '{' uses JDBC call escape syntax and is prepared as a
      // CallableStatement, which JDBCCallResults requires. An empty statement throws here.
      if (s.charAt(0) == '{')
        return m_connection.prepareCall(s);
      else
        return m_connection.prepareStatement(s);
    }

  public void printCursorSummary()
    {
    System.out.println("Cursor summary:");
    for( int i=0; i < m_cursorPool.size(); i++ )
      {
      System.out.println("cursor number " + i);
      JDBCCursor cursor;
      cursor = (JDBCCursor) m_cursorPool.elementAt(i);
      System.out.println(cursor.getCommand().getStatement());
      System.out.println("executed " + cursor.getExecuteCount() + " times.");
      }
    }

  /**
   * Moving a cursor to index 0 marks it most recently used.
   */
  private void moveToTop(int index)
    {
    JDBCCursor c;
    c = (JDBCCursor) m_cursorPool.elementAt(index);
    m_cursorPool.removeElementAt(index);
    m_cursorPool.insertElementAt(c, 0);
    }

  }
