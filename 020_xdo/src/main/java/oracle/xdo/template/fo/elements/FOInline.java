/*
 * Lays out an inline formatting object by placing its children, in order, into one inline area and
 * returning a Status whose code is 0 when every child finished and nonzero when layout stopped
 * early. The public doLayout resumes or creates that area through createAreaObject, and the
 * protected doLayout walks the children, grouping the areas that follow a tab so performTabShift2
 * can shift them. It returns early when a child stops or when a block child follows existing
 * content. Keep-together and keep-with-next strengths are read from the properties at init by
 * FOBlockLevel helpers. createResultStatus reuses one Status per instance, so each call overwrites
 * the previous result.
 */
package oracle.xdo.template.fo.elements;

import java.util.Vector;

import oracle.xdo.generator.pseudo.FlowRTFGenerator;
import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.GlyphArea;
import oracle.xdo.template.fo.area.InlineArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;
import oracle.xdo.template.fo.elements.xdofo.XDOFOTab;

public class FOInline extends FOObject  implements FOLayoutable {
    public FOInline()
    {
    }

    public static final byte KEEP_AUTO = 0;
    public static final byte KEEP_ALWAYS = -1;

    protected byte mKeepTogetherLine;
    protected byte mKeepTogetherColumn;
    protected byte mKeepTogetherPage;
    protected byte mKeepWithNextLine;
    protected byte mKeepWithNextColumn;
    protected byte mKeepWithNextPage;

    protected Status mStatus;

    /**
     * super.init runs first so the inherited state is set before the keep properties are read from
     * prop; stack direction 0 and mCanHaveText mark this object as an inline that can hold text.
     */
    public void init(FOObject parentObj, SimpleProperties prop)
    {
        super.init(parentObj, prop);
        mStackDir = 0;
        mCanHaveText = true;
        setKeepTogether(prop);
        setKeepWithNext(prop);
    }

    public Status doLayout(AreaTree aTree, AreaInfo aInfo)
    {
        // An object already fully rendered on an earlier pass returns status 0 with no area, so
        // the caller adds nothing for it.
        if (isFinishedRendering())
        {
            return createResultStatus((byte) 0, (AreaObject) null);
        }

        AreaObject curArea = createAreaObject(aTree, aInfo, mProperties);

        updatePredefinedLength(curArea, aInfo);

        return doLayout(aTree, curArea);
    }

    /**
     * Walks up the parents and checks at most prnCount block-level ancestors, passing other
     * parents without counting them; for example, with prnCount 2 and parents inline, block(0),
     * block(1), both blocks are checked and true is returned at the second.
     */
    protected boolean parentsHasBreakBeforePage(int prnCount){
        boolean result = false;
        FOObject foParent = mParent;

        while (foParent != null && prnCount > 0) {
            if (foParent instanceof FOBlockLevel) {
                prnCount--;
                FOBlockLevel foBlock = (FOBlockLevel) foParent;
                if (foBlock.mBeforeBreakOriginal == 1) {
                    return true;
                }
            }
            foParent = foParent.mParent;
        }

        return result;
    }
    protected Status doLayout(AreaTree aTree, AreaObject curArea)
    {   
        // previousTab is the last tab that finished with status 0; tabbedArea collects the area
        // lists of the children after it until the next shift.
        XDOFOTab previousTab = null;
        Vector tabbedArea = new Vector();

        int limit = mChildren.size();
        for (int i=0; i<limit; i++)
        {
            FOLayoutable fobj = (FOLayoutable) mChildren.elementAt(i);
            Status prevStatus;

            AreaInfo currentInfo = curArea.getAvailableAreaInfo(fobj.getStackDir());
            // A block child cannot share the inline area with content already placed, so the area
            // so far is closed and returned with status 3.
            if (fobj instanceof FOBlock) {
                if (!curArea.mChildren.isEmpty()) {
                    // Now this inline area can't be processed any more.
                    curArea.updateRectangle(mStackDir);
                    return new Status((byte) 3, curArea);
                } else {
                    // When the area is still empty, the block is laid out directly and its own
                    // areas are returned in place of curArea.
                    prevStatus = fobj.doLayout(aTree, currentInfo);
                    if ((prevStatus.mStatus != 0) || !prevStatus.mAreaList.isEmpty()) {
                        // A finished block that is not the last child is reported as status 3, so
                        // the caller comes back for the remaining children; the last child's
                        // status is passed through unchanged.
                        if ((i != limit - 1) && (prevStatus.mStatus == 0)) {
                            return new Status((byte) 3, prevStatus.mAreaList);
                        } else {
                            return prevStatus;
                        }
                    }
                    // A block that finished with status 0 and produced no areas is skipped.
                    continue;
                }
            }
            prevStatus = fobj.doLayout(aTree, currentInfo);
            // A finished tab first shifts the group collected after the previous tab, then becomes
            // the anchor of a new group.
            if ((prevStatus.mStatus == 0) && (fobj instanceof XDOFOTab)) {
                performTabShift2(previousTab, tabbedArea, currentInfo);
                previousTab = (XDOFOTab)fobj;
            } else if (previousTab != null){
                tabbedArea.add(prevStatus.mAreaList);       // generated area
            }

            // The group is flushed when a child stops, at the last child, or before the next tab
            // starts a new group.
            if ((prevStatus.mStatus != 0) || (i >= limit - 1) || (mChildren.elementAt(i+1) instanceof XDOFOTab)){
                performTabShift2(previousTab, tabbedArea, currentInfo);
                previousTab = null;
            }

            if (chunkEndCheck(prevStatus, fobj, curArea)) // break of page or column or line
            {
                return createResultStatus(prevStatus.mStatus, curArea);
            }

            // Areas rejected by FOBlock.statusCheck are not added; instead the child and all its
            // descendants are reset to unrendered and the ids of the rejected areas are cleared.
            if (statusCheck(prevStatus, fobj))
            {
                curArea.addChild(aTree.mIdMgr, prevStatus.mAreaList);
            }
            else
            {
                // Should undo this layout process completely
                fobj.unsetRenderStatus();
                int size = prevStatus.mAreaList.size();
                for (int j = 0; j < size; j++) {
                    AreaObject areaObj = (AreaObject) prevStatus.mAreaList.elementAt(j);
                    areaObj.clearId(aTree);
                }
            }

            // A nonzero status ends this pass with the area sized to what fits; the remaining
            // children are left for a later call.
            if (prevStatus.mStatus != 0) {
                curArea.updateRectangle(mStackDir);
                return createResultStatus(prevStatus.mStatus, curArea);
            }
        }

        // When the tree's flag is on and the generator is a FlowRTFGenerator, a childless plain
        // FOInline with font family and size set still gets an empty glyph, so its font properties
        // reach the output; getClass().equals excludes subclasses such as FOLeader.
        if (aTree.mKeepEmptyInline && (limit == 0) &&
            (mProperties.getProperty(AttrKey.FO_FONT_FAMILY) != null) &&
            (mProperties.getProperty(AttrKey.FO_FONT_SIZE) != null) &&
            getClass().equals(FOInline.class) &&
            aTree.mGenerator instanceof FlowRTFGenerator) {

            AreaInfo currentInfo = curArea.getAvailableAreaInfo(mStackDir);
            GlyphArea glyph = new GlyphArea(aTree, currentInfo, mProperties);
            glyph.setData("");
            glyph.updateRectangle();
            curArea.addChild(aTree.mIdMgr, glyph);
        }
        
        // The object is marked rendered only after every child finished; the rectangle is then
        // sized and the keep-with-next values of the child areas are carried up to this object.
        setRenderingStatus((byte) 1);

        curArea.updateRectangle(mStackDir);

        FOBlock.transferKeepWithNextFromChildArea(this, curArea);

        return createResultStatus((byte) 0, curArea);
    }

