/*
 * Lays out an fo:retrieve-marker as a placeholder RetrieveMarkerArea that carries the marker class
 * name plus the position and boundary codes decoded in init. doLayout builds that area, or reuses
 * the one kept from a resumed layout, through createAreaObject. It returns the area with status 0
 * and marks the element rendered. createResultStatus reuses a single Status object. Every keep
 * getter returns 0 and every keep setter does nothing.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.RetrieveMarkerArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;

public class FORetrieveMarker extends FOObject implements FOLayoutable {

    /**name of marker class**/
    private String mClassName;
    /**position option**/
    private int mPosition = 0;
    /**boundary for search**/
    private int mBoundary = 1;
    /**
    * For increase of speed, reuses a status object.
    */
    private Status mStatus;

    public void init(FOObject parentObj, SimpleProperties prop)
    {
       super.init(parentObj, prop);
       mStackDir = 0;
       mCanHaveText = true;

       mClassName = prop.getProperty(AttrKey.FO_RETRIEVE_CLASS_NAME);
       String posStr = prop.getProperty(AttrKey.FO_RETRIEVE_POSITION);
       // Position codes: 0 first-starting-within-page, also kept when the property is absent or
       // unknown; 1 first-including-carryover; 2 last-starting-within-page; 3
       // last-ending-within-page.
       if ("first-starting-within-page".equals(posStr)) {
          mPosition = 0;
       } else if ("first-including-carryover".equals(posStr)) {
          mPosition = 1;
       } else if ("last-starting-within-page".equals(posStr)) {
          mPosition = 2;
       } else if ("last-ending-within-page".equals(posStr)) {
          mPosition = 3;
       }

       String boundaryStr = prop.getProperty(AttrKey.FO_RETRIEVE_BOUNDARY);
       // Boundary codes: 0 page, 1 page-sequence (the default when absent or unknown), 2 document.
       if ("page".equals(boundaryStr)) {
          mBoundary = 0;
       } else if ("page-sequence".equals(boundaryStr)) {
          mBoundary = 1;
       } else if ("document".equals(boundaryStr)) {
          mBoundary = 2;
       }
    }

public AreaObject createAreaObject (AreaTree aTree, AreaInfo aInfo, FOProperties prop)
{
   // If resume info already holds a current area, that area is trimmed and reused instead of a new
   // one being built.
   AreaObject ar = mResumeInfo.getCurrentArea();
   if (ar == null) {
     RetrieveMarkerArea rma = new RetrieveMarkerArea(aTree, aInfo, mProperties);
      ar = rma;
      rma.setMarkerInfo(mClassName, mPosition,mBoundary);
   } else {
      ar.removeUnnecessaryChild();
   }
   setCurArea(ar);
   return ar;
}

    public Status doLayout(AreaTree aTree, AreaInfo aInfo)
    {
        AreaObject ar = createAreaObject(aTree, aInfo, mProperties);
        Status finalStatus = createResultStatus((byte) 0, ar);

        // An element that has already finished rendering returns the same status without changing
        // its rendering state.
        if (isFinishedRendering()) {
           return finalStatus;
        }

        setRenderingStatus((byte) 1);
        return finalStatus;
    }

    /** Resets the rendering status of children and area. */
    public void unsetRenderStatus() {
        int len = mChildren.size();
        setRenderingStatus((byte) 0);
        for (int i=0; i<len; i++) {
           FOLayoutable fobj = (FOLayoutable)mChildren.elementAt(i);
           fobj.unsetRenderStatus();
        }
    }

    public byte getKeepWithLine() { return 0; }
    public byte getKeepWithColumn() { return 0; }
    public byte getKeepWithPage() { return 0; }

    public void setKeepWithLine(byte id) {}
    public void setKeepWithColumn(byte id) {}
    public void setKeepWithPage(byte id) {}

    public byte getKeepWithNextLine() { return 0; }
    public byte getKeepWithNextColumn() { return 0; }
    public byte getKeepWithNextPage() { return 0; }

    public void setKeepWithNextLine(byte id) {}
    public void setKeepWithNextColumn(byte id) {}
    public void setKeepWithNextPage(byte id) {}
public
Status createResultStatus(byte status, AreaObject children)
{
  // Created on first use and shared by all calls, so each call overwrites the previous result;
  // callers must read a returned Status before the next call.
  if (mStatus == null) {
    mStatus = new Status();
  }
  mStatus.setStatus(status);
  mStatus.setArea(children);
  // Only status 1 counts toward mLayoutCount; status 0 just records the last status.
  if (status == 1) {
    mLayoutCount++;
  }
  mPageLastStatus = status;
  return mStatus;
}
} // class
