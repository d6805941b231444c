/*
 * Holds one app-wide constant, the URL named for code updates.
 */
package com.solsatra.codedigo;

public class Globals {

    public static final String UPDATE_URL = "http://app-updates.example/codedigo/updatecodes.php";

}
