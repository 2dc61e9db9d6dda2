/*
 * Adapts one prompt record from the list-query-prompts response to QueryPromptObject by copying
 * its ten properties through the inherited setters. It adds getEnumEditType to turn the edit-type
 * text into an EditType value.
 */
package oracle.xdo.service.report.qas.impl;

import com.oracle.xmlns.enterprise.tools.schemas.qas_listqueryprompts_resp.PTQASPRMPTWRKMsgDataRecordTypeShape;

import oracle.xdo.service.report.qas.QueryPromptObject;

public class QueryPromptObjectImp extends PTQASPRMPTWRKMsgDataRecordTypeShape
                                          implements QueryPromptObject {

    public QueryPromptObjectImp(PTQASPRMPTWRKMsgDataRecordTypeShape rec) {
        super();
        this.setEditType(rec.getEditType());
        this.setFieldDecimal(rec.getFieldDecimal());
        this.setFieldLength(rec.getFieldLength());
        this.setFieldName(rec.getFieldName());
        this.setFieldType(rec.getFieldType());
        this.setFormatText(rec.getFormatText());
        this.setHeadingText(rec.getHeadingText());
        this.setPromptTable(rec.getPromptTable());
        this.setUniquePromptName(rec.getUniquePromptName());
        this.setClazz(rec.getClazz());
    }


    /**
     * The literal is the receiver of equalsIgnoreCase, so a null edit type fails every test and
     * gives NoTableEdit, as does any unmatched text. Matching ignores case, so "prompt table"
     * gives PromptTable.
     */
    public EditType getEnumEditType() {
        EditType editType = EditType.NoTableEdit;
        String editTypeStr = super.getEditType();
        
        if("Prompt Table".equalsIgnoreCase(editTypeStr)){
            editType = EditType.PromptTable;
        }else if("Translate Table".equalsIgnoreCase(editTypeStr)){
            editType = EditType.TranslateTable;
        }else if("Yes/No Table".equalsIgnoreCase(editTypeStr)){
            editType = EditType.YesNoTable;
        }else{
            editType = EditType.NoTableEdit;
        }
        
        return editType;
    }
}
