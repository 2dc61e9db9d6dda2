/*
 * Shared base for block-level formatting objects. It parses the break-before/after, span,
 * keep-together and keep-with-next attributes into byte fields, and builds the Status that each
 * doLayout override returns. Break values are stored as the BREAK_* codes. Keep values are 0 for
 * none, -1 for "always", or an integer strength cast to a byte. Subclasses call the set*Info and
 * setKeep* methods while initializing from properties, then end layout through createResultStatus,
 * which reuses one Status per object and updates the layout counters.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.RegionArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;
import oracle.xdo.template.fo.util.Convert;

/**
 *  The class abstracts the blocklevel styling formatting object.
 *  The class has common method and fields which are used in
 *  the block level template element.
 */
public abstract class FOBlockLevel extends FOObject implements FOLayoutable {
  
  /* keep-together line/column/page */
  protected byte mKeepTogetherLine;
  protected byte mKeepTogetherColumn;
  protected byte mKeepTogetherPage;

  /* keep-with-next line/column/page */
  protected byte mKeepWithNextLine;
  protected byte mKeepWithNextColumn;
  protected byte mKeepWithNextPage;

  /**
   * BREAK_AUTO is 0, so an object whose break fields were never set already reads as having no
   * forced break.
   */
  public final static byte BREAK_AUTO      =  0;
  public final static byte BREAK_PAGE      =  1;
  public final static byte BREAK_COLUMN    =  2;
  public final static byte BREAK_EVEN_PAGE =  3;
  public final static byte BREAK_ODD_PAGE  =  4;

  /**
   * Layout code may reset mBeforeBreak to 0 once the break has been returned, as FOBlockContainer
   * does, so the parsed value is also kept in mBeforeBreakOriginal.
   */
  protected byte mBeforeBreak;
  protected byte mBeforeBreakOriginal;
  protected byte mAfterBreak;

  /**
   * A single result object, created lazily by createResultStatus. Every call overwrites it, so a
   * caller must read it before this object lays out again.
   */
  protected Status mStatus;

  /**
   * Layout FO over aArea
   * @param aArea   specifies location of area
   */
 public abstract Status doLayout(AreaTree aTree, RegionArea aArea);

  /**
   * Layout block FO over aInfo
   * @param aInfo   location information for the area
   */
  public abstract Status doLayout(AreaTree aTree, AreaInfo aInfo);

  /**
   * Reset rendering status for this block and its children
   */
  public void unsetRenderStatus() {
    // Clears this object's rendering status first, then recurses into each child so the whole
    // subtree can be laid out again. Every child must implement FOLayoutable or the cast throws.
    int len = mChildren.size();

    setRenderingStatus((byte) 0);
    for (int i = 0; i < len; i++) {
      FOLayoutable fobj = (FOLayoutable) mChildren.elementAt(i);
      fobj.unsetRenderStatus();
    }
  }

  /**
   * set break-before information
   * @param prop     common attibutes
   */
  public void setBreakBeforeInfo(SimpleProperties prop) {

    // check break-before
    mBeforeBreak = getBreakInfo(prop.getProperty(AttrKey.FO_BREAK_BEFORE));

    // check page-break-before
    if (mBeforeBreak == BREAK_AUTO) {
      // break-before wins whenever it names a break. page-break-before is only consulted when
      // break-before is absent or unrecognized, so page-break-before="always" yields BREAK_PAGE
      // only if break-before resolved to BREAK_AUTO.
      mBeforeBreak = getPageBreakInfo(prop.getProperty(AttrKey.FO_PAGE_BREAK_BEFORE));
    }
    
    mBeforeBreakOriginal = mBeforeBreak;
      
  }

  /**
   * set break-after information
   * @param prop     common attibutes
   */
  public void setBreakAfterInfo(SimpleProperties prop) {

    // check break-after 
    mAfterBreak = getBreakInfo(prop.getProperty(AttrKey.FO_BREAK_AFTER));

    // check page-break-after
    if (mAfterBreak == BREAK_AUTO) {
      // Same precedence as for break-before: page-break-after only fills in when break-after
      // resolved to BREAK_AUTO.
      mAfterBreak = getPageBreakInfo(prop.getProperty(AttrKey.FO_PAGE_BREAK_AFTER));
    }
  }

