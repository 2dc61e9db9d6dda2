/*
 * Fourth session level adding member query counting, member properties and layer properties, each
 * with count, types and value calls.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

public interface IAP_InternalConnSession4 extends IAP_InternalConnSession3 {

	/**
	 * Estimating and getting the member result count share one signature; both return the count
	 * through an int array.
	 */
	public int HssQryEstimateMemberQueryResultCount(Object arg_0, int[] arg_1) throws APException;
	
	public int HssQryMemberPerformOp(Object arg_0, int arg_1, int arg_2) throws APException;
	public int HssQryGetMemberQueryResultCount(Object arg_0, int[] arg_1) throws APException;
	public int HssQryGetMemberPropertyCount(Object arg_0, int[] arg_1) throws APException;
	public int HssQryGetMemberPropertyTypes(Object arg_0, String[] arg_1, String[] arg_2, int[] arg_3) throws APException;
	public int HssQryGetMemberPropertyEnumCount(Object arg_0, String arg_1, int[] arg_2) throws APException;
	public int HssQryGetMemberPropertyEnum(Object arg_0, String arg_1, String[] arg_2, int[] arg_3) throws APException;
	public int HssQryGetMemberProperty(Object arg_0, String arg_1, Object[] arg_2, Object[] arg_3) throws APException;
	/**
	 * Layer calls take the handle plus two ints to pick a layer.
	 */
	public int HssQryGetLayerPropertyCount(Object arg_0, int arg_1, int arg_2, int[] arg_3) throws APException;
	public int HssQryGetLayerPropertyTypes(Object arg_0, int arg_1, int arg_2, String[] arg_3, 
																									String[] arg_4, int[] arg_5) throws APException;
	public int HssQryGetLayerProperty(Object arg_0, int arg_1, int arg_2, String arg_3, Object[] arg_4) throws APException;
}
