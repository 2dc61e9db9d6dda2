package oracle.xdo.service.report.saw.wrapper;

/**
 * A choice of the analytics server's web services, the same for every server version.
 */
public enum SawReadObjetsReturnOptions
{
  ObjectAsString, ObjectAsBinary, ObjectAsBinaryUseMtom
}