  /**
   * get page-break info
   * @param breakInfo  break information
   */
  public byte getPageBreakInfo(String breakInfo) {
    if (breakInfo == null) return BREAK_AUTO;

    // Matching ignores case. "left" maps to BREAK_EVEN_PAGE and "right" to BREAK_ODD_PAGE, while
    // "avoid" and any unrecognized value fall through to BREAK_AUTO.
    if (breakInfo.equalsIgnoreCase("always"))
      return BREAK_PAGE;
    else if (breakInfo.equalsIgnoreCase("left"))
      return BREAK_EVEN_PAGE;
    else if (breakInfo.equalsIgnoreCase("right"))
      return BREAK_ODD_PAGE;
    else if (breakInfo.equalsIgnoreCase("avoid"))
      return BREAK_AUTO;

    return BREAK_AUTO;


  }

  /**
   * get break info
   * @param breakInfo  break information
   */
  public byte getBreakInfo(String breakInfo) {
    if (breakInfo == null) return BREAK_AUTO;

    // Only "page", "column", "even-page" and "odd-page" force a break, compared
    // case-insensitively; "auto" and anything else give BREAK_AUTO.
    if (breakInfo.equalsIgnoreCase("page"))
      return BREAK_PAGE;
    else if (breakInfo.equalsIgnoreCase("column"))
      return BREAK_COLUMN;
    else if (breakInfo.equalsIgnoreCase("even-page"))
      return BREAK_EVEN_PAGE;
    else if (breakInfo.equalsIgnoreCase("odd-page"))
      return BREAK_ODD_PAGE;

    return BREAK_AUTO;
  }

  /**
   * get span information
   */
  protected boolean getSpanInfo()
  {
    // An absent span defaults to "none", so only an explicit "all", in any case, makes this true.
    String valStr = mProperties.getProperty(AttrKey.FO_SPAN,"none");
    if(valStr.equalsIgnoreCase("all")) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
  //
  // The following methods are used to set keep-together and keep-with-next.
  //
  **/

  public byte getKeepWithLine() {
    // These accessors read and write the keep-together fields even though their names say
    // KeepWith. The keep-with-next fields have their own final accessors below.
    return mKeepTogetherLine;
  }

  public byte getKeepWithColumn() {
    return mKeepTogetherColumn;
  }

  public byte getKeepWithPage() {
    return mKeepTogetherPage;
  }

  public void setKeepWithLine(byte id) {
    mKeepTogetherLine = id;
  }

  public void setKeepWithColumn(byte id) {
    mKeepTogetherColumn = id;
  }

  public void setKeepWithPage(byte id) {
    mKeepTogetherPage = id;
  }

  /**
   * getter/setter for keep-with-next
   */
  public final byte getKeepWithNextLine() {
     return mKeepWithNextLine;
  }

  public final byte getKeepWithNextColumn() {
     return mKeepWithNextColumn;
  }

  public final byte getKeepWithNextPage() {
     return mKeepWithNextPage;
  }

  public final void setKeepWithNextLine(byte id) {
     mKeepWithNextLine = id;
  }

  public final void setKeepWithNextColumn(byte id) {
     mKeepWithNextColumn = id;
  }

  public final void setKeepWithNextPage(byte id) {
     mKeepWithNextPage = id;
  }


  protected void setKeepTogether(SimpleProperties prop) {
    setKeepTogether(this,prop);
  }

  /**
   * get keep-together information which was set in the time of
   * instanciattion. 
   */
  static void setKeepTogether(FOLayoutable obj, SimpleProperties prop) {
    // set 0 as default. 
    obj.setKeepWithLine((byte)0);
    obj.setKeepWithColumn((byte)0);
    obj.setKeepWithPage((byte)0);

    // Resolution runs from general to specific. keep-together sets all three components, then each
    // within-line, within-column and within-page property overrides only its own component. For
    // keep-together="5" with keep-together.within-page="always", line and column end at 5 and page
    // at -1.
    String valStr = prop.getProperty(AttrKey.FO_KEEP_TOGETHER);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithLine((byte)-1);
        obj.setKeepWithColumn((byte)-1);
        obj.setKeepWithPage((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        // The parsed integer is narrowed to a byte, which keeps its low 8 bits, so "300" becomes
        // 44. A result of 0 skips the setters.
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithLine(val);
          obj.setKeepWithColumn(val);
          obj.setKeepWithPage(val);
        }
      }
    }

    valStr = prop.getProperty(AttrKey.FO_KEEP_TOGETHER_WITHIN_LINE);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithLine((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        // A within-line value of 0, like "auto" or an absent property, leaves whatever
        // keep-together already set for the line component.
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithLine(val);
        }
      }
    }

