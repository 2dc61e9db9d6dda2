/*
 * Read view that pairs a main ViewImpl, built from the given xpath, with a second ViewImpl on the
 * parent of its context path. Column additions go to both views so their column indices stay
 * aligned, and the main view's index is returned. Reads go to the main view, except getString,
 * which sends rows at or past the main row count to the parent view, shifted by that count. The
 * row and column counts are captured once, at construction.
 */
package oracle.xdo.template.online.dms.dataset;

import java.util.Date;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.IExpressionFieldView;

public class OuterView implements ReadView
{
  private View        mView     = null;
  private View[]      mViews    = null;
  /**
   * Main view's row count at construction; getString uses it as the boundary between the two
   * views.
   */
  int                 mRowNoMain = 0;
  int                 mRowNo    = 0;
  int                 mColNo    = 0;
  
  public OuterView(DataSet ds, String xpath)
  {
    mView = new ViewImpl( ds, xpath);
    mRowNoMain = mView.getRowCount();
    mRowNo    = mView.getRowCount();
    mColNo    = mView.getColumnCount();
    mViews = new View[ 1 ];
    // The parent view's context is the parent of the main view's resolved context path, not of the
    // xpath argument.
    mViews[ 0 ] = new ViewImpl( ds, XmlUtil.parent( mView.getContextPath() ) );
  }

  public View copy()
  {
    return null;
  }

  public int addColumn( String xpath )
  {
    int i = mView.addColumn( xpath );
    // Adding the column to both views keeps an index valid in either one; only the main view's
    // index is returned.
    mViews[ 0 ].addColumn( xpath );
    return i;
  }

  public int addColumn( String xpath, boolean materialize )
  {
    // The materialize flag isn't passed on, so this behaves like addColumn(xpath).
    int i = mView.addColumn( xpath );
    mViews[ 0 ].addColumn( xpath );
    return i;
  }

  public int addFormulaColumn( String formulaName,
                               IExpressionFieldView exprColumn )
  {
    int i = mView.addFormulaColumn( formulaName, exprColumn );
    mViews[ 0 ].addFormulaColumn( formulaName, exprColumn );
    return i;
  }

  public String getContextPath()
  {
    return mView.getContextPath();
  }

  public Table getContextTable()
  {
    return mView.getContextTable();
  }

  public String getColumnName( int col )
  {
    return mView.getColumnName( col );
  }

  public String getXPath( int col )
  {
    return mView.getXPath( col );
  }

  public int getColumnCount()
  {
    // Returns the count taken when the view was built; columns added later don't change it.
    return mColNo;
  }

  public int getRowCount()
  {
    return mRowNo;
  }

  public int getColumn( String name )
  {
    return mView.getColumn( name );
  }

  public IData.TYPE getType( int col )
  {
    return mView.getType( col );
  }

  public boolean isEmptyOrNull( int row, int col )
  {
    // Apart from getString, every read here and below goes only to the main view.
    return mView.isEmptyOrNull( row, col );
  }

  public String getString( int row, int col )
  {
    if ( row < mRowNoMain )
    {
      return mView.getString( row, col );
    }

    // Example: with 10 main rows, row 12 reads row 2 of the parent view.
    return mViews[ 0 ].getString( row - mRowNoMain, col );
  }

  public Date getDate( int row, int col )
  {
    return mView.getDate( row, col );
  }

  public double getDoubleValue( int row, int col )
  {
    return mView.getDoubleValue( row, col );
  }

  public int getIntValue( int row, int col )
  {
    return mView.getIntValue( row, col );
  }

  public long getLongValue( int row, int col )
  {
    return mView.getLongValue( row, col );
  }

  public Object getValue( int row, int col )
  {
    return mView.getValue( row, col );
  }

  public int compare( int row1, int row2, int[] sortCols, int[] direction )
  {
    return mView.compare( row1, row2, sortCols, direction );
  }

  public int hashCode( int row, int col )
  {
    return mView.hashCode( row, col );
  }

  public void printDiagnostics()
  {
    mView.printDiagnostics();
  }
}
