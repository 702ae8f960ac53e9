/*
 * Stand-in for the QQ open SDK (com.tencent): the answer to a sign-in, share or info request.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
