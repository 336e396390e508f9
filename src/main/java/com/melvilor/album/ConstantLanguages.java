/*
 * Holds five two-letter language codes, such as "de" and "zh", as public string constants.
 */
package com.melvilor.album;

public class ConstantLanguages {

    public static final String GERMANY = "de";
    public static final String INDONESIA = "in";
    public static final String ITALY = "it";
    public static final String CHINESE = "zh";
    public static final String ENGLISH = "en";
}
