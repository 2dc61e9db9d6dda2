package oracle.cabo.ui.xml.parse.model;

/**
 * The data model a page's XML binds to text inputs and other editable fields; MarlinTypes names it
 * as the model class of those elements.
 */
public interface InputModel
{
}
