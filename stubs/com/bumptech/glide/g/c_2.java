/*
 * Stand-in for the obfuscated build of Glide 3 that the app was made with (com.bumptech.glide.g.c is
 * StringSignature there): hands on to the real Glide 3.7 StringSignature.
 */
package com.bumptech.glide.g;

import com.bumptech.glide.signature.StringSignature;

public class c_2 extends StringSignature {

    public c_2(String signature) {
        super(signature);
    }
}
