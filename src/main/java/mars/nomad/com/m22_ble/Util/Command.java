/*
 * Mutable pair of an int progress and an int type, the unit DelayedCommandStack pushes and pops.
 */
package mars.nomad.com.m22_ble.Util;

public class Command {
    private int progess;
    private int type;
    public Command(int progess, int type) {
        this.progess = progess;
        this.type = type;
    }

    public int getProgess() {
        return progess;
    }

    public void setProgess(int progess) {
        this.progess = progess;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
