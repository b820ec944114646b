// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp): only the members
// this app calls.
package com.manniu.okhttp.callback;

import java.io.File;

/**
 * Progress and result of OkHttpUtils.download, delivered on the main thread.
 */
public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    /** @param progress percent of the body written so far */
    void onDownloading(int progress);

    void onDownloadFailed();
}
