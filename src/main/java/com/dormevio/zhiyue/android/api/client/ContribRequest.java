package com.dormevio.zhiyue.android.api.client;

import com.dormevio.zhiyue.android.api.contrib.ContribScopes;

/**
 * A request for a list of contributions: callers name the scope that such a request asks for
 * (ApiClient's getContribWithUser "scope") as ContribRequest.ContribScope, the one enum of ContribScopes.
 */
public interface ContribRequest extends ContribScopes {
}
