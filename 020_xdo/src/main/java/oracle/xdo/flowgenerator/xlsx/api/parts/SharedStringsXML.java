package oracle.xdo.flowgenerator.xlsx.api.parts;

/**
 * The shared-strings part of a workbook, which the cells of its rows refer to.
 */
public class SharedStringsXML {
}
