/*
 * Collection of query segments whose main extra feature is reordering. Both move overloads work on
 * the underlying Vector, and the object form turns segments into indexes before calling the index
 * form.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.IAPQrySegmentCollection;

public class HssQrySegmentCollection extends HssCollection implements
        IAPQrySegmentCollection
{
    public HssQrySegmentCollection(IAPBase compositeObject,
            HssConnSessionWrapper connSession)
    {
        super("Segment", compositeObject, connSession);
    }

    public IAPIterator getIterator() throws APException
    {
        return new HssQrySegmentIterator(this);
    }

    public void move(IAPQrySegment segmentToMove,
            IAPQrySegment segmentAtInsertPoint) throws APException
    {
        // indexOf gives -1 for a segment that is not in the collection; an unknown insert point
        // therefore appends the segment at the end.
        int fromIndex = m_vectorCollection.indexOf(segmentToMove);
        int toIndex = m_vectorCollection.indexOf(segmentAtInsertPoint);
        this.move(fromIndex, toIndex);
    }

    /**
     * The element is removed before it is inserted, so the insert index applies to the shortened
     * list. For example, moving 0 to 2 in [A,B,C] gives [B,C,A], and -1 appends.
     */
    public void move(int segmentToMove, int segmentAtInsertPoint)
            throws APException
    {
        Object fromSegment = m_vectorCollection.elementAt(segmentToMove);
        m_vectorCollection.removeElementAt(segmentToMove);

        if (segmentAtInsertPoint == -1)
            m_vectorCollection.addElement(fromSegment);
        else
            m_vectorCollection.insertElementAt(fromSegment,
                    segmentAtInsertPoint);
    }
}
