package mars.nomad.com.m22_ble.Http;

/**
 * Request body of BleHttpEndPoints.registerDanger; nothing fills or reads its members yet.
 */
public class RegisterDangerBody {
}
