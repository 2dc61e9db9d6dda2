/*
 * Works like LevelMapping but is bound to Mappings2 and ObjectAttribute2. It gathers ids through
 * processString and queues attribute mappings and staged action records through the add methods.
 * Its two process methods then apply those queues to the attributes of mappings.getTargetObject().
 * setMappings has to run first, because both process methods dereference mappings.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class LevelMapping2 extends StackElement implements LevelMappingInterface {

    public static final String RCS_ID = "$Header: LevelMapping2.java 120.0 2005/05/07 08:54:44 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    int levelMappingId;
    int srcLevelId;
    int targetLevelId;
    int srcElementId;
    int targetElementId;
    String srcElementName = "";
    String targetElementName = "";
    Vector attributeMappings, tranDatas;
    Mappings2 mappings;

    /**
     * The ids start at 0, and both lists exist from construction, so adding and iterating never
     * meet a null list.
     */
    public LevelMapping2() {
        levelMappingId = 0;
        srcLevelId = 0;
        targetLevelId = 0;

        srcElementId = 0;
        targetElementId = 0;

        attributeMappings = new Vector();
        tranDatas = new Vector(); //to put ECX_TRAN_STAGE_DATA records in
    }

    /**
     * Casts to Mappings2, so any other MappingsInterface implementation throws ClassCastException.
     */
    public void setMappings(MappingsInterface mappings) {
        this.mappings = (Mappings2)mappings;
    }

    public MappingsInterface getMappings() {
        return mappings;
    }

    // Populate the mappedToAttributeIds between ObjectLevelItems - helps to avoid mandatory
    // items not filled as they never were mapped or part of an action script
    public void processAttributeMappings() {
        for (int i = 0; i < attributeMappings.size(); i++) {
            AttributeMapping attmap = (AttributeMapping)attributeMappings.elementAt(i);
            // The looked-up attribute is used without a null check, so an unknown target attribute
            // id throws NullPointerException on the next line.
            ObjectAttribute2 targetAtt =
                (ObjectAttribute2)mappings.getTargetObject().getObjectAttribute(attmap.getTargetAttributeId());
            targetAtt.addMappedToAttributeId(attmap.getSrcAttributeId());
        }
    }

    /**
     * Attaches each target-direction record to the attribute at its ACTION_POS, choosing the list
     * by stage: 10 for pre actions, 20 for in actions and 30 for post actions. Example: ACTION_POS
     * 4 with STAGE 10 joins the pre actions of attribute 4.
     */
    public void processTranStageData() {
        //match up the trans stage data for each element in the mapping
        for (int i = 0; i < tranDatas.size(); i++) {
            Ecx_Tran_Stage_Data data = (Ecx_Tran_Stage_Data)tranDatas.elementAt(i);
            int actionPos = data.getActionPos();

            // Records whose direction is not "T" are not attached, but they still reach
            // processProcMappings below.
            if (data.getObjectDirection().equals("T")) {
                ObjectAttribute2 targetAtt =
                    (ObjectAttribute2)mappings.getTargetObject().getObjectAttribute(actionPos);
                // This skip also bypasses processProcMappings for the record.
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

    /**
     * Unknown element names are ignored, but lastElement is still cleared, so later text for the
     * same element is dropped.
     */
    public void processString(String chars) {
        if (!lastElement.equals("")) {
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
     * Integer.parseInt throws NumberFormatException on non-numeric text, and the old value is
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
}
