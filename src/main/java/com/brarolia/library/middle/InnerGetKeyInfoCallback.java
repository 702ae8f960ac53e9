package com.brarolia.library.middle;

import com.brarolia.library.module.KeyInfo;
import java.util.List;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerGetKeyInfoCallback {
    void getKeyInfoCallback(int errorCode, String errorMsg, int keyCount, List<KeyInfo> keyInfos);
}
