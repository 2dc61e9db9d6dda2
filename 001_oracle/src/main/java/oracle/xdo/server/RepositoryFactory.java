package oracle.xdo.server;

import oracle.xdo.server.impl.RepositoryImpl;

/**
 * Hands out the server's repository, the entry point of the server API: its sessions log users
 * in through the standard security manager.
 */
public final class RepositoryFactory
{
  private static final RepositoryFactory s_instance = new RepositoryFactory();

  private final Repository m_repository = new RepositoryImpl() {};

  private RepositoryFactory()
  {
  }

  public static RepositoryFactory getInstance()
  {
    return s_instance;
  }

  public Repository getRepository()
  {
    return m_repository;
  }
}
