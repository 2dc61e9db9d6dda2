package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Shared by LevelMapping and LevelMapping2. Each implementation casts the MappingsInterface it
 * receives to its own mappings class, so the two must not be mixed.
 */
public interface LevelMappingInterface {

    public static final String RCS_ID = "$Header: LevelMappingInterface.java 120.0 2005/05/07 08:54:48 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    void setMappings(MappingsInterface mappings);

    MappingsInterface getMappings();

    // Populate the mappedToAttributeIds between ObjectLevelItems - helps to avoid mandatory
    // items not filled as they never were mapped or part of an action script
    public void processAttributeMappings();

    public void processString(String chars);

    //getter, setter methods
    public int getLevelMappingId();

    /**
     * Setters take element text and parse it as int, throwing NumberFormatException on non-numeric
     * input.
     */
    public void setLevelMappingId(String id);

    public int getSrcLevelId();

    public void setSrcLevelId(String slId);

    public int getTargetLevelId();

    public void setTargetLevelId(String tlId);

    public int getSrcElementId();

    public void setSrcElementId(String seId);

    public int getTargetElementId();

    public void setTargetElementId(String teId);

    public void addAttributeMapping(AttributeMapping mapping);

    public void addTranData(Ecx_Tran_Stage_Data data);

}
