/*
 * It declares no methods, so implementing it adds no obligations.
 */
package com.bridatix.camera.presenter.viewinface;

public interface ShakingPrePositionUpdateView {

}
