/*
 * Holds base addresses for API and update requests; both hold one value.
 */
package com.syrorix.informationcollection.utils;

public class Config {
    public static final String HOST = "https://api.vendor.example";
    public static final String UPDATE_HOST = "https://api.vendor.example";
}
