/*
 * Pairs a record index with the component data that owns it, so that records can be sorted by that
 * component's sort columns and directions.
 */
package oracle.xdo.template.online.dms.api.internal;

public class IndexedRecord implements Comparable<IndexedRecord> {

    private IComponentData mComponentData = null;
    int mIndex = 0;

    public IndexedRecord(int index, IComponentData componentData) {
        mIndex = index;
        mComponentData = componentData;
    }

    /**
     * Reads the sort sequence and directions again on each call and always uses this record's
     * component data, even when the other record belongs elsewhere.
     */
    public int compareTo(IndexedRecord o) {
        int ret = 0;

        ret +=
                mComponentData.compare(mIndex, o.mIndex, mComponentData.getSortColumnSequence(),
                                       mComponentData.getSortDirection());
        return ret;
    }

    public int getRecordIndex() {
        return mIndex;
    }

}
