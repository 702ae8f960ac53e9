package com.dormevio.zhiyue.android.model.meta.message;

/**
 * The subject update msg, as the server sends it.
 */
public class SubjectUpdateMsg implements java.io.Serializable {

}
