/*
 * On the library's init-success callback, sets sdkInitialized on the owning LekaiUnlockService and
 * then calls refreshDevice with null.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;
import com.brarolia.library.api.OnInitSuccessCallback;

class LekaiInitListener implements OnInitSuccessCallback {
    final LekaiUnlockService service;

    LekaiInitListener(LekaiUnlockService lekaiUnlockService) {
        service = lekaiUnlockService;
    }

    public void initSuccess() {
        Logger.d("LekaiUnlockService", " mEdenApi initSuccess");
        service.sdkInitialized = true;
        service.refreshDevice(null);
    }
}
