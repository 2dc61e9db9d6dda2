package oracle.bi.nanserver.svs.metadata.prompt;

import oracle.bi.nanserver.svs.metadata.format.Caption;

/** One prompt: the subject area it asks about and its description, or null. */
public class PromptDefn
{
    String subjectArea;
    Caption description;

    public String getSubjectArea()
    {
        return subjectArea;
    }

    public Caption getDescription()
    {
        return description;
    }
}
