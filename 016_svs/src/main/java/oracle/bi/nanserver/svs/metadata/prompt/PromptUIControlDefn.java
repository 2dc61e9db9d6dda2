package oracle.bi.nanserver.svs.metadata.prompt;

/** The control a prompt is answered with. */
public class PromptUIControlDefn
{
}
