/*
 * Stand-in for the dialog library's copyright holder (outside code): the lines the health splash shows.
 */
package com.bb.dialog.lib;

public class CopyrightInfo {
    public static String copyrightOwner = "";
    public static String registrationNumber = "";
}
