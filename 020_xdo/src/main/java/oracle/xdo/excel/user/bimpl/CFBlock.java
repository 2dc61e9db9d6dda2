/*
 * Holds a sheet's conditional-format records in a list and indexes them by their toString text.
 * getCFNo uses that index to find an existing equal record or append a new one. clearRanges and
 * addCellPosition let the caller rebuild each record's cell ranges, and writeTo emits the records
 * in list order.
 */
package oracle.xdo.excel.user.bimpl;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.biff.BIFFBlock;
import oracle.xdo.excel.biff.BIFFWriter;

public class CFBlock extends BIFFBlock
{
  public final static String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/user/bimpl/CFBlock.java,v 1.5 2007/12/28 23:25:07 jdoe Exp $";
  private Vector mCONDFMTs;
  /**
   * Maps CONDFMT.toString() to the record's index in mCONDFMTs. Two records with the same text
   * share one index.
   */
  private Hashtable mHash;
  private CONDFMT mCurCONDFMT = null;
  
  public CFBlock()
  {
    mCONDFMTs = new Vector();
    mHash = new Hashtable();
  }
  
  public Object clone()
  {
    Logger.log("CFBlock.clone() not implemented.", Logger.STATEMENT); 
    return null;
  }
  
  public Vector getCONDFMTs()
  {
    return mCONDFMTs;
  }
  
  public int addCONDFMT(CONDFMT cf)
  {
    int cfNo = mCONDFMTs.size();
    mCONDFMTs.addElement(cf);
    mHash.put(cf.toString(), new Integer(cfNo));
    return cfNo;
  }
  
  /**
   * -1 is the no-format value returned by getCFNo for null, and it maps back to null here.
   */
  public CONDFMT getCONDFMT(int cfNo)
  {
    if (cfNo == -1) return null;
    CONDFMT cf = (CONDFMT)mCONDFMTs.elementAt(cfNo);
    return cf;
  }
  
  /**
   * Returns -1 for null. Otherwise it looks up cf by its toString text and appends it if unseen,
   * so on an empty block the first call returns 0.
   */
  public int getCFNo(CONDFMT cf)
  {
    if (cf == null) return -1;
    Integer cfNo = (Integer)mHash.get(cf.toString());
    if (cfNo == null) // notfound
    {
      return addCONDFMT(cf);
    }
    return cfNo.intValue();
  }
  
  public void writeTo(BIFFWriter out) throws IOException
  {
    for (int i=0; i<mCONDFMTs.size(); i++)
    {
      CONDFMT fmt = (CONDFMT)mCONDFMTs.elementAt(i);
      fmt.writeTo(out);
    }
  }
  
  public void clearRanges()
  {
    for ( int i = 0; i < mCONDFMTs.size(); i++ )
    {
      CONDFMT fmt = (CONDFMT)mCONDFMTs.elementAt(i);
      fmt.clearRanges();
    }
  }
  
  /**
   * cfNo must be an index returned by addCONDFMT or getCFNo.
   */
  public void addCellPosition( int cfNo, int colNo, int rowNo )
  {
    CONDFMT cf = (CONDFMT)mCONDFMTs.elementAt(cfNo);
    cf.addCellPosition(colNo, rowNo);
  }
}
