package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads, checks and saves the contact a user posts with (name, phone, address), in the background;
 * the callback hears the start and the contact (or the exception) on the main thread.
 */
public class ContactLoader {

    private static final String TAG = "ContactLoader";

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

    interface Query {
        Contact run() throws Exception;
    }

    final ZhiyueModel model;

    public ContactLoader(ZhiyueModel model) {
        this.model = model;
    }

    /** The user's saved contact (the one saved last in this session, else the server's). */
    public void load(ContactCallback callback) {
        run(new Query() {
            @Override
            public Contact run() throws Exception {
                return model.getUserManager().contactGet();
            }
        }, callback);
    }

    public void loadContact(ContactCallback callback) {
        load(callback);
    }

    /** Saves the contact; null fields are left as the server has them. */
    public void save(final String name, final String address, final String phone, ContactCallback callback) {
        run(new Query() {
            @Override
            public Contact run() throws Exception {
                return model.getUserManager().contactUpdate(name, phone, address);
            }
        }, callback);
    }

    /**
     * Checks phone for posting: the server takes it as the contact's phone and answers with the
     * contact, or with the error telling why the phone is refused.
     */
    public void verifyPhone(String name, String address, String phone, ContactCallback callback) {
        save(name, address, phone, callback);
    }

    private void run(final Query query, final ContactCallback callback) {
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onBegin();
                }
            }

            @Override
            protected Object[] doInBackground(Void... params) {
                try {
                    return new Object[] { query.run(), null };
                } catch (Exception e) {
                    Logger.e(TAG, "contact", e);
                    return new Object[] { null, e };
                }
            }

            @Override
            protected void onPostExecute(Object[] r) {
                if (callback != null) {
                    callback.onContactLoaded((Exception) r[1], (Contact) r[0]);
                }
            }
        }.execute();
    }
}
