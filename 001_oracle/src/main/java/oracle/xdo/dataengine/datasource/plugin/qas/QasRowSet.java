/*
 * Walks the rows of a started query by pulling numbered result blocks from the connection as the
 * previous block runs out. next keeps a position inside the current block's row array and fetches
 * block 1, 2, 3 and so on as needed. The column accessors all read the row at that position, so
 * they work only after next has returned true. Values are returned as strings, and column metadata
 * comes from a new QasMetaData built from the query name.
 */
package oracle.xdo.dataengine.datasource.plugin.qas;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QueryBlockContentObject;
import oracle.xdo.service.report.qas.QueryBlockObject;
import oracle.xdo.service.report.qas.QueryRowObject;

public class QasRowSet implements RowSet {

  QasQryConnection mQryConn;

  String mQueryInstanceID = null;

  /**
   * Incremented before each fetch, so the first request is for block 1.
   */
  int m_nextBlockNum = 0;

  QueryBlockObject mBlock = null;

  QueryBlockContentObject mBlockContent = null;

  QueryRowObject[] mRowObjs;

  private int m_index = -1;

  private int mRowCount = 0;

  private String mQuery;

  QasRowSet( QasQryConnection conn, String id, String query ) {
    mQryConn = conn;
    mQueryInstanceID = id;
    mQuery = query;
  }

  @Override
  public boolean next() throws DataAccessException {
    // Example: with a 3-row block, calls move the position to 0, 1 and 2. The fourth call fetches
    // the next block, which resets the position to -1 before it is moved to 0. mRowCount starts at
    // 0, so the first call always fetches.
    if( m_index < (mRowCount - 1) ) {
      m_index++;
      return true;
    }

    // Iteration ends when the connection returns no block or a block with no rows.
    if( !getNextQueryBlock() || mRowCount == 0 ) {
      return false;
    }
    m_index++;
    return true;
  }


  public String getString( String columnName ) {
    
    int idx = getColumnIndex( columnName );
    return getString( idx );
  }

  public String getString( int columnIndex ) {
    return mRowObjs[m_index].getRowContent()[columnIndex].mValue;
  }

  public Object getObject( int columnIndex ) {
    return getString( columnIndex );
  }

  public Object getObject( String columnName ) {
    return getString( columnName );
  }

  public int getColumnCount() {
    return mRowObjs[m_index].getRowContent().length;
  }

  public int getColumnIndex( String columnName ) {
    int idx = 0;
    for( int j = 1; j < getColumnCount(); j++ ) {
      if( columnName.equals( mRowObjs[m_index].getRowContent()[j].mName ) ) {
        idx = j;
        break;
      }
    }
    return idx;
  }

  public String getColumnName( int column ) {
    return mRowObjs[m_index].getRowContent()[column].mName;
  }

  public String getData() {
    return null;
  }

  public MetaData getMetaData() throws DataAccessException {
    return new QasMetaData( mQryConn, mQuery );
  }

  public void close() {

  }

  public QueryBlockObject getQueryBlock( QasQryConnection conn, String queryInstanceID, int blockNumber,
                                          QueryBlockContentObject.ContentType type ) throws Exception {
    return conn.getQueryBlock( queryInstanceID, blockNumber, type );
  }
  
  private boolean getNextQueryBlock() throws DataAccessException {
    boolean hasNext = false;
    m_nextBlockNum++;
    try {
      mBlock =
          getQueryBlock( mQryConn, mQueryInstanceID, m_nextBlockNum,
                         QueryBlockContentObject.ContentType.rowobject );
      if( mBlock != null ) {
        mBlockContent = mBlock.getBlockContent();
        mRowObjs = mBlockContent.getRowContent();
        mRowCount = mRowObjs.length;
        m_index = -1;
        hasNext = true;
      }
    } catch( Exception e ) {
      // Fetch errors are logged and passed on, so they are not taken for the end of the rows.
      Logger.log( e );
      throw new DataAccessException( e );
    }
    return hasNext;
  }
  
}
