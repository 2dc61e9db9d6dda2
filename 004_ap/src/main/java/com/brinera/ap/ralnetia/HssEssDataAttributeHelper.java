/*
 * Tests an int attribute value against five public bit masks; each method returns true when any
 * bit of its mask is set.
 */
package com.brinera.ap.ralnetia;

public class HssEssDataAttributeHelper
{
	public static boolean hasCellNoteLRO(int i_iDataAttribute) {
		return (i_iDataAttribute & CELLNOTELRO) != 0;
	}

	public static boolean hasFileLRO(int i_iDataAttribute) {
		return (i_iDataAttribute & FILELRO) != 0;
	}

	public static boolean hasLRO(int i_iDataAttribute) {
		return (i_iDataAttribute & HASLRO) != 0;
	}

	public static boolean hasLinkedPartitionLRO(int i_iDataAttribute) {
		return (i_iDataAttribute & PARTITIONLRO) != 0;
	}

	public static boolean hasURLLRO(int i_iDataAttribute) {
		return (i_iDataAttribute & URLLRO) != 0;
	}

	/**
	 * 0x007c is 0x0004 plus the four masks below, so 0x0018 makes hasLRO, hasLinkedPartitionLRO
	 * and hasCellNoteLRO true.
	 */
	public static int HASLRO = 0x007c;
	public static int PARTITIONLRO = 0x0008;
	public static int CELLNOTELRO = 0x0010;
	public static int FILELRO = 0x0020;
	public static int URLLRO = 0x0040;
}
