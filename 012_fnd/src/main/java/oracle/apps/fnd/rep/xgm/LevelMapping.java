/*
 * Collects the ids of one level-to-level mapping, its attribute mappings and its staged action
 * records, then applies them to the attributes of the target object. processString fills the five
 * ids from element text, and addAttributeMapping and addTranData queue the children.
 * processAttributeMappings and processTranStageData then walk those queues against
 * mappings.getTargetObject(). setMappings must be called before either process method, because
 * both dereference mappings.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class LevelMapping extends StackElement implements LevelMappingInterface {

    public static final String RCS_ID = "$Header: LevelMapping.java 120.0 2005/05/07 08:54:42 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    int levelMappingId;
    int srcLevelId;
    int targetLevelId;
    int srcElementId;
    int targetElementId;
    String srcElementName = "";
    String targetElementName = "";
    Vector attributeMappings, tranDatas;
    Mappings mappings;

    /**
     * The ids start at 0 here, not at -1 as in Ecx_Tran_Stage_Data. Both lists are created up
     * front, so the add methods and the process loops never see null.
     */
    public LevelMapping() {
        levelMappingId = 0;
        srcLevelId = 0;
        targetLevelId = 0;

        srcElementId = 0;
        targetElementId = 0;

        attributeMappings = new Vector();
        tranDatas = new Vector(); //to put ECX_TRAN_STAGE_DATA records in
    }

    /**
     * Casts to Mappings, so any other MappingsInterface implementation throws ClassCastException.
     */
    public void setMappings(MappingsInterface mappings) {
        this.mappings = (Mappings)mappings;
    }

    public MappingsInterface getMappings() {
        return mappings;
    }

    // Populate the mappedToAttributeIds between ObjectLevelItems - helps to avoid mandatory
    // items not filled as they never were mapped or part of an action script
    public void processAttributeMappings() {
        for (int i = 0; i < attributeMappings.size(); i++) {
            AttributeMapping attmap = (AttributeMapping)attributeMappings.elementAt(i);
            // The lookup result is not checked for null, so every target attribute id must exist
            // on the target object, or the next line throws NullPointerException.
            ObjectAttribute targetAtt =
                (ObjectAttribute)mappings.getTargetObject().getObjectAttribute(attmap.getTargetAttributeId());
            targetAtt.addMappedToAttributeId(attmap.getSrcAttributeId());
        }
    }


    public void processString(String chars) {
        if (!lastElement.equals("")) {
            // Each numeric setter parses with Integer.parseInt. Unknown element names store
            // nothing but still clear lastElement.
            if (lastElement.equals("LEVEL_MAPPING_ID")) {
                setLevelMappingId(chars);
            } else if (lastElement.equals("SOURCE_LEVEL_ID")) {
                setSrcLevelId(chars);
            } else if (lastElement.equals("TARGET_LEVEL_ID")) {
                setTargetLevelId(chars);
            } else if (lastElement.equals("SOURCE_ELEMENT_ID")) {
                setSrcElementId(chars);
            } else if (lastElement.equals("TARGET_ELEMENT_ID")) {
                setTargetElementId(chars);
            }
            lastElement = "";
        }
    }

    //getter, setter methods
    public int getLevelMappingId() {
        return levelMappingId;
    }

    /**
     * A parse failure throws NumberFormatException before the assignment, so the previous value is
     * kept.
     */
    public void setLevelMappingId(String id) {
        levelMappingId = Integer.parseInt(id);
    }

    public int getSrcLevelId() {
        return srcLevelId;
    }

    public void setSrcLevelId(String slId) {
        srcLevelId = Integer.parseInt(slId);
    }

    public int getTargetLevelId() {
        return targetLevelId;
    }

    public void setTargetLevelId(String tlId) {
        targetLevelId = Integer.parseInt(tlId);
    }

    public int getSrcElementId() {
        return srcElementId;
    }

    public void setSrcElementId(String seId) {
        srcElementId = Integer.parseInt(seId);
    }

    public int getTargetElementId() {
        return targetElementId;
    }

    public void setTargetElementId(String teId) {
        targetElementId = Integer.parseInt(teId);
    }

    public void addAttributeMapping(AttributeMapping mapping) {
        attributeMappings.addElement(mapping);
    }

    public void addTranData(Ecx_Tran_Stage_Data data) {
        tranDatas.addElement(data);
    }

    public void processTranStageData() {
        //match up the trans stage data for each element in the mapping
        for (int i = 0; i < tranDatas.size(); i++) {
            // Records are walked in insertion order, so each action list receives them in the
            // order addTranData got them.
            Ecx_Tran_Stage_Data data = (Ecx_Tran_Stage_Data)tranDatas.elementAt(i);
            int actionPos = data.getActionPos();

            if (data.getObjectDirection().equals("T")) {
                // Example: a record with ACTION_POS 7, direction "T" and STAGE 30 is added to the
                // post actions of attribute 7; with STAGE 15 it is looked up but attached nowhere.
                ObjectAttribute targetAtt =
                    (ObjectAttribute)mappings.getTargetObject().getObjectAttribute(actionPos);
                // The continue also skips processProcMappings for this record, while records whose
                // direction is not "T" still reach that call.
                if (targetAtt == null) continue; //do not have a target element to do anything with the action

                //create combination of data based on ACTION_POS and OBJECT_DIRECTION
                if (data.getStage() == 10) {
                    targetAtt.addPreAction(data);
                } else if (data.getStage() == 20) {
                    targetAtt.addInAction(data);
                } else if (data.getStage() == 30) {
                    targetAtt.addPostAction(data);
                }
            }

            data.processProcMappings();

        }
    }
}
