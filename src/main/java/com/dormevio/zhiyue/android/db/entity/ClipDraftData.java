package com.dormevio.zhiyue.android.db.entity;

/**
 * The draft row written by the article uploader; the same record as ClipData2.
 */
public class ClipDraftData extends ClipData2 {
}
