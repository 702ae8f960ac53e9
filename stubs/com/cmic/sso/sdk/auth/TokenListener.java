/*
 * Stand-in for China Mobile's one-click sign-in SDK (com.cmic.sso.sdk): the answer to a token request.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
