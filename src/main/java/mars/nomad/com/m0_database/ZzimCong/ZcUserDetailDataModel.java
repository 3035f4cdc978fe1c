/*
 * Holds one user's full profile as plain fields: identity, personal details, images, push
 * settings, three cong counts, counters and two terms agreements. Nearly every field has a getter
 * and setter that store the value unchanged, with no validation or links between fields, and
 * toString prints them all. It is Serializable without a declared serialVersionUID, so changing
 * the field list changes the stream version and older serialized copies can no longer be read
 * back.
 */
package mars.nomad.com.m0_database.ZzimCong;

import java.io.Serializable;

// 사용자 상세 정보
public class ZcUserDetailDataModel implements Serializable {

    /**
     * Text identifier, null until set; ZcUserSimpleDataModel carries a field of the same name.
     */
    private String user_id;

    /**
     * Stored as text with no check against user_id.
     */
    private String recommender_id;

    private String phone;           // 전화번호

    private String match_num;       // 매칭 번호
    private String nick_name;       // 닉네임
    private String gender;          // 성별
    /**
     * Kept as text, so any age calculation must parse it; no format is enforced here.
     */
    private String birth_day;       // 생년월일
    private String job;             // 직업
    private String sido_kr;         // 사는 곳
    private String blood_type;      // 혈액형
    /**
     * An int here but a String in ZcUserSimpleDataModel, so copying between the two needs a
     * conversion.
     */
    private int tall;               // 키
    private String body_type;       // 체격
    private String believe;         // 종교
    /**
     * Raw int with no named constants here; any value set is kept.
     */
    private int status;             // 상태
    private String user_type;       // 사용자 종류
    /**
     * Login and registration dates are plain strings with no parsing or format check.
     */
    private String last_logindate;  // 마지막 로그인 날짜
    private String reg_date;        // 가입 날짜

    /**
     * img, img_thumb and img_micro are three independent strings; setting one never fills in the
     * others.
     */
    private String img;             // 해당 사용자의 사진
    private String img_thumb;       // 썸네일 사진
    private String img_micro;

    private String os_type;         // OS 종류
    private String pushkey;         // 푸시 키
    /**
     * Stored as an int rather than a boolean, so values other than 0 and 1 are kept unchanged.
     */
    private int pushset;            // 푸시 설정

    /**
     * pick_seq and company_seq are plain ints defaulting to 0; company_seq shares its name and
     * type with the field in ZcCompanyDataModel, but nothing here links the two objects.
     */
    private int pick_seq;
    private int company_seq;

    /**
     * Only latitude sits here; its partner longitude is declared at the bottom of the class yet is
     * still part of the serialized state and of toString.
     */
    private double latitude;

    /**
     * The three cong counts are separate ints with no total or lower bound kept here, so a
     * negative value is accepted.
     */
    private int red_cong;          // 빨간색 콩
    private int blue_cong;          // 파란색 콩
    private int gold_cong;          // 금색 콩

    /**
     * Int flag rather than boolean; any integer is stored as given.
     */
    private int use_stealth;        // 스텔스 기능 사용 여부
    /**
     * Counters start at 0 and change only through their setters; nothing here increments them.
     */
    private int recommend_cnt;      // 추천인 수
    private int zzimcong_cnt;       // 찜콩 횟수

    /**
     * Int flag, 0 until set.
     */
    private int has_pick;
    
    // ---- 약관
    private int term_save_agree;
    /**
     * Each agreement flag is paired with a date string, but the setters are independent, so
     * changing a flag never updates its date or the other way round.
     */
    private String term_save_date;
    private int term_use_agree;
    private String term_use_date;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRecommender_id() {
        return recommender_id;
    }