    public AreaObject createAreaObject(AreaTree aTree, AreaInfo aInfo, FOProperties p)
    {
        // Reuses the area held in mResumeInfo from an earlier partial layout and prunes it with
        // removeUnnecessaryChild; otherwise a new InlineArea is built from mProperties.
        AreaObject area = mResumeInfo.getCurrentArea();
        if (area == null)
        {
            area = new InlineArea(aTree, aInfo, mProperties);
        }
        else
        {
            area.removeUnnecessaryChild();
        }

        setCurArea(area);
        return area;
    }

    /**
     * Resets this object and, recursively, every descendant, so all of them are laid out again; a
     * null child list ends the recursion.
     */
    public void unsetRenderStatus()
    {
        setRenderingStatus((byte) 0);
        if (mChildren == null) return;

        int len = mChildren.size();
        for (int i=0; i<len; i++)
        {
            FOLayoutable fobj = (FOLayoutable) mChildren.elementAt(i);
            fobj.unsetRenderStatus();
        }
    }

    protected void setKeepTogether(SimpleProperties prop)
    {
        FOBlockLevel.setKeepTogether(this, prop);
    }

    public final byte getKeepWithLine()
    {
        return mKeepTogetherLine;
    }

    public final byte getKeepWithColumn()
    {
        return mKeepTogetherColumn;
    }

    public final byte getKeepWithPage()
    {
        return mKeepTogetherPage;
    }

    public final void setKeepWithLine(byte id)
    {
        mKeepTogetherLine = id;
    }

    public final void setKeepWithColumn(byte id)
    {
        mKeepTogetherColumn = id;
    }

    public final void setKeepWithPage(byte id)
    {
        mKeepTogetherPage = id;
    }

    public final byte getKeepWithNextLine()
    {
        return mKeepWithNextLine;
    }

    public final byte getKeepWithNextColumn()
    {
        return mKeepWithNextColumn;
    }

    public final byte getKeepWithNextPage()
    {
        return mKeepWithNextPage;
    }

    public final void setKeepWithNextLine(byte id)
    {
        mKeepWithNextLine = id;
    }

    public final void setKeepWithNextColumn(byte id)
    {
        mKeepWithNextColumn = id;
    }

    public final void setKeepWithNextPage(byte id)
    {
        mKeepWithNextPage = id;
    }

    protected void setKeepWithNext(SimpleProperties prop)
    {
        FOBlockLevel.setKeepWithNext(this, prop);
    }

    protected boolean statusCheck(Status status, FOLayoutable fobj) {
        return FOBlock.statusCheck(status, fobj);
    }

    /**
     * Status 1 increments mLayoutCount, and mPageLastStatus records the latest code; callers must
     * read the returned Status before the next call reuses it.
     */
    public Status createResultStatus(byte status, AreaObject child)
    {
        if (mStatus == null) mStatus = new Status();
        mStatus.setStatus(status);
        mStatus.setArea(child);
        if (status == 1) mLayoutCount++;
        mPageLastStatus = status;
        return mStatus;
    }
}
