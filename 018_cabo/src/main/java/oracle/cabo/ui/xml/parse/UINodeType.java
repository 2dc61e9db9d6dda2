package oracle.cabo.ui.xml.parse;

/**
 * The type of an element of a page's XML: the attributes it takes and their classes, its named
 * children and its data model.
 */
public interface UINodeType
{
}
