/*
 * Holds one mutable static base URL string for the app.
 */
package com.example.fullenergy.base;

public class AppConfig {

    public static String BASE_URL = "https://app.example/";

}
