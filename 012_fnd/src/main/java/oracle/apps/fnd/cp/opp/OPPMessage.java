package oracle.apps.fnd.cp.opp;

public interface OPPMessage
{
}
