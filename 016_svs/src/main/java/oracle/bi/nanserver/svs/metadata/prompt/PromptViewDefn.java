package oracle.bi.nanserver.svs.metadata.prompt;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A prompt view, or a collection of prompts. */
@ClientModel
public class PromptViewDefn extends ViewDefn
{
}
