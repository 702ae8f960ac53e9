/*
 * Connects a WebView to the browser fragment: page progress hides the fragment's progress bar and
 * updates its title, and file-chooser requests are handed to the fragment. The three
 * openFileChooser overloads take single-file callbacks and store them in filePathCallback before
 * asking the fragment to open its chooser. onShowFileChooser instead stores the multi-file
 * callback in filePathCallbackLollipop and starts the intent that WebView's FileChooserParams
 * builds.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.utils.Logger;

class ZhipinBrowserChromeClient extends cn.a.a.InjectedChromeClient  {

    final ZhipinBrowserFragment browserFragment;

    ZhipinBrowserChromeClient(ZhipinBrowserFragment browserFragment, String originUrl, Class apiResponseClass) {
        super(originUrl, apiResponseClass);
        this.browserFragment = browserFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        Logger.d("ZhipinBrowserFragment", "load startUrl progress = " + progress);
        // At 100 or more the page has finished loading, so the bar is hidden; lower values leave
        // it as it is.
        if (progress >= 100) {
            browserFragment.progressBar.setVisibility(View.INVISIBLE);
        }
        super.onProgressChanged(view, progress);
        // The title is read back from the WebView on every progress step, after the superclass has
        // handled the event, not only when onReceivedTitle fires.
        browserFragment.setTitle(browserFragment.webView.getTitle());

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        browserFragment.setTitle(title);
    }

    /**
     * Each single-file overload stores its callback and lets the fragment open the chooser; the
     * answer reaches WebView only through the fragment.
     */
    protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        browserFragment.filePathCallback = uploadMsg;
        browserFragment.openFileChooser();
    }


    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        browserFragment.filePathCallback = uploadMsg;
        browserFragment.openFileChooser();
    }

    protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
        browserFragment.filePathCallback = uploadMsg;
        browserFragment.openFileChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier chooser is answered with null and dropped,
        // because WebView expects each callback to receive a value before a new one replaces it.
        if (browserFragment.filePathCallbackLollipop != null) {
            browserFragment.filePathCallbackLollipop.onReceiveValue(null);
            browserFragment.filePathCallbackLollipop = null;
        }
        browserFragment.filePathCallbackLollipop = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            browserFragment.startActivityForResult(intent, 601);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the intent the stored callback is cleared and false is
            // returned, telling WebView this client will not answer it.
            browserFragment.filePathCallbackLollipop = null;
            Toast.makeText(
                    browserFragment.getActivity(),
                    "Cannot Open File Chooser",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        // Returning true tells WebView the callback will be answered later, once the chooser's
        // result comes back to the fragment under request code 601.
        return true;
    }
}
