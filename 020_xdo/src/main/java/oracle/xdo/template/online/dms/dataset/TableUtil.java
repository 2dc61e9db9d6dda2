/*
 * Static helpers over views: writeCSV streams a view to a UTF-8 CSV file, and the pivot and list
 * routines add up the first measure column, grouped by the first row column and, for pivots, the
 * first column column. pivot sorts two ViewSubset copies of the view and walks them together to
 * build an XML hypercube string. pivotHash, listHash1, listHash3 and listHash4 group rows with
 * hash maps or with View.group and sum the measure for each key.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.html.XMLUtil;

public class TableUtil 
{
  /**
   * Writes one line of quoted column names, then one line per row; each value is quoted, embedded
   * quotes are doubled (a"b becomes "a""b") and null becomes an empty quoted field.
   */
  public static void writeCSV(ReadView view, String filename)
  {
    FileOutputStream fos = null;
    BufferedOutputStream bos = null;
    int columnNo = view.getColumnCount();

    try 
    {
      fos = new FileOutputStream(filename);
      bos = new BufferedOutputStream(fos);

      for(int col=0; col < columnNo; col++)
      {
        // The last column gets no trailing comma.
        String delimiter = col != (columnNo - 1)  ? ","  : "" ;
        String s = "\"".concat(view.getColumnName(col)).concat("\"").concat(delimiter);
        bos.write(s.getBytes(Charset.forName("UTF-8")));
      }

      bos.write("\n".getBytes(Charset.forName("UTF-8")));

      for(int row=0, rows = view.getRowCount(); row < rows; row++)
      {
        for( int col=0; col < columnNo; col++)
        {
          String delimiter = col != (columnNo - 1)  ? ","  : "" ;
          String value = view.getString(row, col);

          if (value == null) {
            value = "";
          }
          String s = "\"".concat(value.replace("\"", "\"\"")).concat("\"").concat(delimiter);
          bos.write(s.getBytes(Charset.forName("UTF-8")));
        }
        bos.write("\n".getBytes());
      }
      bos.flush();
    }
    catch(IOException ex) 
    {
      Logger.log("IO Error in TableUtil.writeCSV for file: ".concat(filename), Logger.EXCEPTION);
      // An IOException is logged and thrown again as a RuntimeException; errors while closing are
      // ignored.
      throw new RuntimeException(ex);
    }
    finally
    {
      try
      {
        if(bos != null) {
          bos.close();
        }
        if(fos != null) {
          fos.close();
        }
      }
      catch(IOException ex)
      {
      }
    }
  }

  /**
   * Expects colView already sorted on columns and returns the first row of each run of equal
   * values; sorted values A, A, B, C, C give {0, 2, 3}. An empty view gives an empty array.
   */
  private static int[] getColumns(ViewSubset colView, int[] columns, int[] directions)
  {
    int rowNumber = colView.getRowCount();
    if (rowNumber == 0) {
      return new int[0];
    }
    // The row count is an upper bound on the number of runs; the array is trimmed to colCount at
    // the end.
    int[] result = new int[rowNumber] ;  // TODO - This is ok but should really expand the array 
    int colHeader = 0, colCount = 0;;

    for(int i=1; i<rowNumber; i++) 
    {
      // i.e. find a distinct column so nulls are included in a column
      if(colView.compare(i, i-1, columns, directions) != 0) {
        result[colCount++] = colHeader;
        colHeader = i;
      } 
    }
    result[colCount++] = colHeader;

    int[] result2 = new int[colCount];
    System.arraycopy(result, 0, result2, 0, colCount);
    return result2;
  }

  private static boolean sameValue(String a, String b)
  {
    // Equality that also treats two nulls as equal.
    return a == null ? b == null : a.equals(b);
  }

  /**
   * colView, sorted on the column fields, gives the distinct column headers; rowView, sorted on
   * the row fields then the column fields, makes rows that share both headers sit next to each
   * other. Rows are read once, in order: each row header gets one d element holding one m value
   * per column header, and a header with no rows gets 0. For example, sorted rows (R1,C1,2),
   * (R1,C1,3), (R1,C2,5), (R2,C2,1) give R1: 5, 5 and R2: 0, 1.
   */
  public static StringBuilder pivot(View view, int[] rows, int[] columns, int[] measures)
  {
    StringBuilder s = new StringBuilder("<Report>\n<hypercube>\n<tree-model>\n");

    // Column Headers and Directions
    int[] colDirections = {1};
    int[] dimDirections =  {1, 1};

    ViewSubset colView = new ViewSubset(view);
    colView.addAll();
    colView.sort(columns);
    int[] colIndex = getColumns(colView, columns, colDirections);
    int colNumber = colIndex.length;

    ViewSubset rowView = new ViewSubset(view);
    rowView.addAll();
    int[] dimensions = new int[rows.length + columns.length];
    System.arraycopy(rows, 0, dimensions, 0, rows.length);
    System.arraycopy(columns, 0, dimensions, rows.length, columns.length);
    rowView.sort(dimensions, dimDirections); // Sort on the row and column dimensions

    int pivotColumn = columns[0];
    int pivotRow = rows[0];
    int pivotMeasure = measures[0]; 
    int rowNumber = rowView.getRowCount();

    int row = 0;
    s.append("<RO>\n<d0>\n");  
    // At most two decimals without trailing zeros, e.g. 5.0 prints "5" and 1.5 prints "1.5".
    DecimalFormat df = new DecimalFormat("#.##"); 
    // For each row header process the values in each column
    while(row < rowNumber)
    {
      String rowHeader = rowView.getString(row, pivotRow); 
      s.append("<d><v>" + XMLUtil.escape(rowHeader) + "</v><tr>");

      for(int col=0; col < colNumber; col++) 
      {
        int current = row;
        String columnHeader = colView.getString(colIndex[col], pivotColumn);
        double measure = 0;
        // The row < rowNumber check is needed because row moves forward inside this loop and can
        // reach the end before the last column header.
        if(row < rowNumber && sameValue(rowView.getString(row, pivotRow), rowHeader) && sameValue(rowView.getString(row, pivotColumn), columnHeader) ) 
        {
          // Adds up the run of rows equal to the first one in every dimension; row moves past the
          // run, so the next column header starts at the following row.
          while((row < rowNumber) && (rowView.compare(current, row, dimensions, dimDirections) == 0)) 
          {
            measure += rowView.getDoubleValue(row, pivotMeasure);
            ++row;
          }
        }
        
        s.append("<m>" + df.format(measure) + "</m>");
      }
      s.append("</tr></d>\n");
    }

    s.append("</d0>\n</RO>\n");
    s.append("</tree-model>\n</hypercube>\n</Report>\n");

    return s;
  }

  public static StringBuilder pivotHash(View view, int[] rows, int[] columns, int[] measures)
  {
    // Read the data into a hashmap
    HashMap<Tuple, Double> pivot = new HashMap<Tuple, Double>();

    int pivotColumn = columns[0];
    int pivotRow = rows[0];
    int pivotMeasure = measures[0]; 
    int rowNumber = view.getRowCount();

    for(int row=0;row < rowNumber;row++) 
    {
      String rowHeader = view.getString(row, pivotRow);
      String colHeader = view.getString(row, pivotColumn);
      Tuple e = new Tuple(rowHeader, colHeader);

      double measure = view.getDoubleValue(row, pivotMeasure);

      Double value = pivot.get(e);
 
      if ( value != null) {
        value += measure ;
        pivot.put(e, value);  
      } else {
        value = new Double(measure) ;
        pivot.put(e, value);  
      }
    }

    StringBuilder str = new StringBuilder();
    for (Tuple e : pivot.keySet()) {
      pivot.get(e).doubleValue();
    }

    return str;
  }

  /**
   * Gathers the row indexes for each row header, then writes one "key:sum" line per key. The order
   * follows HashMap iteration, not the data, and a null key prints as "null".
   */
  public static StringBuilder listHash1(View view, int[] rows, int[] columns, int[] measures)
  {
     int pivotRow = rows[0]; 
     int pivotMeasure = measures[0];

     HashMap<String, List<Integer>> pivot = new HashMap<String, List<Integer>>();
     int rowNumber = view.getRowCount();

     for(int row=0;row < rowNumber;row++) 
     {
       String key = view.getString(row, pivotRow);
       List<Integer> list = pivot.get(key);
       if( list == null ) 
       {
         list = new ArrayList<Integer>();
         pivot.put(key, list);
       }
       list.add(row);   
     }

     StringBuilder str = new StringBuilder();
     for (String key : pivot.keySet()) 
     {
       double measure = 0.0;
       List<Integer> list = pivot.get(key);
       int size = list.size(); 
       for(int i=0; i< size; i++)
       {
         int row = list.get(i);
         measure += view.getDoubleValue(row, pivotMeasure);
       }
       str.append(key).append(":").append(measure) ;
       str.append("\n");
     }
     
     return str;
  }

  public static StringBuilder listHash3(View view, int[] rows, int[] columns, int[] measures)
  {
     int pivotRow = rows[0]; 
     int pivotMeasure = measures[0];

     // Groups every row on the row column, since no subset is given; positions are walked with
     // first and next until next returns -1.
     Grouping pivot = view.group(pivotRow, null);

     StringBuilder str = new StringBuilder();
     for(int pos = pivot.first(); pos != -1; pos = pivot.next(pos))
     {
       double measure = 0.0;
       // Keys are cast to String, which assumes the row column holds strings.
       String s = (String)pivot.getKey(pos); 
       ViewSubset list = pivot.getValue(pos);
       int size = list.size(); 
       for(int i=0; i< size; i++)
       {
         int row = list.get(i);
         measure += view.getDoubleValue(row, pivotMeasure);
       }
       str.append(s).append(":").append(measure) ;
       str.append("\n");
     }
     
     return str;
  }

  public static StringBuilder listHash4(View view, int[] rows, int[] columns, int[] measures)
  {
     int pivotRow = rows[0]; 
     int pivotMeasure = measures[0];
     ViewSubset subset = new ViewSubset();

     // Only rows 0 to 4999 are grouped.
     for(int i=0;i<5000;i++) {
       subset.add(i);
     }

     Grouping pivot = view.group(pivotRow, subset);

     StringBuilder str = new StringBuilder();
     for(int pos = pivot.first(); pos != -1; pos = pivot.next(pos))
     {
       double measure = 0.0;
       String s = (String)pivot.getKey(pos); 
       ViewSubset list = pivot.getValue(pos);
       int size = list.size(); 
       for(int i=0; i< size; i++)
       {
         int row = list.get(i);
         measure += view.getDoubleValue(row, pivotMeasure);
       }
       str.append(s).append(":").append(measure) ;
       str.append("\n");
     }
     
     return str;
  }
}
