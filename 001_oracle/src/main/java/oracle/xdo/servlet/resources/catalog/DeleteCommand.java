package oracle.xdo.servlet.resources.catalog;
//SKEL
public interface DeleteCommand
{
}
