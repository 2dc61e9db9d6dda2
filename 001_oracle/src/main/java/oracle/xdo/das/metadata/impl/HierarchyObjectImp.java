/*
 * Named hierarchy that collects Generation objects in the order they are added.
 */
package oracle.xdo.das.metadata.impl;

import java.util.ArrayList;

import oracle.xdo.das.metadata.Generation;
import oracle.xdo.das.metadata.HierarchyObject;

public class HierarchyObjectImp implements HierarchyObject {
    private ArrayList<Generation> mGens = new ArrayList<Generation>();
    private String mName;
    private String mDisplayName;

    public HierarchyObjectImp(String name) {
        mName = name;
        mDisplayName = mName;
    }

    public HierarchyObjectImp(String name, String displayName) {
        mName = name;
        mDisplayName = displayName;
    }

    /**
     * Only the name changes; a display name copied from the old name keeps the old value.
     */
    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void AddGeneration(Generation gen) {
        mGens.add(gen);
    }

    /**
     * Returns the live list, so changes made by the caller show up here.
     */
    public ArrayList<Generation> getGenerations() {
        return mGens;
    }
}
