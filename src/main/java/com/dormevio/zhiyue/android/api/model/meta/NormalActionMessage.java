/*
 * Wraps a single UserCountData value. Data is null until set and is returned without copying.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.UserCountData;
import java.io.Serializable;

public class NormalActionMessage implements Serializable {

    UserCountData data;

    public UserCountData getData() {
        return data;
    }

    public void setData(UserCountData data) {
        this.data = data;
    }
}
