package oracle.xdo.template.rtf.master.stylesheet.node;

/**
 * A node of the RTF document that a style node is read from.
 */
public class RTFNode
{
}
