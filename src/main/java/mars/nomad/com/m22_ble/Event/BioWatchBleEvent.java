/*
 * Immutable event that carries one snapshot of body, motion, environment and position readings as
 * public final fields. The fields are set once by the constructor and read directly by receivers.
 */
package mars.nomad.com.m22_ble.Event;

public class BioWatchBleEvent {
    public final int hr;
    public final int breath;
    public final int sp02;
    public final int bodyMoisture;
    public final int walkingStepL;
    public final int walkingStepH;
    public final int sleepEfficiency ;
    public final int ambinentTemperature;
    public final int pressure ;
    public final int altitude;
    public final int accelX ;
    public final int accelY;
    public final int accelZ ;
    public final double lat;
    public final double lon;
    /**
     * walkingStep is passed in on its own; the constructor does not derive it from walkingStepL
     * and walkingStepH.
     */
    public final long walkingStep ;
    public final long date;

    /**
     * Each argument is copied unchecked into the field of the same name, so no range is enforced
     * on any reading.
     */
    public BioWatchBleEvent(final int _hr, final int _breath, final int _sp02,final int _bodyMoisture, final int _walkingStepL, final int _walkingStepH,final int _sleepEfficiency,final int _ambinentTemperature, final int _pressure, final int  _altitude,final int _accelX,final int _accelY,final int _accelZ,final double _lat,final double _lon,final long _walkingStep, final int flag,long _date){
        this.hr = _hr;
        this.breath = _breath;
        this.sp02 = _sp02;
        this.bodyMoisture = _bodyMoisture;
        this.walkingStepL = _walkingStepL;
        this.walkingStepH = _walkingStepH;
        this.sleepEfficiency = _sleepEfficiency;
        this.ambinentTemperature = _ambinentTemperature;
        this.pressure = _pressure;
        this.altitude = _altitude;
        this.accelX  = _accelX;
        this.accelY = _accelY;
        this.accelZ = _accelZ;
        this.lat = _lat;
        this.lon = _lon;
        this.walkingStep = _walkingStep;
        this.date = _date;
    }
}
