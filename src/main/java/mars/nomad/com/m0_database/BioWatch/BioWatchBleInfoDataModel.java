/*
 * Holds one snapshot of integer readings, two double values (lat and lon), a long walkingStep and
 * a creation time, as a LitePal-backed record that can also travel through Java serialization. The
 * full constructor copies every reading as given and takes date from the system clock. The
 * no-argument constructor leaves everything at Java defaults, for callers that fill fields through
 * setters. Getters and setters are plain field access with no validation or unit conversion, and
 * toString renders every field.
 */
package mars.nomad.com.m0_database.BioWatch;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Extending LitePal's DataSupport gives instances the library's save and query operations; no
 * persistence logic is written in this class itself.
 */
public class BioWatchBleInfoDataModel extends DataSupport implements Serializable {
    private String did;
    private int hr;
    private int breath;
    private int sp02;
    private int bodyMoisture;
    private int walkingStepL;
    private int walkingStepH;
    private int sleepEfficiency;
    private int ambinentTemperature;
    private int pressure;
    private int altitude;
    private int accelX;
    private int accelY;
    private int accelZ;
    private double lat;
    private double lon;
    private long walkingStep;
    private int gravity;

    /**
     * Holds milliseconds since the Unix epoch when set by the full constructor; stays 0 for
     * objects built with the no-argument constructor until setDate is called.
     */
    private long date;



    /**
     * Takes every reading except date from the caller and stores it unchanged, without range
     * checks, so a negative or out-of-range value is kept as is.
     */
    public BioWatchBleInfoDataModel(String did, int hr, int breath, int sp02, int bodyMoisture, int walkingStepL, int walkingStepH, int sleepEfficiency, int ambinentTemperature, int pressure, int altitude, int accelX, int accelY, int accelZ, double lat, double lon, long walkingStep, int gravity) {
        this.did = did;
        this.hr = hr;
        this.breath = breath;
        this.sp02 = sp02;
        this.bodyMoisture = bodyMoisture;
        this.walkingStepL = walkingStepL;
        this.walkingStepH = walkingStepH;
        this.sleepEfficiency = sleepEfficiency;
        this.ambinentTemperature = ambinentTemperature;
        this.pressure = pressure;
        this.altitude = altitude;
        this.accelX = accelX;
        this.accelY = accelY;
        this.accelZ = accelZ;
        this.lat = lat;
        this.lon = lon;
        this.walkingStep = walkingStep;
        this.gravity = gravity;
        // The timestamp comes from the clock rather than a parameter, so two objects built from
        // identical readings one second apart differ only in date, by about 1000.
        this.date = System.currentTimeMillis();
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public long getDate() {
        return date;
    }

    /**
     * Replaces the construction-time stamp with any long the caller gives, including 0 or a
     * negative value; nothing here checks it against the current time.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getBreath() {
        return breath;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public int getSp02() {
        return sp02;
    }

    public void setSp02(int sp02) {
        this.sp02 = sp02;
    }

    public int getBodyMoisture() {
        return bodyMoisture;
    }

    public void setBodyMoisture(int bodyMoisture) {
        this.bodyMoisture = bodyMoisture;
    }

    public int getWalkingStepL() {
        return walkingStepL;
    }

    public void setWalkingStepL(int walkingStepL) {
        this.walkingStepL = walkingStepL;
    }

    public int getWalkingStepH() {
        return walkingStepH;
    }

    public void setWalkingStepH(int walkingStepH) {
        this.walkingStepH = walkingStepH;
    }

    public int getSleepEfficiency() {
        return sleepEfficiency;
    }

    public void setSleepEfficiency(int sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }

    public int getAmbinentTemperature() {
        return ambinentTemperature;
    }

    public void setAmbinentTemperature(int ambinentTemperature) {
        this.ambinentTemperature = ambinentTemperature;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getAccelX() {
        return accelX;
    }

    public void setAccelX(int accelX) {
        this.accelX = accelX;
    }

    public int getAccelY() {
        return accelY;
    }

    public void setAccelY(int accelY) {
        this.accelY = accelY;
    }

    public int getAccelZ() {
        return accelZ;
    }

    public void setAccelZ(int accelZ) {
        this.accelZ = accelZ;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public long getWalkingStep() {
        return walkingStep;
    }

    /**
     * walkingStep is a separate long field; nothing in this class derives it from walkingStepL and
     * walkingStepH, or updates them when it changes.
     */
    public void setWalkingStep(long walkingStep) {
        this.walkingStep = walkingStep;
    }

    /**
     * Leaves every int and long at 0, both doubles at 0.0 and did null, so date is 0 and the
     * object has no creation time until setDate is called.
     */
    public BioWatchBleInfoDataModel() {
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Lists did first in single quotes, then date, then the readings in declaration order; a null
     * did prints as the text null.
     */
    @Override
    public String toString() {
        return "BioWatchBleInfoDataModel{" +
                "did='" + did + '\'' +
                ", date=" + date +
                ", hr=" + hr +
                ", breath=" + breath +
                ", sp02=" + sp02 +
                ", bodyMoisture=" + bodyMoisture +
                ", walkingStepL=" + walkingStepL +
                ", walkingStepH=" + walkingStepH +
                ", sleepEfficiency=" + sleepEfficiency +
                ", ambinentTemperature=" + ambinentTemperature +
                ", pressure=" + pressure +
                ", altitude=" + altitude +
                ", accelX=" + accelX +
                ", accelY=" + accelY +
                ", accelZ=" + accelZ +
                ", lat=" + lat +
                ", lon=" + lon +
                ", walkingStep=" + walkingStep +
                ", gravity=" + gravity +
                '}';
    }
}
