package oracle.xdo.server;
//SKEL
public class RepositoryFactory
{
}
