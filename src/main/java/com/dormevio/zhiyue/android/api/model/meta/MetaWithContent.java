package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * An answer's meta together with the raw content text it came with.
 */
public class MetaWithContent<T> implements Serializable {

    T meta;
    String content;

    public T getMeta() {
        return meta;
    }

    public void setMeta(T meta) {
        this.meta = meta;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
