/*
 * Names the two bucketing types, tops or bottoms of ranges, as strings.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssBucketingType {
    public static final String TOPS_OF_RANGES = "TopsOfRanges";
    public static final String BOTTOMS_OF_RANGES = "BottomsOfRanges";

}
