/*
 * Holds one worksheet cell's value and formatting for the binary workbook model. Each typed setter
 * stores its value and sets the matching type code. Style and conditional format are kept only as
 * numbers into tables held by the global block and the sheet's conditional-format block.
 */
package oracle.xdo.excel.user.bimpl;

import java.util.Date;

import oracle.xdo.excel.calcmodel.ValueUtil;
import oracle.xdo.excel.user.Cell;
import oracle.xdo.excel.user.CellStyle;
import oracle.xdo.excel.user.ConditionalFormat;
import oracle.xdo.excel.user.Font;
import oracle.xdo.excel.user.Formula;
import oracle.xdo.excel.user.Hyperlink;
import oracle.xdo.excel.user.biff.GlobalBlock;

public class BCell implements Cell
{

  // reference to root block
  private GlobalBlock mGlobal=null;
  private BSheet mSheet=null;
  private BRow mRow=null;

  // Variables for each type
  private int mType; // one of the TYPE_ values

  static final public int DEFAULT_CELL_STYLE = 15;

  /**
   * Format record index in the global block; every new cell starts at DEFAULT_CELL_STYLE.
   */
  private int mXFNo=DEFAULT_CELL_STYLE;  // TODO: Need to create default BStyle outside of the GlobalBlock
  private double mNumeric;
  private String mStr;
  private boolean mBoolean;
  private int mError;
  private Formula mFormula;
  private BHyperlink mHyperlink=null;
  private int mColumnSpan=1;
  private int mRowSpan=1;

  static public final int CF_NOT_SET = -1;
  private int mCFNo = CF_NOT_SET;

  /**
   * The row must already belong to a sheet with a global block, since both are read here.
   */
  public BCell (BRow row) {
    mRow = row;
    mSheet = mRow.getSheet();
    mGlobal = mSheet.getGlobalBlock();

    // Default type (blank)
    mType = 3;
    mNumeric = 0;
    mStr = null;
    mBoolean = false;
    mError = 0;
    mFormula = null;
    
  }

  /////////////////////////////////////////////////////////////////////////////
  // Public Functions
  /////////////////////////////////////////////////////////////////////////////

  public int getType() {
    return mType;
  }

  /**
   * Code 1 (string) is kept only when a string is stored; setType(1) on a new cell leaves it at 3
   * (blank).
   */
  public void setType(int cellType) {
    // A string cell without a string becomes blank
    if ( cellType == 1 && mStr == null ) {
      mType = 3;
    }
    else {
      mType = cellType;
    }    
  }
  
  public void setXFNo(int xfNo) {
    
    mXFNo = xfNo;
  }

  public int getXFNo() {
    return mXFNo;
  }

  /**
   * Returns a new BStyle built from the record at mXFNo; the cell's format number changes only
   * through setStyle or setXFNo.
   */
  public CellStyle getStyle() {

    BStyle style = mGlobal.getStyle ( mXFNo );
    return new BStyle ( style.getXFNo(), style );
  }

  public void setStyle(CellStyle style) {
    mXFNo = mGlobal.getXFNoFor((BStyle)style);
  }

  public boolean getBooleanValue() {
    return mBoolean;
  }

  public void setBooleanValue(boolean val) {
    mType = 4;
    mBoolean = val;
  }

  public String getStringValue() {
    return mStr;
  }

  /**
   * Null or "" makes the cell blank (code 3) and clears mStr rather than storing an empty string.
   */
  public void setStringValue(String str) {
    if ( str == null || str.equals("") ) {
      mType = 3;
      mStr = null;
    }
    else {
      mType = 1;
      mStr = str;
    }
  }

  public double getNumericValue() {
    return mNumeric;
  }

  public void setNumericValue(double val) {
    mType = 0;
    mNumeric = val;
  }

  public int getErrorValue() {
    return mError;
  }

  public void setErrorValue(int errorCode) {
    mType = 5;
    mError = errorCode;
  }

  public java.util.Date getDateValue() {

    Date date = ValueUtil.doubleToDate ( mNumeric );
    return date;
  }

  /**
   * A date is stored in mNumeric with type code 6, so getDateValue and getNumericValue read the
   * same number.
   */
  public void setDateValue(java.util.Date date) {

    mType = 6;
    mNumeric = ValueUtil.dateToDouble ( date );
  }

  public Formula getFormula() {
    return (Formula)mFormula.clone();
  }

  public void setFormula(Formula f) {
    mType = 2;
    mFormula = f;
  }

  /**
   * The link is stored on the cell, then a style copy gets font color 0xff and underline 1 and is
   * registered through setStyle so mXFNo points at the changed format.
   */
  public Hyperlink createHyperlink() {

    BHyperlink link = new BHyperlink();
    mHyperlink = link;

    // Change the font to hyperlink
    CellStyle style = getStyle();
    Font font = style.getFont();
    font.setColor(0xff);
    font.setUnderlineStyle(1);
    style.setFont(font);
    setStyle(style);

    return link;
  }

  public BHyperlink getHyperlink() {
    return mHyperlink;
  }

  public int getColumnSpan() {
    return mColumnSpan;
  }

  public void setColumnSpan(int span) {
    mColumnSpan=span;
  }

  public int getRowSpan() {
    return mRowSpan;
  }

  public void setRowSpan(int span) {
    mRowSpan = span;
  }

  /**
   * Copies the sheet's CONDFMT at mCFNo, or returns null when the block gives none; CF_NOT_SET
   * (-1) means never assigned.
   */
  public ConditionalFormat getConditionalFormat() {

    CFBlock cfm = mSheet.getCFBlock();
 
    CONDFMT cf = cfm.getCONDFMT(mCFNo);
    if (cf != null) {

      return new CONDFMT(cf);
    }
    else {
      return null;
    }

  }
  
  protected int getCFNo() {
    return mCFNo;
  }
  
  protected void setCFNo(int cfNo) {
    mCFNo = cfNo;
  }
  

  public void setConditionalFormat(ConditionalFormat cf) {

    CFBlock cfm = mSheet.getCFBlock();
    
    mCFNo = cfm.getCFNo((CONDFMT)cf);

  }
}
