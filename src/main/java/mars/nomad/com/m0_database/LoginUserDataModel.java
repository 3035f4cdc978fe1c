/*
 * Holds one logged-in user's profile record as a LitePal DataSupport entity, so instances can be
 * stored and read through LitePal's CRUD calls and can also go through Java serialization. Every
 * field is private and exposed through a plain getter and setter pair. The copy constructor and
 * toString each list every field by hand, so a new field must be added in all three places to be
 * copied and printed. MyInfoDb reads the first stored row of this type to find the current user.
 */
package mars.nomad.com.m0_database;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Unset String fields stay null and unset numeric fields stay 0 or 0.0, which is what a new
 * no-argument instance reports until setters run.
 */
public class LoginUserDataModel extends DataSupport implements Serializable{

    /**
     * Read back by MyInfoDb.getUserId from the first stored row of this class.
     */
    private String user_id;
    private String recommender_id;
    private String phone;
    private String match_num;
    private String nick_name;
    private String gender;
    private String birth_day;
    private String job;
    private String sido_kr;
    private String blood_type;
    /**
     * Stored as an int, while most profile attributes here are Strings; no setter in this class
     * checks ranges, so any int value is kept.
     */
    private int tall;
    private String body_type;
    private String believe;
    private int status;
    /**
     * Dates such as this one, reg_date, term_save_date and term_use_date are kept as raw Strings;
     * nothing here parses or checks their format.
     */
    private String last_logindate;
    private String reg_date;
    private String img;
    private String img_thumb;
    private String img_micro;
    private String os_type;
    /**
     * pushkey is a String and pushset an int; this class stores both exactly as given and does not
     * interpret either.
     */
    private String pushkey;
    private int pushset;
    private int pick_seq;
    private int company_seq;
    /**
     * Coordinates default to 0.0, so a user whose location was never set has the same values as
     * one placed at latitude and longitude zero.
     */
    private double latitude;
    private double longitude;
    private int red_cong;
    private int blue_cong;
    private int gold_cong;
    private int use_stealth;
    private int recommend_cnt;
    private int zzimcong_cnt;
    private String user_type;
    /**
     * The agree flags are ints and their dates are separate Strings; nothing in this class ties an
     * agree value to its date.
     */
    private int term_save_agree;
    private String term_save_date;
    private int term_use_agree;
    private String term_use_date;
    private String company_name;
    /**
     * Despite the name this is a single String; any list structure inside it depends on whatever
     * code writes and reads it.
     */
    private String introList;


    /**
     * Declaring the copy constructor removes Java's implicit no-argument constructor, so this
     * empty one is written out for code that creates blank instances, including reflective
     * loaders.
     */
    public LoginUserDataModel()
    {

    }

    /**
     * Copies each declared field one by one: primitives by value, Strings by reference, which is
     * harmless because Strings are immutable. Only fields of this class are assigned, not any
     * state of the DataSupport base. A null model throws NullPointerException at the first read.
     */
    public LoginUserDataModel(LoginUserDataModel model)
    {
        user_id = model.user_id;
        recommender_id = model.recommender_id;
        phone = model.phone;
        match_num = model.match_num;
        nick_name = model.nick_name;
        gender = model.gender;
        birth_day = model.birth_day;
        job = model.job;
        sido_kr = model.sido_kr;
        blood_type = model.blood_type;
        tall = model.tall;
        body_type = model.body_type;
        believe = model.believe;
        status = model.status;
        last_logindate = model.last_logindate;
        reg_date = model.reg_date;
        img = model.img;
        img_thumb = model.img_thumb;
        img_micro = model.img_micro;
        os_type = model.os_type;
        pushkey = model.pushkey;
        pushset = model.pushset;
        pick_seq = model.pick_seq;
        company_seq = model.company_seq;
        latitude = model.latitude;
        longitude = model.longitude;
        red_cong = model.red_cong;
        blue_cong = model.blue_cong;
        gold_cong = model.gold_cong;
        use_stealth = model.use_stealth;
        recommend_cnt = model.recommend_cnt;
        zzimcong_cnt = model.zzimcong_cnt;
        user_type = model.user_type;
        term_save_agree = model.term_save_agree;
        term_save_date = model.term_save_date;
        term_use_agree = model.term_use_agree;
        term_use_date = model.term_use_date;
        company_name = model.company_name;
        // A field added to the class needs a matching line here, or copies will keep that field's
        // default instead of the source value.
        introList = model.introList;
    }

    /**
     * Each accessor below reads or writes its field directly, with no null checks, trimming or
     * validation, so a setter can store null or any number.
     */
    public String getUser_id() {return user_id;}

    public void setUser_id(String user_id) {this.user_id = user_id;}

    public String getRecommender_id() {return recommender_id;}

    public void setRecommender_id(String recommender_id) {this.recommender_id = recommender_id;}

    public String getPhone() {return phone;}

    public void setPhone(String phone) {this.phone = phone;}

    public String getMatch_num() {return match_num;}

    public void setMatch_num(String match_num) {this.match_num = match_num;}

    public String getNick_name() {return nick_name;}

    public void setNick_name(String nick_name) {this.nick_name = nick_name;}

    public String getGender() {return gender;}

    public void setGender(String gender) {this.gender = gender;}

    public String getBirth_day() {return birth_day;}

    public void setBirth_day(String birth_day) {this.birth_day = birth_day;}

    public String getJob() {return job;}

    public void setJob(String job) {this.job = job;}

    public String getSido_kr() {return sido_kr;}

    public void setSido_kr(String sido_kr) {this.sido_kr = sido_kr;}

    public String getBlood_type() {return blood_type;}

    public void setBlood_type(String blood_type) {this.blood_type = blood_type;}

