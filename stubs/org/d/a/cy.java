/*
 * Stand-in for the obfuscated copy of dnsjava that the app was built with (org.d.a.cy is
 * TextParseException there): thrown for a name that is not a valid DNS name.
 */
package org.d.a;

public class cy extends java.io.IOException {

    public cy(String message) {
        super(message);
    }
}
