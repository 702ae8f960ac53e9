/*
 * Stand-in for the vivo push SDK (com.vivo.push): the answer to turning push on or off.
 */
package com.vivo.push;

public interface IPushActionListener {
    /** 0 when it worked. */
    void onStateChanged(int state);
}