    valStr = prop.getProperty(AttrKey.FO_KEEP_TOGETHER_WITHIN_COLUMN);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithColumn((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithColumn(val);
        }
      }
    }

    valStr = prop.getProperty(AttrKey.FO_KEEP_TOGETHER_WITHIN_PAGE);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithPage((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithPage(val);
        }
      }
    }

  }

  /**
   * get keep-with-next information for this FO.
   */
  protected void setKeepWithNext(SimpleProperties prop) {
    setKeepWithNext(this, prop);
  }

  /**
   * get keep-with-next information for this FO.
   */
  static void setKeepWithNext(FOLayoutable obj, SimpleProperties prop) {
    // set 0 as default. 
    obj.setKeepWithNextLine((byte)0);
    obj.setKeepWithNextColumn((byte)0);
    obj.setKeepWithNextPage((byte)0);

    // Same general-then-specific order as keep-together: keep-with-next fills all three
    // components, and each within-* property then overrides one of them.
    String valStr = prop.getProperty(AttrKey.FO_KEEP_WITH_NEXT);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithNextLine((byte)-1);
        obj.setKeepWithNextColumn((byte)-1);
        obj.setKeepWithNextPage((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithNextLine(val);
          obj.setKeepWithNextColumn(val);
          obj.setKeepWithNextPage(val);
        }
      }
    }

    valStr = prop.getProperty(AttrKey.FO_KEEP_WITH_NEXT_WITHIN_LINE);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithNextLine((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithNextLine(val);
        }
      }
    }

    valStr = prop.getProperty(AttrKey.FO_KEEP_WITH_NEXT_WITHIN_COLUMN);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithNextColumn((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithNextColumn(val);
        }
      }
    }

    valStr = prop.getProperty(AttrKey.FO_KEEP_WITH_NEXT_WITHIN_PAGE);
    if (valStr != null) {
      if (valStr.equalsIgnoreCase("always")) {
        obj.setKeepWithNextPage((byte)-1);
      }
      else if (!valStr.equalsIgnoreCase("auto")) {
        byte val = (byte) Convert.convertInt(valStr);
        if (val != 0) {
          obj.setKeepWithNextPage(val);
        }
      }
    }

  }

  /**
  //
  // end of setting methods for 'keep-together' and 'keep-with-next'
  //
  **/

  /**
   * To reduce the creation of the status, this method is used.
   * @param   status status code
   * @param   child  the area produced by the layout
   */
  public Status createResultStatus(byte status, AreaObject child) {
    // The Status is created once and then mutated, so two results from the same object are the
    // same instance.
    if (mStatus == null) mStatus = new Status();
    mStatus.setStatus(status);
    mStatus.setArea(child);
    // Status 1 adds one to mLayoutCount. Status 0 with a non-null area clears that area's resume
    // flag. No other code changes either of these.
    if (status == 1) {
      // if status is layout count error, just increment it.
      mLayoutCount++;
    }
    else if (status == 0 && child != null) {
      child.removeResumeFlag();
    }
    // Every call records its code in mPageLastStatus, whatever the code is.
    mPageLastStatus = status;
    return mStatus;
  }

}
