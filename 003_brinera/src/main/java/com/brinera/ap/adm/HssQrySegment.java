/*
 * Represents one segment of a query as an ordered list of member selections, called layers,
 * indexed by nesting level. Each change to the layers first notifies the cube view that is the
 * grandparent of the segment, reached through its parent composite object.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySegment;

public class HssQrySegment extends HssNamedObject implements IAPQrySegment
{
    protected HssQryMemberSelectionCollection m_memberSelectionCollection;

    public HssQrySegment(HssConnSessionWrapper session) throws APException
    {
        super(session);
        m_memberSelectionCollection =
                new HssQryMemberSelectionCollection(this, getSession());
    }

    /**
     * Returns null when the stored layer is not an IAPQryMemberSelection.
     */
    public IAPQryMemberSelection getLayer(int nestingLevel) throws APException
    {
        Object retObj = m_memberSelectionCollection.getAt(nestingLevel);
        if (retObj instanceof IAPQryMemberSelection)
            return (IAPQryMemberSelection) retObj;
        else
            return null;
    }

    public Object getLayerAsObject(int nestingLevel) throws APException
    {
        return m_memberSelectionCollection.getAt(nestingLevel);
    }

    public int getLayerCount()
    {
        return m_memberSelectionCollection.getCount();
    }

    /**
     * When nestingLevel is past the end, empty selections fill the gap first. With 1 layer and
     * nestingLevel 3, empty layers go to levels 1 and 2, then memberSelection is inserted at 3.
     */
    public void createLayer(int nestingLevel, Object memberSelection)
            throws APException
    {
        IAPQryCubeView cubeView = (IAPQryCubeView) ((HssCompositeObject) getParent())
                .getParent();
        ((HssQryCubeView) cubeView).notifyOfQueryMod();

        if (m_memberSelectionCollection.getCount() < nestingLevel)
        {
            for (int i = m_memberSelectionCollection.getCount(); i < nestingLevel; ++i)
            {
                HssQryMemberSelection emptyMemSel = new HssQryMemberSelection();
                // Each filler selection is linked to the cube view, as the real selection is
                // below.
                emptyMemSel.getCubeViews().addElement(cubeView);

                m_memberSelectionCollection.add(emptyMemSel);
            }
        }

        if (memberSelection instanceof HssQryMemberSelection)
            ((HssQryMemberSelection) memberSelection).getCubeViews()
                    .addElement(cubeView);

        m_memberSelectionCollection.insertAt(nestingLevel,
                (IAPBase) memberSelection);
    }

    /**
     * Notifies the cube view, then removes the layer, so later levels move down by one.
     */
    public void removeLayer(int nestingLevel) throws APException
    {
        IAPQryCubeView cubeView = (IAPQryCubeView) ((HssCompositeObject) getParent())
                .getParent();
        ((HssQryCubeView) cubeView).notifyOfQueryMod();

        Object ms = m_memberSelectionCollection.getAt(nestingLevel);

        if (ms instanceof HssQryMemberSelection)
        {
        }

        m_memberSelectionCollection.removeAt(nestingLevel);
    }
}
