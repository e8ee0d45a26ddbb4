package com.telvoria.telvoria.utils;

public class Constants {
    /**
     * Sequence number of the next write. Starts at 1 because HomeFragment reads 0 as "nothing sent".
     */
    public static int SN = 1;
    /**
     * Highest group id seen in the devices' remarks; new groups take the next one.
     */
    public static int MAX_GID = 0;

    public static final String PRODUCT_KEY_YN0806 = "YOUR_YN0806_PRODUCT_KEY";
    public static final String PRODUCT_KEY_YN0811 = "YOUR_YN0811_PRODUCT_KEY";
    public static final String PRODUCT_KEY_YN0811S = "YOUR_YN0811S_PRODUCT_KEY";

    /**
     * Base URL of the Gizwits OpenAPI.
     */
    public static String OPENAPI_URL = "https://api.gizwits.com";
}
