/*
 * Exposes a computed formula as a column by forwarding each row read, comparison and hash to an
 * expression view. Longs, dates and totals are never computed and return fixed sentinels. Storage,
 * serialization and diagnostics are no-ops because the column keeps no data of its own.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.IExpressionFieldView;

public final class FormulaTableColumn extends Column
{
  /**
   * Expression view that computes every row's value; all reads and comparisons below are delegated
   * to it.
   */
  private IExpressionFieldView mExpression;
  
  FormulaTableColumn( IExpressionFieldView exprColumn )
  {
    mExpression = exprColumn;
    // Tags the column as a formula column so callers can tell it apart from stored columns.
    columnType = COLUMN_TYPE.FORMULA;
  }
  
  @Override
  public boolean isEmptyOrNull( int row )
  {
    // A row is empty only when the expression yields a null string; an empty string does not count
    // as empty here.
    return ( mExpression.getString( row ) == null );
  }
  
  @Override
  public String getString( int row )
  {
    return mExpression.getString( row );
  }
  
  @Override
  public double getDoubleValue( int row )
  {
    return mExpression.getDoubleValue( row );
  }
  
  @Override
  public int getIntValue( int row )
  {
    return mExpression.getIntValue( row );
  }
  
  @Override
  public long getLongValue( int row )
  {
    // The expression isn't asked for longs, so every row returns the Long.MIN_VALUE sentinel.
    return Long.MIN_VALUE;
  }
  
  @Override
  public Date getDate( int row )
  {
    // Dates aren't computed for formula columns; every row reads as null.
    return null;
  }
  
  @Override
  public Object getValue( int row )
  {
    return mExpression.getValue( row );
  }
  
  @Override
  public int hashCode( int row )
  {
    return mExpression.getValue( row ).hashCode();
  }
  
  @Override
  public int compare( int row1, int row2 )
  {
    return mExpression.compareRecords( row1, row2 );
  }
  
  @Override
  public boolean equals( int row1, int row2 )
  {
    // Equality reuses the expression's ordering, so equals and compare agree on every pair of
    // rows.
    return mExpression.compareRecords( row1, row2 ) == 0;
  }

  @Override
  public void intialize( int capacity )
  {
  }

  @Override
  public double getTotal( int from, int to, IData.FUNC_TYPE function )
  {
    // Aggregates aren't computed here; NaN comes back for any range and function.
    return Double.NaN;
  }

  /**
   * Nothing is written or read, because the value is always recomputed from the expression.
   */
  public void write( DataOutputStream f, int rowNo )throws IOException
  {
  }

  public void read( DataInputStream f, int rowNo ) throws IOException
  {
  }
  
  @Override
  public void printDiagnostics()
  {
  }
}
