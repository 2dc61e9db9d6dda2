package oracle.xdo.servlet.config.jdbc;
//SKEL
public class JDBCAttributes
{
}
