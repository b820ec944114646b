/*
 * Callbacks that hand a view a device id with a tunnel address and port.
 */
package com.bridatix.camera.presenter.viewinface;

public interface UpdateFirmwareCallBackView {
    void OnTunnel(String deviceId, String address, int port);
    void OnEtsTunnel(String deviceId, String address, int port);
}
