/*
 * Holds one conditional page master choice. init reads page-position, odd-or-even and
 * blank-or-not-blank into byte codes, and getPageReference tests a page against them, returning
 * this object when at least one test accepts and null otherwise. An absent attribute becomes
 * NOT_DEFINED (0), which no check method accepts, while an unrecognized value becomes the matching
 * *_ANY code. getMasterReference gives the name of the page master to use.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;

/**
 * The class abstracts <fo:conditional-page-master-reference>.
 */

public final class FOConditionalPageMasterReference extends FOObject 
  implements FoPageReference {

  /* constants */

  private static final byte NOT_DEFINED = 0;

  // page position
  private static final byte PAGE_FIRST = 1;
  private static final byte PAGE_LAST = 2;
  private static final byte PAGE_REST = 3;
  private static final byte PAGE_ANY = 4;
  private static final byte PAGE_ONLY = 5;

  // odd-even

  private static final byte EVENODD_EVEN = 1;
  private static final byte EVENODD_ODD = 2;
  private static final byte EVENODD_ANY = 3;

  // blank or not

  private static final byte BLANK_BLANK = 1;
  private static final byte BLANK_NOTBLANK = 2;
  private static final byte BLANK_ANY = 3;

  /* member fields */

  String mMasterReference;
  byte mPagePos;
  byte mOddEven;
  byte mBlankOrNot;

  /* methods */

  @Override
  public void init(FOObject parentObj, SimpleProperties prop) {
    // The object is a leaf that keeps no properties or children. Every attribute it needs is
    // copied out of prop into fields after the attribute sets are expanded.
    mATree = parentObj.mATree;
    // just expand attribute sets.
    expandAttributeSet(prop,false);
    mProperties = null;              // close reference to the properties

    mChildren = null;
    setParent(parentObj);
    parentObj.addChild(this);

    // Null when master-reference is absent.
    mMasterReference = prop.getProperty(AttrKey.FO_MASTER_REFERENCE);
    mPagePos = getPagePos(prop.getProperty(AttrKey.FO_PAGE_POSITION));
    mOddEven = getOddEven(prop.getProperty(AttrKey.FO_ODD_OR_EVEN));
    mBlankOrNot = getBlankOrNot(prop.getProperty(AttrKey.FO_BLANK_OR_NOT_BLANK));

  }

  /**
   * Returns this page master reference if any of its conditions
   * accepts the given page, otherwise null.
   * @param pageNumber page number 
   * @param positionInSequence position in the page sequence
   */

  public FoPageReference getPageReference(int pageNumber,
					  byte positionInSequence) {
    // Null is returned only when all three checks reject. For example, page-position="rest" makes
    // checkPagePos accept every page, so such a reference matches whatever the parity or blank
    // code.
    if ((checkPagePos(pageNumber,positionInSequence) == false)
	&& (checkOddEven(pageNumber,positionInSequence) == false)
	&& (checkBlankOrNot(pageNumber,positionInSequence) == false)) {
      return null;
    }
    else {
      return this;
    }
  }

   /**
   * do nothing
   */

  public void cancelPageReference() {
    // do nothing.
  }

  /**
   * gets the reference to the simple-page-master of this reference
   */

  public String getMasterReference() {
    return mMasterReference;
  }

  /**
   * do nothing
   */

  public void reset() {
    // do nothing
  }

  /**
   * check if this conditional page reference has the last page reference.
   */
   
  public boolean hasLastPageMaster() {
    // True only for page-position "last" or "only".
    return ((mPagePos == PAGE_LAST) || (mPagePos == PAGE_ONLY));
  }

  /**
   * converts the page-position value
   */

  private byte getPagePos(String posStr) {
    byte result = NOT_DEFINED;
    if (posStr == null) {
      result =  NOT_DEFINED;
    }
    else if (posStr.equalsIgnoreCase("first")) {
      result = PAGE_FIRST;
    }
    else if (posStr.equalsIgnoreCase("last")) {
      result = PAGE_LAST;
    }
    else if (posStr.equalsIgnoreCase("rest")) {
      result = PAGE_REST;
    }
    else if (posStr.equalsIgnoreCase("only")) {
      result = PAGE_ONLY;
    }
    else {
      // Any other text, including "any", becomes PAGE_ANY.
      result =  PAGE_ANY;
    }
    return result;
  }

  private boolean checkPagePos(int pageNum, byte stat) {
    // PAGE_ONLY accepts only code 3, PAGE_FIRST accepts 1 or 3, and PAGE_LAST accepts 2 or 3.
    // PAGE_ANY and PAGE_REST accept every code, and NOT_DEFINED accepts none.
    if (mPagePos == PAGE_ANY) {
      return true;
    }
    else if ((mPagePos == PAGE_ONLY) && (stat == 3)) {
      return true;
    }
    else if ((mPagePos == PAGE_FIRST) 
	     && ((stat == 1)
		 || (stat == 3))) {
      return true;
    }
    else if ((mPagePos == PAGE_LAST) 
	     && ((stat == 2)
		 || (stat == 3))) {
      return true;
    }
    else if (mPagePos == PAGE_REST) {
      return true;
    }
    else {
      return false;
    }
  }

  private byte getOddEven(String oddStr) {
    byte result = NOT_DEFINED;
    if (oddStr == null) {
      result =  NOT_DEFINED;
    }
    else if (oddStr.equalsIgnoreCase("even")) {
      result = EVENODD_EVEN;
    }
    else if (oddStr.equalsIgnoreCase("odd")) {
      result = EVENODD_ODD;
    }
    else {
      result =  EVENODD_ANY;
    }
    return result;
  }

  private boolean checkOddEven(int pageNum, byte stat) {
    // Parity comes from pageNum % 2: page 7 gives 1 and matches "odd", and page 8 gives 0 and
    // matches "even". EVENODD_ANY and NOT_DEFINED never match, and a negative odd number yields
    // -1, which matches neither.
    if (((pageNum%2 == 0) && (mOddEven == EVENODD_EVEN))
	|| ((pageNum%2 == 1) && (mOddEven == EVENODD_ODD))) {
      return true;
    }
    else {
      return false;
    }
  }

  private byte getBlankOrNot(String blnkStr) {
    byte result = NOT_DEFINED;
    if (blnkStr == null) {
      result =  NOT_DEFINED;
    }
    else if (blnkStr.equalsIgnoreCase("blank")) {
      result = BLANK_BLANK;
    }
    else if (blnkStr.equalsIgnoreCase("not-blank")) {
      result = BLANK_NOTBLANK;
    }
    else {
      result =  BLANK_ANY;
    }
    return result;
  }

  private boolean checkBlankOrNot(int pageNum, byte stat) {
    // Only code 4 with "blank" or code 8 with "not-blank" matches. BLANK_ANY and NOT_DEFINED
    // reject every code, and pageNum is not used.
    if (((mBlankOrNot == BLANK_BLANK) && (stat == 4))
	|| ((mBlankOrNot == BLANK_NOTBLANK) && (stat == 8))) {
      return true;
    }
    else {
      return false;
    }
  }

}
