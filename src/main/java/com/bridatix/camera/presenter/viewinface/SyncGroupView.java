/*
 * Success carries nothing, and failure carries a string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface SyncGroupView {

	void onSyncGroupViewSuc();

	void onSyncGroupViewFailed(String s);

}
