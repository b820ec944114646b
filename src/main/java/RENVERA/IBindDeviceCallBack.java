/*
 * Single-method callback contract passing a data string and an int length.
 */
package RENVERA;

public interface IBindDeviceCallBack {
    void OnRequestToBindDevice(String data, int nlen);
}
