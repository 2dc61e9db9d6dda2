package oracle.model;

import oracle.jbo.server.ApplicationModuleImpl;

/**
 * The sample application module that the VO web service serves (configuration AppModuleLocal): its
 * view objects, defined beside it, read the sample schema.
 */
public class AppModuleImpl extends ApplicationModuleImpl
{
}
