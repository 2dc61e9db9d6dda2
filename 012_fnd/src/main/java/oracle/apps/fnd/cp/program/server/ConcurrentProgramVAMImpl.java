package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * The validation module of concurrent programs, which the program entity creates: its view
 * objects (ConcProgNameVVO) come from their definitions.
 */
public class ConcurrentProgramVAMImpl extends OAApplicationModuleImpl
{
}
