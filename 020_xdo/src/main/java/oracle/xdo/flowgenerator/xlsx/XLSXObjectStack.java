package oracle.xdo.flowgenerator.xlsx;

import java.util.Stack;

/**
 * The open tables, rows and cells of an XLSX document, innermost on top.
 */
public class XLSXObjectStack extends Stack {
}
