/*
 * Holds the HTTP success status code 200 as a shared constant.
 */
package com.dalvilin.factoryApp.util;

public class Internetcode {
    public static final int INTOK=200;
}
