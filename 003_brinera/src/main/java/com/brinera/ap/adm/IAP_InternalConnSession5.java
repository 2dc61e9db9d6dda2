/*
 * Fifth session level adding tabular data results and batch edge and data cell fetches.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;

public interface IAP_InternalConnSession5 extends IAP_InternalConnSession4 {
	public IAPResultSet getTabularDataS(Object arg_0,String arg_1,Object[] arg_2) throws APException;
	/**
	 * Returns several IAPResultSet objects, unlike getTabularDataS's single one.
	 */
	public IAPResultSet[] getTabularDataM(Object arg_0,String arg_1,Object[] arg_2) throws APException;
	/**
	 * Both fetch calls fill a two-dimensional int array.
	 */
	public int HssQryFetchEdgeCells(Object arg_0,int arg_1,int arg_2,int arg_3, int arg_4, int[] arg_5, int[][] arg_6) throws APException;
	public int HssQryFetchDataCells(Object arg_0,int arg_1,int arg_2,int arg_3, int[] arg_4, int[][] arg_5) throws APException;
}
