package oracle.xdo.server;

/**
 * The context a server session works on its repository in.
 */
public interface RepositoryContext
{
}
