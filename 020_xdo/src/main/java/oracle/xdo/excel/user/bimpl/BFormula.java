package oracle.xdo.excel.user.bimpl;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.io.LE;
import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.user.Formula;
import oracle.xdo.excel.user.Name;

public class BFormula implements Cloneable, Formula
{
  public static final String RCS_ID="$Header: /vob/tmp/xdo/src/oracle/xdo/excel/user/bimpl/BFormula.java,v 1.4 2007/08/08 21:46:00 jdoe Exp $";

  // Formula data
  private byte[] mData;
  private byte[] mAdditionalData=null;

  // Option flags
  private int mFlags = 2;

  // Result data
  private byte[] mResult;

  String mResultString=null;

  /////////////////////////////////////////////////////////////////////////////
  // Public Functions
  /////////////////////////////////////////////////////////////////////////////
  public void setParsedExpression(byte[] data, int pos, int size) {
    // The first two bytes give the token length. For example, size 12 with length 7 gives formula
    // bytes pos+2..pos+8 and 3 extra bytes from pos+9.
    int formulaLen = LE.readUInt16(data,pos);
    setFormulaData(data,pos+2,formulaLen);
    // When there are no trailing bytes, any earlier additional data is kept, not cleared.
    if ( size > 2 + formulaLen ) {

      setAdditionalData(data,pos + 2 + formulaLen, size - (2 + formulaLen) );
    }
  }
  
  public boolean isPartOfSharedFormula() {  
    // Shared if option flag 0x0008 is set or the first token byte is 0x01. A non-null but empty
    // mData would fail on mData[0].
    if (  (mFlags & 0x0008 ) == 0x0008 || ( mData != null && mData[0] == 0x01 )) {
      return true;
    }
    return false;
  }

  public void setFormulaData(byte[] data, int start, int len) {
    mData = new byte[len];
    System.arraycopy(data,start,mData,0,len);
  }

  public void setFormulaData(byte[] data) {
    setFormulaData(data,0,data.length);
  }

  public byte[] getFormulaData() {

    return mData;
  }

  public void setAdditionalData(byte[] data, int start, int len ) {
    mAdditionalData = new byte[len];
    System.arraycopy(data,start,mAdditionalData,0,len);
  }

  public void setAdditionalData(byte[] data) {
    if ( data != null ) {

      setAdditionalData(data,0,data.length);
    }
  }

  public byte[] getAdditionalData() {
    return mAdditionalData;
  }

  public void setOptionFlags(int val) {
    mFlags = val;
  }

  public int getOptionFlags() {
    return mFlags;
  }

  public void setResultBytes(byte[] data, int start, int len) {
    mResult = new byte[len];
    System.arraycopy(data,start,mResult,0,len);
  }

  public  byte[] getResultBytes() {
    return mResult;
  }

  public void setResultString(String str) {
    mResultString = str;
  }

  public String getResultString() {
    return mResultString;
  }

  /**
   * super.clone shares the arrays. Setting them again gives the clone its own copies, so edits
   * made by changeAddress and changeName stay in one object.
   */
  public Object clone() {

    try {

      BFormula f = (BFormula)super.clone();
      if ( mData != null ) {
        f.setFormulaData(mData,0,mData.length);
      }
      if ( mAdditionalData != null ) {
        f.setAdditionalData(mAdditionalData,0,mAdditionalData.length);
      }
      if ( mResult != null ) {
        f.setResultBytes(mResult,0,mResult.length);
      }
      if ( mResultString != null ) {
        f.setResultString(new String(mResultString));
      }
      return f;
    }
    catch ( CloneNotSupportedException e ) {

      throw new InternalError ( e.getMessage() );
    }
  }

  public void changeAddress(int changeColumnBy, int changeRowBy) {
    changeAddress(changeColumnBy, changeRowBy, false);
  }
  

  /**
   * Rewrites the formula bytes in place. Clone first to keep the original.
   */
  public void changeAddress(int changeColumnBy, int changeRowBy, boolean changeAbsolute) {

    // Create iterator for formula element
    FormulaTokenizer ft = new FormulaTokenizer ( mData );

    // Step through formula
    while (ft.hasMoreTokens()) {

      // Get an element
      FormulaToken token = ft.nextToken();

      // Check if a reference or area type (plain and 3D, all token classes)
      switch ( token.getType()) {
      case 36:
      case 37:
      case 58:
      case 59:
      case 68:
      case 69:
      case 90:
      case 91:
      case 100:
      case 101:
      case 122:
      case 123:
      {
        // Change the address
        token.changeAddress(changeColumnBy,changeRowBy,changeAbsolute);
      }
      default:
        break;
      }
    }
  }

  /**
   *  Change the name value of tokens.
   *  This function will set the changed formula data in this object.
   *  If you don't want to change this object, you need to clone() it.
   *
   *  @param newNameObj The new Name object
   */
  public void changeName(Name newNameObj) {

    // Create iterator for formula element
    FormulaTokenizer ft = new FormulaTokenizer ( mData );

    // Step through formula
    while (ft.hasMoreTokens()) {

      // Get an element
      FormulaToken token = ft.nextToken();

      // Check if a name type
      switch ( token.getType()) {
      case 35:
      case 67:
      case 99:
      {
        // Change the name index
        int newNameIndex = ((BName)newNameObj).getNameIndex();
        // -1 means the new name has no index, and those tokens are left as they are.
        if ( newNameIndex != -1 ) {
          // Every name token gets the same index, whatever name it pointed to before.
          token.changeName(newNameIndex);
        }
      }
      default:
        break;
      }
    }
  }

  /**
   *  Update names in the formula.
   *  This will parse formula and find name tokens.
   *  The oldName is compared with formula's name, and
   *  replaces old name object with new name object.
   *
   *  If the number of names are different, a message is logged
   *  and only the names present in both vectors are mapped.
   *
   *  @param oldNames Vector of BName before update
   *  @param newNames Vector of BName after update
   */
  public void changeNames(Vector oldNames, Vector newNames)
  {
    Hashtable nameTable = new Hashtable();
    int numOldNames = oldNames.size();
    int numNewNames = newNames.size();

    int numNames;
    if ( numOldNames != numNewNames ) {

      Logger.log ( this, "Number of names are different", Logger.ERROR );
      numNames = Math.min ( numOldNames, numNewNames );
    }
    else {

      numNames = numOldNames;
    }

    // Construct mapping table from name objects
    for ( int i=0 ; i<numNames ; i++ ) {

      BName oldName = (BName)oldNames.elementAt(i);
      BName newName = (BName)newNames.elementAt(i);

      if ( oldName != null && newName != null ) {

        Integer oldNameNo = new Integer(oldName.getNameIndex());
        Integer newNameNo = new Integer(newName.getNameIndex());

        nameTable.put(oldNameNo,newNameNo);
      }
    }
    // Create iterator for formula element
    FormulaTokenizer ft = new FormulaTokenizer ( mData );

    // Step through formula
    while (ft.hasMoreTokens()) {

      // Get an element
      FormulaToken token = ft.nextToken();

      // Check if a name type
      switch ( token.getType()) {
      case 35:
      case 67:
      case 99:
      {
        int oldNameIndex = token.getNameNo();
        // Each token is looked up once by its original index, so swaps such as 1 to 2 and 2 to 1
        // do not chain. Indices missing from the table stay unchanged.
        Integer newNameNo = (Integer)nameTable.get(new Integer(oldNameIndex));
        if (newNameNo != null ) {

          token.changeName(newNameNo.intValue());
        }
      }
      default:
        break;
      }
    }
  }
}
