package oracle.bi.nanserver.svs.metadata.prompt;

import java.util.ArrayList;
import java.util.List;

/** The prompts of a prompt view, in the steps the user answers them. */
public class PromptCollectionDefn
{
    private final List<PromptStepDefn> steps = new ArrayList<PromptStepDefn>();

    public List<PromptStepDefn> getPromptSteps()
    {
        return steps;
    }
}
