/*
 * Shared string constants: two volume unit codes and two alarm type names.
 */
package mars.nomad.com.m29_cimilrecommon.Info;

public class CimilreConstants {

    public static final String TYPE_OZ = "OZ";
    public static final String TYPE_ML = "ML";

    public static final String ALARM_TYPE_NORMAL = "NORMAL_ALARM";
    public static final String ALARM_TYPE_INTERVAL = "NORMAL_INTERVAL";


}
