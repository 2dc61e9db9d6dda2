/*
 * Gathers the text inside an fo:title and gives it to the area tree as the document title; it
 * makes no areas. searchText walks the subtree depth first and appends the character data of each
 * FOPCData node in document order.
 */
package oracle.xdo.template.fo.elements;

import java.util.Vector;

import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.PageArea;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;

public class FOTitle extends FOObject implements FOPageLevel {

    /**
    * Initializes a title for a fo:page-sequence object.
    */
    public void init(FOObject parentObj, SimpleProperties prop) {
        super.init(parentObj, prop);
        mStackDir = 0;
        mCanHaveText = true;
    }

    public Status doLayout(AreaTree aTree, PageArea pa) {

       StringBuffer sbuf = new StringBuffer();
       searchText(this, sbuf);
       aTree.setTitle(sbuf.toString());

       return new Status((byte) 0, (Vector)null);
    }

    // search all texts
    private void searchText( FOObject fobj, StringBuffer sbuf ){
      // Text nodes are treated as leaves, so their children are not visited.
      if( fobj instanceof FOPCData ) {
        sbuf.append(((FOPCData)fobj).mCDATA);
        return;
      } else {
        int len = fobj.mChildren.size();
        for(int i=0;i<len;i++){
          searchText( (FOObject)fobj.mChildren.elementAt(i), sbuf );
        }
      }
    }

    /**
     * Reports no pending content, so the page-sequence loop never asks for a new page because of
     * the title.
     */
    public boolean hasMoreElements() {
      return false;
    }

    /** Do nothing. */
    public void unsetRenderStatus() {
    }

    /** Do nothing. */
    public void removeRenderedElement() {
    }
}
