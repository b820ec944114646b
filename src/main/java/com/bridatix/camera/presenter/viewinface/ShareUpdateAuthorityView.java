/*
 * Success carries nothing, and failure carries a message string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface ShareUpdateAuthorityView {

    void setShareUpdateAuthoritySuc();

    void setShareUpdateAuthorityFailed(String msg);


}
