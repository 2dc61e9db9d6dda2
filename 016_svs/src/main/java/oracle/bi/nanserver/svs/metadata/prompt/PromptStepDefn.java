package oracle.bi.nanserver.svs.metadata.prompt;

import java.util.ArrayList;
import java.util.List;

/** One step of a prompt collection: the prompts shown together. */
public class PromptStepDefn
{
    private final List<PromptDefn> prompts = new ArrayList<PromptDefn>();

    public List<PromptDefn> getPrompts()
    {
        return prompts;
    }
}
