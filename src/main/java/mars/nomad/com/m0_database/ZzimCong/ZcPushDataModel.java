package mars.nomad.com.m0_database.ZzimCong;

import java.io.Serializable;

/**
 * The data fields of one received push message; Serializable so it can ride in an Intent extra.
 * A field whose key was missing from the message is null.
 */
public class ZcPushDataModel implements Serializable {

    private String option1;
    private String option2;
    private String key;
    private String msg;
    private String vib;
    private String type;
    /**
     * option1, option2 and badge have no getter here; they travel only with the serialized object.
     */
    private String badge;
    private String sound;
    private String position;

    /**
     * Nine Strings in the same order as the fields; a swapped pair compiles without any warning.
     */
    public ZcPushDataModel(String option1, String option2, String key, String msg, String vib,
                           String type, String badge, String sound, String position) {
        this.option1 = option1;
        this.option2 = option2;
        this.key = key;
        this.msg = msg;
        this.vib = vib;
        this.type = type;
        this.badge = badge;
        this.sound = sound;
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }

    public String getVib() {
        return vib;
    }

    public String getType() {
        return type;
    }

    public String getSound() {
        return sound;
    }

    public String getPosition() {
        return position;
    }
}
