/*
 * Success delivers a DomainBean, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.DomainBean;

public interface DomainView {

	void onDomainSucc(DomainBean domainBean);

	void onDomainError(String msg);

}
