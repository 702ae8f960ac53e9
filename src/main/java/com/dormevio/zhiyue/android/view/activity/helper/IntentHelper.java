/*
 * Names the extras of an order intent and reads each one back with the matching typed getter. Each
 * getter reads the key of the constant with the same name. String getters give null when the extra
 * is absent, isPublic gives false and getCreateTime gives 0. Images may come as one draft, an
 * uploaded image id or a list of drafts. Each form has its own presence check, so a caller can
 * find which one the intent carries before reading it.
 */
package com.dormevio.zhiyue.android.view.activity.helper;

import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an order being edited from the intent of its preview screen: the order's text, its
 * owner, opening hours, place, column and tag, and its images (a draft, an uploaded image id,
 * or a list of drafts).
 */
public class IntentHelper {

    /**
     * These keys must match the ones used when the intent was built, or the getters find nothing.
     */
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_TITLE = "orderTitle";
    public static final String ORDER_MEMO = "orderMemo";
    public static final String OWNER_NAME = "ownerName";
    public static final String OWNER_PHONE = "ownerPhone";
    public static final String OWNER_ADDRESS = "ownerAddress";
    public static final String OWNER_MEMO = "ownerMemo";
    public static final String OPEN_TIME = "openTime";
    public static final String CLOSE_TIME = "closeTime";
    public static final String IS_PUBLIC = "isPublic";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String CREATE_TIME = "createTime";
    public static final String IMAGE_DRAFT = "imageDraft";
    public static final String IMAGE_ID = "imageId";
    public static final String IMAGE_DRAFTS = "imageDrafts";
    public static final String CLIP_ID = "clipId";
    public static final String TAG_ID = "tagId";

    public static String getOrderId(Intent intent) {
        return intent.getStringExtra(ORDER_ID);
    }

    public static String getOrderTitle(Intent intent) {
        return intent.getStringExtra(ORDER_TITLE);
    }

    public static String getOrderMemo(Intent intent) {
        return intent.getStringExtra(ORDER_MEMO);
    }

    public static String getOwnerName(Intent intent) {
        return intent.getStringExtra(OWNER_NAME);
    }

    public static String getOwnerPhone(Intent intent) {
        return intent.getStringExtra(OWNER_PHONE);
    }

    public static String getOwnerAddress(Intent intent) {
        return intent.getStringExtra(OWNER_ADDRESS);
    }

    public static String getOwnerMemo(Intent intent) {
        return intent.getStringExtra(OWNER_MEMO);
    }

    public static String getOpenTime(Intent intent) {
        return intent.getStringExtra(OPEN_TIME);
    }

    public static String getCloseTime(Intent intent) {
        return intent.getStringExtra(CLOSE_TIME);
    }

    /**
     * A missing extra reads as false.
     */
    public static boolean isPublic(Intent intent) {
        return intent.getBooleanExtra(IS_PUBLIC, false);
    }

    public static String getLat(Intent intent) {
        return intent.getStringExtra(LAT);
    }

    public static String getLng(Intent intent) {
        return intent.getStringExtra(LNG);
    }

    /**
     * A missing extra reads as 0, so a caller cannot tell an absent time from a stored 0.
     */
    public static long getCreateTime(Intent intent) {
        return intent.getLongExtra(CREATE_TIME, 0L);
    }

    /**
     * This checks presence only, so the stored value may still be null.
     */
    public static boolean hasImageDraft(Intent intent) {
        return intent.hasExtra(IMAGE_DRAFT);
    }

    /**
     * The extra must be an ImageDraftImpl: another type makes the cast throw, and a missing extra
     * gives null.
     */
    public static ImageDraftImpl getImageDraft(Intent intent) {
        return (ImageDraftImpl) intent.getSerializableExtra(IMAGE_DRAFT);
    }

    public static boolean hasImageId(Intent intent) {
        return intent.hasExtra(IMAGE_ID);
    }

    public static String getImageId(Intent intent) {
        return intent.getStringExtra(IMAGE_ID);
    }

    public static boolean hasImageDrafts(Intent intent) {
        return intent.hasExtra(IMAGE_DRAFTS);
    }

    @SuppressWarnings("unchecked")
    public static List<ImageDraftImpl> getImageDrafts(Intent intent) {
        // The extra must have been stored as an ArrayList. Element types are not checked here, so
        // a wrong element shows up only when an item is used.
        return (ArrayList<ImageDraftImpl>) intent.getSerializableExtra(IMAGE_DRAFTS);
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra(CLIP_ID);
    }

    public static String getTagId(Intent intent) {
        return intent.getStringExtra(TAG_ID);
    }
}
