package oracle.cabo.ui.xml.parse.model;

/**
 * The data model a page's XML binds to the options of a choice or list; MarlinTypes names it as
 * the model class of those elements.
 */
public interface SelectItemModel
{
}
