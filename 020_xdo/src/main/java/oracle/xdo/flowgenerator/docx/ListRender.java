package oracle.xdo.flowgenerator.docx;

/**
 * Adds nothing to Render. DOCXGenerator passes an instance to the object stack.
 */
public class ListRender extends Render {
}
