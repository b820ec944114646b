/*
 * View callbacks reporting a validation result bean on success, or error text on failure.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface ValidateView {

    void onValidateSuc(BaseBean mSubBean);
    void onValidateFailed(String errorInfo);
}
