package com.brarolia.library.middle;

import com.brarolia.library.module.V2KeyV0Data;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerReadCardV2KeyV0ByNFCIDCallback {
    void readCardV2KeyV0ByNFCIDCallback(int errorCode, String errorMsg, V2KeyV0Data data);
}
