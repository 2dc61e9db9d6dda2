/*
 * Pairs any record with a priority that decides its order. The nested comparator reverses that
 * order, so a sort with it puts the highest priority first.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.Comparator;

public class PriorityRecord implements Comparable<PriorityRecord> {

    static class ReversePriorityComparator implements Comparator<PriorityRecord> {
        public int compare(PriorityRecord o1, PriorityRecord o2) {
            return o2.compareTo(o1);
        }
    }

    Object mPriority = null;
    Object mRecord = null;

    public PriorityRecord(Object priority, Object record) {
        mRecord = record;
        mPriority = priority;
    }

    /**
     * Casts the priority to Comparable. A null or non-Comparable priority here fails at compare
     * time, and the other priority must be a type that this priority's compareTo accepts.
     */
    public int compareTo(PriorityRecord o) {
        return ((Comparable)mPriority).compareTo(o.mPriority);
    }

    public Object getPriority() {
        return mPriority;
    }

    public Object getRecord() {
        return mRecord;
    }

    public void setPriority(Object priority) {
        mPriority = priority;
    }

    public void setRecord(Object record) {
        mRecord = record;
    }

    @Override
    public String toString() {
        return "Priority: " + mPriority + ", Record: " + mRecord;
    }
}
