package oracle.xdo.das.query.impl;

/**
 * A selection made on another dimension that narrows a member query (cascading prompts).
 */
public class CascadingFilter
{
}