    public int getTall() {return tall;}

    public void setTall(int tall) {this.tall = tall;}

    public String getBody_type() {return body_type;}

    public void setBody_type(String body_type) {this.body_type = body_type;}

    public String getBelieve() {return believe;}

    public void setBelieve(String believe) {this.believe = believe;}

    public int getStatus() {return status;}

    public void setStatus(int status) {this.status = status;}

    public String getLast_logindate() {return last_logindate;}

    public void setLast_logindate(String last_logindate) {this.last_logindate = last_logindate;}

    public String getReg_date() {return reg_date;}

    public void setReg_date(String reg_date) {this.reg_date = reg_date;}

    public String getImg() {return img;}

    public void setImg(String img) {this.img = img;}

    public String getImg_thumb() {return img_thumb;}

    public void setImg_thumb(String img_thumb) {this.img_thumb = img_thumb;}

    public String getImg_micro() {return img_micro;}

    public void setImg_micro(String img_micro) {this.img_micro = img_micro;}

    public String getOs_type() {return os_type;}

    public void setOs_type(String os_type) {this.os_type = os_type;}

    public String getPushkey() {return pushkey;}

    public void setPushkey(String pushkey) {this.pushkey = pushkey;}

    public int getPushset() {return pushset;}

    public void setPushset(int pushset) {this.pushset = pushset;}

    public int getPick_seq() {return pick_seq;}

    public void setPick_seq(int pick_seq) {this.pick_seq = pick_seq;}

    public int getCompany_seq() {return company_seq;}

    public void setCompany_seq(int company_seq) {this.company_seq = company_seq;}

    public double getLatitude() {return latitude;}

    public void setLatitude(double latitude) {this.latitude = latitude;}

    public double getLongitude() {return longitude;}

    public void setLongitude(double longitude) {this.longitude = longitude;}

    public int getRed_cong() {return red_cong;}

    public void setRed_cong(int red_cong) {this.red_cong = red_cong;}

    public int getBlue_cong() {return blue_cong;}

    public void setBlue_cong(int blue_cong) {this.blue_cong = blue_cong;}

    public int getGold_cong() {return gold_cong;}

    public void setGold_cong(int gold_cong) {this.gold_cong = gold_cong;}

    public int getUse_stealth() {return use_stealth;}

    public void setUse_stealth(int use_stealth) {this.use_stealth = use_stealth;}

    public int getRecommend_cnt() {return recommend_cnt;}

    public void setRecommend_cnt(int recommend_cnt) {this.recommend_cnt = recommend_cnt;}

    public int getZzimcong_cnt() {return zzimcong_cnt;}

    public void setZzimcong_cnt(int zzimcong_cnt) {this.zzimcong_cnt = zzimcong_cnt;}

    public String getUser_type() {return user_type;}

    public void setUser_type(String user_type) {this.user_type = user_type;}

    public int getTerm_save_agree() {return term_save_agree;}

    public void setTerm_save_agree(int term_save_agree) {this.term_save_agree = term_save_agree;}

    public String getTerm_save_date() {return term_save_date;}

    public void setTerm_save_date(String term_save_date) {this.term_save_date = term_save_date;}

    public int getTerm_use_agree() {return term_use_agree;}

    public void setTerm_use_agree(int term_use_agree) {this.term_use_agree = term_use_agree;}

    public String getTerm_use_date() {return term_use_date;}

    public void setTerm_use_date(String term_use_date) {this.term_use_date = term_use_date;}

    public String getCompany_name() {return company_name;}

    public void setCompany_name(String company_name) {this.company_name = company_name;}

    public String getIntroList() {return introList;}

    public void setIntroList(String introList) {this.introList = introList;}


    /**
     * Builds a one-line debug form in which String fields are wrapped in single quotes and numbers
     * are not, so a null nick_name prints as nick_name='null' and tall 170 prints as tall=170.
     */
    @Override
    public String toString() {
        // String concatenation turns null fields into the word null, so this never throws on unset
        // fields.
        return "LoginUserDataModel{" +
                "user_id='" + user_id + '\'' +
                ", recommender_id='" + recommender_id + '\'' +
                ", phone='" + phone + '\'' +
                ", match_num='" + match_num + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", gender='" + gender + '\'' +
                ", birth_day='" + birth_day + '\'' +
                ", job='" + job + '\'' +
                ", sido_kr='" + sido_kr + '\'' +
                ", blood_type='" + blood_type + '\'' +
                ", tall=" + tall +
                ", body_type='" + body_type + '\'' +
                ", believe='" + believe + '\'' +
                ", status=" + status +
                ", last_logindate='" + last_logindate + '\'' +
                ", reg_date='" + reg_date + '\'' +
                ", img='" + img + '\'' +
                ", img_thumb='" + img_thumb + '\'' +
                ", img_micro='" + img_micro + '\'' +
                ", os_type='" + os_type + '\'' +
                ", pushkey='" + pushkey + '\'' +
                ", pushset=" + pushset +
                ", pick_seq=" + pick_seq +
                ", company_seq=" + company_seq +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", red_cong=" + red_cong +
                ", blue_cong=" + blue_cong +
                ", gold_cong=" + gold_cong +
                ", use_stealth=" + use_stealth +
                ", recommend_cnt=" + recommend_cnt +
                ", zzimcong_cnt=" + zzimcong_cnt +
                ", user_type='" + user_type + '\'' +
                ", term_save_agree=" + term_save_agree +
                ", term_save_date='" + term_save_date + '\'' +
                ", term_use_agree=" + term_use_agree +
                ", term_use_date='" + term_use_date + '\'' +
                ", company_name='" + company_name + '\'' +
                ", introList='" + introList + '\'' +
                '}';
    }
}
