/*
 * Copy modes 0–2; each HSS_-prefixed name equals its unprefixed twin, so either spelling works.
 */
package com.brinera.ap;

public final class EAPCopyType {
	public final static int HSS_SHALLOWCOPY		= 0;
	public final static int SHALLOWCOPY		= 0;
	public final static int HSS_DEEPCOPY			= 1;
	public final static int DEEPCOPY			= 1;
	public final static int HSS_TRANSITIVECOPY	= 2;
	public final static int TRANSITIVECOPY		= 2;
};
