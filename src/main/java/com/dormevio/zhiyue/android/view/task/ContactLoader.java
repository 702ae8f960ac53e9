package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

/**
 * Loads, checks and saves the contact a user posts with.
 */
public class ContactLoader {

    /** Hears the contact load start and the contact; the outcome goes by several names. */
    public interface ContactCallback {
        void onBegin();

        default void onContactLoaded(Exception e, Contact contact) {
            onComplete(e, contact);
        }

        default void onComplete(Exception e, Contact contact) {
            onLoaded(e, contact);
        }

        default void onLoaded(Exception e, Contact contact) {
        }
    }
}
