package oracle.xdo.template.fo.elements;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.PageArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;
import oracle.xdo.template.fo.util.Convert;

/**
 *
 * This class corresponds to an xsl:page-sequence formatting object.
 *
 */
public
class FOPageSequence extends FOObject
{
    /**
     * Force-page-count codes are negative. doForcePageCount maps each keyword to one of them and
     * falls back to AUTO for a null or unrecognised value.
     */
    public static final byte AUTO = -1;
    public static final byte EVEN = -2;
    public static final byte ODD = -3;
    public static final byte END_ON_EVEN = -4;
    public static final byte END_ON_ODD = -5;
    public static final byte NO_FORCE = -6;

    /**flag whether this page sequence object has unresolved page reference(page number etc) or not **/
    public boolean mHasUnresolvedRef;
    /**The name of the page-master to use.**/
    private String mMasterReference;
    /** how force the page count ? **/
    private int mForcePageCount;
    /** What kind of page should be used to get a SimplePageMaster **/
    private byte mPageStatus;

    /**
     * Initializes the page sequence and advances the page-sequence index of the area tree.
     *
     */
    public void init(oracle.xdo.template.fo.elements.FOObject parentObj,
                      SimpleProperties prop)
    {
        super.init(parentObj, prop);
        mATree.incrementPageSequenceIndex();
    }

    public void end()
    {
    }

    protected
    Status startLayout(AreaTree aTree)
    {
      // to return status if end of page at end of fo:flow,
      // fo:region-body has more elements.
      // it needs for multiple page sequence.
      Status stat = new Status((byte) 0, (AreaObject)null);

      // initial page number
      String initPageNumOption = mProperties.get(AttrKey.FO_INITIAL_PAGE_NUMBER);
      // An explicit number is stored minus one, so the first calcPageNumber call yields exactly
      // the requested number.
      initPageNumber(initPageNumOption);

      // page status to get SimplePageMaster (first page)
      mPageStatus = 1;

      // how force the page count ?
      mForcePageCount = doForcePageCount( mProperties.get(AttrKey.FO_FORCE_PAGE_COUNT));

      // the name of the page-master to use...
      setMasterReference( mProperties.get(AttrKey.FO_MASTER_REFERENCE));

      // rendering
      PageArea curPage = createNewPage();
      int len = mChildren.size();

      // Each pass lays out the children in order on the current page. A nonzero status from a
      // child that still has elements ends the page and restarts from the first child. The loop
      // ends once a pass finishes with status 0. With no children the pass runs once and only the
      // blank first page is output.
      do {
        for (int i=0; i<len; i++) {
           FOPageLevel fobj = (FOPageLevel)mChildren.elementAt(i);
           stat = fobj.doLayout(aTree, curPage);

           if (stat.getStatus() == 0) {
              // move to next fo:layout... (ex. next fo:flow)
              continue;
           } else if (fobj.hasMoreElements()) {
              // next page....
              aTree.addPageArea(aTree.getCurrentPage());
              aTree.doOutput();
              curPage = createNewPage();
              break;
           } else {
              // this break 2level loop...
              stat.setStatus((byte) 0);
              // The child has nothing left, so the status is cleared to stop the outer do-while as
              // well.
              break;
           }
        } // for loop
      } while (stat.getStatus() != 0);

      // The last page is always added, even when no child placed anything on it.
      aTree.addPageArea(aTree.getCurrentPage());
      aTree.doOutput();

      // Children are discarded after layout, so a second call lays out no content.
      mChildren.removeAllElements();

      return new Status((byte) 0, (AreaObject)null);
    } // void startLayout()
    /** createNewPage **/
    private
    PageArea createNewPage()
    {
      // The parent must be an FORoot, or the cast throws ClassCastException.
      FORoot root = (FORoot)getParent();
      PageArea newPage = null;
      // get values...
      String initPageNumOption = mProperties.get(AttrKey.FO_INITIAL_PAGE_NUMBER);
      String pageId = mProperties.getProperty(AttrKey.FO_ID);
      // calcPageNumber also advances the area tree's page number, so every call uses up one
      // number.
      int initialPageNumber = calcPageNumber(initPageNumOption);

      try {
        FOSimplePageMaster pageM = root.getPageMaster( getMasterReference(), initialPageNumber, mPageStatus);
        newPage = pageM.createPageArea(mATree, pageId, null, null, null, null, null);
        mATree.initNewPage(newPage);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
          Logger.log(this, e);
      }

      StringBuffer debug = new StringBuffer(" Rendering page [");
      debug.append( initialPageNumber );
      debug.append(']');
      Logger.log(debug.toString(), Logger.STATEMENT);

      // following pages use the normal page status
      mPageStatus = 0;

      return newPage;
    } // createNewPage

    /** initPageNumber **/
    private
    void initPageNumber(String valStr)
    {
      int retVal = 0;

	  if(valStr == null)
		  valStr="auto";

      if (!valStr.equalsIgnoreCase("auto") &&
          !valStr.equalsIgnoreCase("auto-odd") &&
          !valStr.equalsIgnoreCase("auto-even")) {
           // For example, "5" stores 4, and the first page then gets number 5.
           retVal = Convert.convertInt(valStr) - 1;
           mATree.setCurPageNumber(retVal);
      }

      return;
    } // initPageNumber

    private
    int calcPageNumber(String valStr)
    {
      int retVal=0;

	  if (valStr == null)
		  valStr="auto";

      // With auto-odd, current 4 gives 5. Current 5 gives 6, which becomes 7. Auto-even works the
      // opposite way.
      if (valStr.equalsIgnoreCase("auto")) {
        retVal = mATree.getCurPageNumber()+1;
      } else if (valStr.equalsIgnoreCase("auto-odd")) {
        retVal = mATree.getCurPageNumber()+1;
        if (retVal % 2 == 0) {
           retVal += 1;
        }
      } else if (valStr.equalsIgnoreCase("auto-even")) {
        retVal = mATree.getCurPageNumber()+1;
        if (retVal % 2 == 1) {
           retVal += 1;
        }
      } else {
        // A numeric option was already applied by initPageNumber, so this is just the next number.
        retVal = mATree.getCurPageNumber() + 1; /*  Otherwise its a number */
      }

      // Stored back so the following page continues from this number.
      mATree.setCurPageNumber(retVal);

      return retVal;
    } // calcPageNumber

    /** doForcePageCount **/
    private
    int doForcePageCount ( String valStr )
    {
      int retVal = AUTO;

	  if (valStr == null)
		  valStr="auto";
      if (valStr.equalsIgnoreCase("auto")) {
        retVal = AUTO;
      } else if (valStr.equalsIgnoreCase("even")) {
        retVal = EVEN;
      } else if (valStr.equalsIgnoreCase("odd")) {
        retVal = ODD;
      } else if (valStr.equalsIgnoreCase("end-on-even")) {
        retVal = END_ON_EVEN;
      } else if (valStr.equalsIgnoreCase("end-on-odd")) {
        retVal = END_ON_ODD;
      } else if (valStr.equalsIgnoreCase("no-force")) {
        retVal = NO_FORCE;
      }

      return retVal;
    } // doForcePageCount

    /**
     * Return the master reference.
     */
    private
    String getMasterReference() { return mMasterReference; }

    /**
     * Set the master reference.
     */
    private void setMasterReference (String masterReference)
    {
        mMasterReference = masterReference;
    }
} // class
