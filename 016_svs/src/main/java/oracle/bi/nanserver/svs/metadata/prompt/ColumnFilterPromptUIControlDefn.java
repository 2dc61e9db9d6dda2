package oracle.bi.nanserver.svs.metadata.prompt;

/** The control of a column filter prompt. */
public class ColumnFilterPromptUIControlDefn extends PromptUIControlDefn
{
}
