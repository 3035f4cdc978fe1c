/*
 * Holds a short user summary: identity, profile text, images, a join date and a distance, plus a
 * coordinate pair. Getters and setters store values unchanged with no parsing or validation.
 * Compared with ZcUserDetailDataModel, tall is a String here, and distance is text instead of the
 * int that ZcCompanyDataModel uses. Being Serializable with no declared serialVersionUID, any
 * change to the field list keeps older serialized copies from being read back.
 */
package mars.nomad.com.m0_database.ZzimCong;

import java.io.Serializable;

public class ZcUserSimpleDataModel implements Serializable {

    /**
     * Text, not a parsed date, so comparing two values compares strings.
     */
    private String join_date;       // 가입 일자
    /**
     * Separate from join_date; setting one does not change the other.
     */
    private String date_title;

    private String user_id;
    private String nick_name;
    private String birth_day;
    private int status;
    private String sido_kr;
    private String img;
    private String img_thumb;
    private String job;
    /**
     * Held as text, so numeric comparison or arithmetic needs the caller to parse it, and a
     * non-numeric value is stored without complaint.
     */
    private String tall;
    private String body_type;
    /**
     * Text, so any unit or format is accepted; it is not computed from latitude and longitude
     * here.
     */
    private String distance;        // 이 사용자 좌표까지의 거리

    /**
     * Latitude and longitude start at 0.0 and are set independently of each other and of distance.
     */
    private double latitude;
    private double longitude;

    /**
     * Third image field beside img and img_thumb, set on its own.
     */
    private String img_micro;

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getDate_title() {
        return date_title;
    }

    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSido_kr() {
        return sido_kr;
    }

    public void setSido_kr(String sido_kr) {
        this.sido_kr = sido_kr;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getTall() {
        return tall;
    }

    public void setTall(String tall) {
        this.tall = tall;
    }

    public String getBody_type() {
        return body_type;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getImg_micro() {
        return img_micro;
    }

    public void setImg_micro(String img_micro) {
        this.img_micro = img_micro;
    }

    /**
     * Quotes String fields, including tall and distance, and prints numbers bare; for example
     * status 1 and tall "170" appear as status=1 and tall='170'.
     */
    @Override
    public String toString() {
        return "ZcUserSimpleDataModel{" +
                "join_date='" + join_date + '\'' +
                ", date_title='" + date_title + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", birth_day='" + birth_day + '\'' +
                ", status=" + status +
                ", sido_kr='" + sido_kr + '\'' +
                ", img='" + img + '\'' +
                ", img_thumb='" + img_thumb + '\'' +
                ", job='" + job + '\'' +
                ", tall='" + tall + '\'' +
                ", body_type='" + body_type + '\'' +
                ", distance='" + distance + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
