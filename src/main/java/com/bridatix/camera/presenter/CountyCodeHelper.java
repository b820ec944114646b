package com.bridatix.camera.presenter;

/**
 * Country-code presenter. CountryCodeActivity only declares a field of this type and never builds
 * or calls it (the activity reads the area list from its asset), so it has no request.
 */
public class CountyCodeHelper extends BaseHelper {

    @Override
    public void onDestory() {

    }
}
