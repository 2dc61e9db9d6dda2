/*
 * Eagerly creates the only factory and, with it, a single ReInitializeServiceImpl when the class
 * initialises. The private constructor stops any other factory from being made, so getService
 * always returns that same service.
 */
package oracle.xdo.servlet.init;

/**
 * Hands out the one ReInitializeService of the server.
 */
public class ReInitializeServiceFactory
{
  private static final ReInitializeServiceFactory s_instance = new ReInitializeServiceFactory();

  private final ReInitializeService m_service = new ReInitializeServiceImpl();

  private ReInitializeServiceFactory()
  {
  }

  public static ReInitializeServiceFactory getInstance()
  {
    return s_instance;
  }

  public ReInitializeService getService()
  {
    return m_service;
  }
}
