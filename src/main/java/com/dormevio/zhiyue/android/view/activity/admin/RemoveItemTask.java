/*
 * Removes an item in the background through the activity's model. On the UI thread it hands any
 * exception and the resulting message to the listener's callback.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RemoveItemTask extends AsyncTask<Void, Void, ActionMessage> {
    Exception exception;
    final DeleteItemClickListener listener;

    RemoveItemTask(DeleteItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        // If userRemoveItem throws, the assignment never happens, so this default message is what
        // gets returned.
        ActionMessage msg = new ActionMessage();
        try {
            msg = listener.activity.zhiyueModel.userRemoveItem(listener.itemId);
        } catch (Exception e) {
            // On failure the message carries the exception text and code -1, and the exception is
            // kept for the callback.
            msg.setMessage(e.getMessage());
            msg.setCode(-1);
            e.printStackTrace();
            exception = e;
        }
        return msg;
    }

    @Override
    protected void onPostExecute(ActionMessage actionMessage) {
        super.onPostExecute(actionMessage);
        // When there is no callback, the result is dropped.
        if (listener.callback != null) {
            listener.callback.handle(exception, actionMessage);
        }
    }

}
