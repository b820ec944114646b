/*
 * Success delivers a DomainAreaBean, and failure delivers an error string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.DomainAreaBean;

public interface DomainAreaView {

	void onSuccDomainAreaData(DomainAreaBean domainArea);

	void onErrorDomainArea(String error);

}
