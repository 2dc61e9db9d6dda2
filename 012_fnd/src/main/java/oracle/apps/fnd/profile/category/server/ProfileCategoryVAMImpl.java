package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * The validation module of profile categories, which the category entity expert creates: its
 * view objects (ProfileVVO1) come from their definitions.
 */
public class ProfileCategoryVAMImpl extends OAApplicationModuleImpl
{
}
