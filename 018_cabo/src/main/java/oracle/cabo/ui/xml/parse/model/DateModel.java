package oracle.cabo.ui.xml.parse.model;

/**
 * The data model a page's XML binds to date fields and date pickers; MarlinTypes names it as the
 * model class of those elements.
 */
public interface DateModel
{
}
