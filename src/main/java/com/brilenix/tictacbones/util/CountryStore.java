/*
 * Two static country codes shared by the whole process, with getCountry preferring the looked-up
 * one.
 */
package com.brilenix.tictacbones.util;

/**
 * The player's country for the whole process. Until a lookup sets one, the SIM's country stands in.
 */
public class CountryStore {
    private static String simCountry;
    private static String country;

    public static void setSimCountry(String code) {
        simCountry = code;
    }

    public static String getSimCountry() {
        return simCountry;
    }

    public static void setCountry(String code) {
        country = code;
    }

    public static String getCountry() {
        // Setting country back to null brings the SIM value back; if both are unset, this returns
        // null.
        return country != null ? country : simCountry;
    }
}
