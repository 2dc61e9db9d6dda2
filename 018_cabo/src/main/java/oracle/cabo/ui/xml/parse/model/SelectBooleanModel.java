package oracle.cabo.ui.xml.parse.model;

/**
 * The data model a page's XML binds to check boxes and radio buttons; MarlinTypes names it as the
 * model class of those elements.
 */
public interface SelectBooleanModel
{
}
