/*
 * Stand-in for China Telecom's one-click sign-in SDK (cn.com.chinatelecom.account.api): the answer,
 * as JSON text.
 */
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String json);
}
