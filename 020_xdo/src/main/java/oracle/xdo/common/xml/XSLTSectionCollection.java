package oracle.xdo.common.xml;

/**
 * The sections of a stylesheet that were optimized ahead of the
 * transformation, for an XSLTMerger to feed into the output. Nothing adds
 * sections to it yet.
 */
public class XSLTSectionCollection
{
}
