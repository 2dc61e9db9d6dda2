package oracle.xdo.flowgenerator.docx;

/**
 * The [Content_Types].xml part of a word processing package.
 */
public class ContentTypesXml extends oracle.xdo.excel.xlsx.ContentTypesXml
{
}
