/*
 * Single-method callback contract delivering one string message with an int length.
 */
package RENVERA;

public interface EtsMsgLinstener {
    void OnCallOut(String data, int length);
}
