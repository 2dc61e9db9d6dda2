package oracle.as.management.opmn.integrator;

import oracle.ons.BodyBlock;
import oracle.ons.HeaderBlock;

/** Fills the component's part of the registration sent to the process manager. */
public interface ComponentCallBack
{
	void OpmnCallback(BodyBlock bodyBlock, HeaderBlock headerBlock, Object o);
}
