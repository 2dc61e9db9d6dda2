/*
 * Iterator over a segment collection that passes both move calls straight on to the collection it
 * walks.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.IAPQrySegmentCollection;
import com.brinera.ap.IAPQrySegmentIterator;

public class HssQrySegmentIterator extends HssIterator implements
        IAPQrySegmentIterator
{
    public HssQrySegmentIterator(HssCollection segmentCollection)
    {
        super(segmentCollection);
    }

    /**
     * m_Collection must implement IAPQrySegmentCollection, or the cast throws ClassCastException.
     */
    public void move(IAPQrySegment segmentToMove,
            IAPQrySegment segmentAtInsertPoint) throws APException
    {
        ((IAPQrySegmentCollection) m_Collection).move(segmentToMove,
                segmentAtInsertPoint);
    }

    public void move(int segmentToMove, int segmentAtInsertPoint)
            throws APException
    {
        ((IAPQrySegmentCollection) m_Collection).move(segmentToMove,
                segmentAtInsertPoint);
    }
}
