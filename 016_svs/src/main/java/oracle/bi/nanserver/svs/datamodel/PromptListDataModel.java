package oracle.bi.nanserver.svs.datamodel;

/** A window of the choices of one prompt. */
public interface PromptListDataModel extends ListDataModel
{
    int getPromptIndexID();

    void setPromptIndexID(int id);

    /** Whether no more choices follow this window. */
    boolean isLastWindow();

    void setIsLastWindow(boolean last);
}
