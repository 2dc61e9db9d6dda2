/*
 * Holds one dimension attribute: its name, display name, type and whether it can be aggregated,
 * all fixed at construction.
 */
package oracle.xdo.das.metadata.impl;

import oracle.xdo.das.metadata.DimensionAttribute;

public class DimensionAttributeImp implements DimensionAttribute {
    private String mName;
    private String mDisplayName;
    private DimensionAttribute.Type mType;
    private boolean mIsAggr;

    /**
     * Constructors without a display name reuse the name, and those without the flag set it to
     * false.
     */
    public DimensionAttributeImp(String name, Type type) {
        mName = name;
        mDisplayName = mName;
        mType = type;
        mIsAggr = false;
    }

    public DimensionAttributeImp(String name, String displayName, Type type) {
        mName = name;
        mDisplayName = displayName;
        mType = type;
        mIsAggr = false;
    }

    public DimensionAttributeImp(String name, Type type, boolean isAggregatable) {
        mName = name;
        mDisplayName = mName;
        mType = type;
        mIsAggr = isAggregatable;
    }

    public DimensionAttributeImp(String name, String displayName, Type type, boolean isAggregatable) {
        mName = name;
        mDisplayName = displayName;
        mType = type;
        mIsAggr = isAggregatable;
    }

    public String getName() {
        return mName;
    }

    /**
     * Equals getName unless a display name was passed to the constructor.
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Comes only from the constructor; nothing here changes it later.
     */
    public boolean isAggregatable() {
        return mIsAggr;
    }
}
