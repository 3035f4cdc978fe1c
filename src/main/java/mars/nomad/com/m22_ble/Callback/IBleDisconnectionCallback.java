/*
 * Single no-argument hook through which code is told that a BLE disconnection happened.
 */
package mars.nomad.com.m22_ble.Callback;

public interface IBleDisconnectionCallback {
    void onDisconnection();
}
