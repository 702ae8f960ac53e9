/*
 * Declares only the nested URLType enum, with constants NOURL and URL.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserAd implements Serializable {

    public enum URLType {
        NOURL, URL
    }
}
