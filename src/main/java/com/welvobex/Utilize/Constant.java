/*
 * Holds the backend endpoint and JSON key names as constants in nested classes.
 */
package com.welvobex.Utilize;

public class Constant {
    public static class URL {
        public static final String CITY_LIST = "http://epaper-backend.example/db/product/getcitylist";
    }

    public static class JSON_KEY {
        public static final String SUCCESS = "success";
        public static final String DATA = "data";
    }
}