    public void setRecommender_id(String recommender_id) {
        this.recommender_id = recommender_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMatch_num() {
        return match_num;
    }

    public void setMatch_num(String match_num) {
        this.match_num = match_num;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSido_kr() {
        return sido_kr;
    }

    public void setSido_kr(String sido_kr) {
        this.sido_kr = sido_kr;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public int getTall() {
        return tall;
    }

    public void setTall(int tall) {
        this.tall = tall;
    }

    public String getBody_type() {
        return body_type;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    public String getBelieve() {
        return believe;
    }

    public void setBelieve(String believe) {
        this.believe = believe;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLast_logindate() {
        return last_logindate;
    }

    public void setLast_logindate(String last_logindate) {
        this.last_logindate = last_logindate;
    }

    public String getReg_date() {
        return reg_date;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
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

    public String getImg_micro() {
        return img_micro;
    }

    public void setImg_micro(String img_micro) {
        this.img_micro = img_micro;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getPushkey() {
        return pushkey;
    }

    public void setPushkey(String pushkey) {
        this.pushkey = pushkey;
    }

    public int getPushset() {
        return pushset;
    }

    public void setPushset(int pushset) {
        this.pushset = pushset;
    }

    public int getPick_seq() {
        return pick_seq;
    }

    public void setPick_seq(int pick_seq) {
        this.pick_seq = pick_seq;
    }

    public int getCompany_seq() {
        return company_seq;
    }

    public void setCompany_seq(int company_seq) {
        this.company_seq = company_seq;
    }

    /**
     * Returns 0.0 until setLatitude runs, which is the same value an unset location has.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getRed_cong() {
        return red_cong;
    }

    public void setRed_cong(int red_cong) {
        this.red_cong = red_cong;
    }

    public int getBlue_cong() {
        return blue_cong;
    }

    public void setBlue_cong(int blue_cong) {
        this.blue_cong = blue_cong;
    }

    public int getGold_cong() {
        return gold_cong;
    }

    public void setGold_cong(int gold_cong) {
        this.gold_cong = gold_cong;
    }

    public int getUse_stealth() {
        return use_stealth;
    }

    public void setUse_stealth(int use_stealth) {
        this.use_stealth = use_stealth;
    }

    public int getRecommend_cnt() {
        return recommend_cnt;
    }

    public void setRecommend_cnt(int recommend_cnt) {
        this.recommend_cnt = recommend_cnt;
    }

    public int getZzimcong_cnt() {
        return zzimcong_cnt;
    }

    public void setZzimcong_cnt(int zzimcong_cnt) {
        this.zzimcong_cnt = zzimcong_cnt;
    }

    /**
     * Accessors do not follow declaration order; user_type's pair sits here although the field is
     * declared near status.
     */
    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public int getTerm_save_agree() {
        return term_save_agree;
    }

    public void setTerm_save_agree(int term_save_agree) {
        this.term_save_agree = term_save_agree;
    }

    public String getTerm_save_date() {
        return term_save_date;
    }

    public void setTerm_save_date(String term_save_date) {
        this.term_save_date = term_save_date;
    }

    public int getTerm_use_agree() {
        return term_use_agree;
    }

    public void setTerm_use_agree(int term_use_agree) {
        this.term_use_agree = term_use_agree;
    }

    public String getTerm_use_date() {
        return term_use_date;
    }

    public void setTerm_use_date(String term_use_date) {
        this.term_use_date = term_use_date;
    }

    public int getHas_pick() {
        return has_pick;
    }

    public void setHas_pick(int has_pick) {
        this.has_pick = has_pick;
    }

    /**
     * Builds one line with all 38 fields, quoting String fields and leaving numbers bare;
     * longitude is included even though it is declared after this method, since source order does
     * not limit field access. For example, with user_id "u1" and tall 170, the output begins
     * ZcUserDetailDataModel{user_id='u1', recommender_id='null' and later shows tall=170.
     */
    @Override
    public String toString() {
        return "ZcUserDetailDataModel{" +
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
                ", has_pick=" + has_pick +
                '}';
    }

    /**
     * Declared after toString but still an instance field like the others, starting at 0.0 and
     * included in serialization.
     */
    private double longitude;

}
