/*
 * Stand-in for the obfuscated build of Glide 3 (com.bumptech.glide.f.a.c is GlideAnimation there):
 * the real Glide 3.7 GlideAnimation under that name.
 */
package com.bumptech.glide.f.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface c_2<R> extends GlideAnimation<R> {
}
