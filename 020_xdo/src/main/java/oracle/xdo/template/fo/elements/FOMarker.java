/*
 * Keeps a marker's class name and, instead of producing areas, registers itself with its parent
 * when laid out; undoing the render removes it from the parent and from the area tree's marker
 * list. All keep getters return 0 and the setters ignore their input, so markers never add keep
 * constraints. createResultStatus builds a new Status on each call, so results are not shared
 * between calls.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.datatype.Status;

public class FOMarker extends FOObject implements FOLayoutable
{
    public FOMarker()
    {
    }

    /**
     * Read at init from the marker-class-name property.
     */
    private String mClassName;

    public void init(FOObject parentObj, SimpleProperties prop)
    {
        super.init(parentObj, prop);
        mCanHaveText = true;
        mStackDir = 1;
        mClassName = prop.getProperty(AttrKey.FO_MARKER_CLASS_NAME);
    }

    public final String getClassName()
    {
        return mClassName;
    }

    public final void setMarkerPosition(int pos)
    {
        mATree.getMarkers().addMarker(this, pos);
    }

    public final void undoMarker()
    {
        mATree.getMarkers().undoMarker(this);
    }
    
    /**
     * Markers produce no area of their own.
     */
    public AreaObject createAreaObject(AreaTree aTree, AreaInfo aInfo, FOProperties prop) { return null; }

    public Status doLayout(AreaTree aTree, AreaInfo aInfo)
    {
        // The rendered check keeps a marker from being added to its parent twice on later passes.
        if (isFinishedRendering())
        {
            return createResultStatus((byte) 0, null);
        }

        // Layout only records the marker with its parent and always reports status 0 with no area.
        mParent.addMarker(this);
        setRenderingStatus((byte) 1);
        return createResultStatus((byte) 0, null);
    }

    /**
     * Reverses doLayout: the marker is removed from its parent, marked unrendered so the next
     * layout adds it again, and then removed from the tree's marker list.
     */
    public void unsetRenderStatus()
    {
        mParent.delMarker(this);
        setRenderingStatus((byte) 0);
        undoMarker();
    }

    public byte getKeepWithLine()
    {
        return 0;
    }

    public byte getKeepWithColumn()
    {
        return 0;
    }

    public byte getKeepWithPage()
    {
        return 0;
    }

    public void setKeepWithLine(byte id)
    {
        return;
    }

    public void setKeepWithColumn(byte id)
    {
        return;
    }

    public void setKeepWithPage(byte id)
    {
        return;
    }

    public byte getKeepWithNextLine()
    {
        return 0;
    }

    public byte getKeepWithNextColumn()
    {
        return 0;
    }

    public byte getKeepWithNextPage()
    {
        return 0;
    }

    public void setKeepWithNextLine(byte id)
    {
        return;
    }

    public void setKeepWithNextColumn(byte id)
    {
        return;
    }

    public void setKeepWithNextPage(byte id)
    {
        return;
    }
    
    public Status createResultStatus(byte status, AreaObject children)
    {
        Status myStatus = new Status();
        myStatus.setStatus(status);
        myStatus.setArea(children);
        if (status == 1) mLayoutCount++;
        mPageLastStatus = status;
        return myStatus;
    }
}
