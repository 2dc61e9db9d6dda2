package oracle.xdo.service.report.qas;

/** A role of the query access server. */
public interface RoleObject
{
}
