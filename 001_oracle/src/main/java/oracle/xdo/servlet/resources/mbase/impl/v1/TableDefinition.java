package oracle.xdo.servlet.resources.mbase.impl.v1;
//SKEL
public class TableDefinition
{
}
