/*
 * Holds one member's full profile as a serializable set of strings and integer codes, with a
 * getter and setter for each field and no other behaviour. Dates, region codes, images and the
 * push key are kept as plain strings and never parsed, and every integer flag or code is stored
 * exactly as set, without range checks. The class declares no constructor, so Java's implicit
 * public no-argument one gives all ints 0 and all strings null until setters run; toString then
 * prints every field.
 */
package mars.nomad.com.m0_database.BlindDate;

import java.io.Serializable;

public class BlindDateProfileDataModel implements Serializable {
    private   String   user_id;                      //    회원 아이디
    private   String   recommender_id	;            //    추천한 회원 아이디
    /**
     * Stored as a bare int; this class maps it to no relation name or object.
     */
    private   int      recommender_rel;              //      추천 관계
    private   String   phone;                        //    전화번호
    private   String   match_num	;                //    매칭번호
    private   String   nick_name	;                //    닉네임
    private   String   gender;                       //    성별
    private   String   birth_day	;                //    생년월일
    private   String   job;                          //    직업
    private   String   work;                         //    직장
    private   String   school;                       //    학교
    /**
     * gugun_code and work_gugun_code hold codes while gugun_kr holds text; nothing here keeps
     * these fields consistent with each other.
     */
    private   String   gugun_code;                   //    거주지역
    private   String   work_gugun_code;              //    직장 위치
    private   String   blood_type;                   //    혈액형
    /**
     * An int, so the caller must round any fractional value before calling setTall.
     */
    private   int      tall     ;                    //    키
    private   int      body_type;                    //    체형
    /**
     * Three separate int slots; nothing enforces that they differ or come in any order.
     */
    private   int      character1;                   //    성격1
    private   int      character2;                   //    성격2
    private   int      character3;                   //    성격3
    private   int      believe  ;                    //    종교
    private   int      alcol    ;                    //    음주
    private   int      smoke    ;                    //    흡연
    private   int      has_car  ;                    //    운전여부
    /**
     * No values are defined or checked here; a new object reads 0 until setStatus is called.
     */
    private   int      status   ;                    //    상태
    private   int      deny_cnt;                     //    삭제처리 횟수
    /**
     * deny_date, last_logindate and reg_date are plain strings whose format is whatever the caller
     * stores; nothing here compares or orders them as dates.
     */
    private   String   deny_date	;               //    삭제처리일
    private   String   last_logindate	;           //    마지막로그인일
    private   String   reg_date	;                   //    등록일
    /**
     * Kept as an int with no increment helper, so callers replace the whole count through
     * setHeart.
     */
    private   int      heart    ;                    //    하트(스타) 수
    private   String   img	;                       //    사진
    private   String   img_thumb	;                //    사진(Thumbnail)
    /**
     * Under the codes in the field comment, the implicit default of 0 reads as a member not using
     * the service, so an object whose setter was never called looks like a non-user rather than an
     * unknown.
     */
    private   int      use_match	;                //    -1: 회원탈퇴로 삭제, 0:블라인드 데이트 미 이용 회원, 1:이용회원
    private   String   os_type	;                   //            A: 안드로이드, I : IOS
    private   String   pushkey	;                   //    push key
    private   int      pushset	;                    //    푸시수신여부
    private   int      same_company ;               //    직장 추천
    private   String   recommender_name ;           //    추천인 이름
    private   String   gugun_kr ;                   //    거주지역
    private   String   answer ;                     //    답변상태
    /**
     * Only 1 has a documented meaning; the default 0 and any other value are stored without
     * interpretation.
     */
    private   int      is_like ;                    //    호감표시 : 1
    private   int      is_favorite ;                //    즐겨찾기 : 1
    /**
     * Three states are documented; because ints default to 0, an unset object already reads as not
     * yet decided.
     */
    private   int      like_me;                     //    나를 좋아 하는지 여부 1 : 좋아하는거임, -1 : 싫어하는거, 0 : 아직 안함
    /**
     * Defaults to 0, which the field comment defines as normal, so an object never given this
     * field reads as not blocked.
     */
    private   int      is_block;                    //    내가 매칭된 유저가 나를 차단했는지 여부(0:정상, 1:차단 회원)

    /**
     * Returns null for an object that was never given an id, so callers comparing ids have to
     * handle that case.
     */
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

    public int getRecommender_rel() {
        return recommender_rel;
    }

    public void setRecommender_rel(int recommender_rel) {
        this.recommender_rel = recommender_rel;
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

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGugun_code() {
        return gugun_code;
    }

    public void setGugun_code(String gugun_code) {
        this.gugun_code = gugun_code;
    }

    public String getWork_gugun_code() {
        return work_gugun_code;
    }

    public void setWork_gugun_code(String work_gugun_code) {
        this.work_gugun_code = work_gugun_code;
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

    public int getBody_type() {
        return body_type;
    }

    public void setBody_type(int body_type) {
        this.body_type = body_type;
    }

    public int getCharacter1() {
        return character1;
    }

    public void setCharacter1(int character1) {
        this.character1 = character1;
    }

    public int getCharacter2() {
        return character2;
    }

    public void setCharacter2(int character2) {
        this.character2 = character2;
    }

    public int getCharacter3() {
        return character3;
    }

    public void setCharacter3(int character3) {
        this.character3 = character3;
    }

    public int getBelieve() {
        return believe;
    }

    public void setBelieve(int believe) {
        this.believe = believe;
    }

    public int getAlcol() {
        return alcol;
    }

    public void setAlcol(int alcol) {
        this.alcol = alcol;
    }

    public int getSmoke() {
        return smoke;
    }

    public void setSmoke(int smoke) {
        this.smoke = smoke;
    }

    public int getHas_car() {
        return has_car;
    }

    public void setHas_car(int has_car) {
        this.has_car = has_car;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeny_cnt() {
        return deny_cnt;
    }

    /**
     * Overwrites the count outright; nothing here increments it or keeps it from going negative.
     */
    public void setDeny_cnt(int deny_cnt) {
        this.deny_cnt = deny_cnt;
    }

    public String getDeny_date() {
        return deny_date;
    }

    public void setDeny_date(String deny_date) {
        this.deny_date = deny_date;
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

    public int getHeart() {
        return heart;
    }

    /**
     * Accepts any int, including a negative one, with no upper bound.
     */
    public void setHeart(int heart) {
        this.heart = heart;
    }

    public String getImg() {
        return img;
    }

    /**
     * img and img_thumb are independent strings; setting one does not fill in the other.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public int getUse_match() {
        return use_match;
    }

    /**
     * Accepts any int, not just -1, 0 and 1, so values outside the documented set pass through
     * unchanged.
     */
    public void setUse_match(int use_match) {
        this.use_match = use_match;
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

    /**
     * Stores the key as given; a null or empty key is accepted.
     */
    public void setPushkey(String pushkey) {
        this.pushkey = pushkey;
    }

    public int getPushset() {
        return pushset;
    }

    public void setPushset(int pushset) {
        this.pushset = pushset;
    }

    public int getSame_company() {
        return same_company;
    }

    public void setSame_company(int same_company) {
        this.same_company = same_company;
    }

    public String getRecommender_name() {
        return recommender_name;
    }

    public void setRecommender_name(String recommender_name) {
        this.recommender_name = recommender_name;
    }

    public String getGugun_kr() {
        return gugun_kr;
    }

    public void setGugun_kr(String gugun_kr) {
        this.gugun_kr = gugun_kr;
    }

    /**
     * answer is a String, unlike the int flags around it, so its states are text values that this
     * class does not list.
     */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * is_like and like_me are not linked: setting one leaves the other unchanged.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getLike_me() {
        return like_me;
    }

    /**
     * Accepts any int; values other than -1, 0 and 1 are kept as they are.
     */
    public void setLike_me(int like_me) {
        this.like_me = like_me;
    }

    public int getIs_block() {
        return is_block;
    }

    /**
     * Any int is stored; only 0 and 1 carry documented meanings.
     */
    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    /**
     * Prints every field in declaration order, including phone and pushkey, with strings in single
     * quotes and ints bare, so a null string appears as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "BlindDateProfileDataModel{" +
                "user_id='" + user_id + '\'' +
                ", recommender_id='" + recommender_id + '\'' +
                ", recommender_rel=" + recommender_rel +
                ", phone='" + phone + '\'' +
                ", match_num='" + match_num + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", gender='" + gender + '\'' +
                ", birth_day='" + birth_day + '\'' +
                ", job='" + job + '\'' +
                ", work='" + work + '\'' +
                ", school='" + school + '\'' +
                ", gugun_code='" + gugun_code + '\'' +
                ", work_gugun_code='" + work_gugun_code + '\'' +
                ", blood_type='" + blood_type + '\'' +
                ", tall=" + tall +
                ", body_type=" + body_type +
                ", character1=" + character1 +
                ", character2=" + character2 +
                ", character3=" + character3 +
                ", believe=" + believe +
                ", alcol=" + alcol +
                ", smoke=" + smoke +
                ", has_car=" + has_car +
                ", status=" + status +
                ", deny_cnt=" + deny_cnt +
                ", deny_date='" + deny_date + '\'' +
                ", last_logindate='" + last_logindate + '\'' +
                ", reg_date='" + reg_date + '\'' +
                ", heart=" + heart +
                ", img='" + img + '\'' +
                ", img_thumb='" + img_thumb + '\'' +
                ", use_match=" + use_match +
                ", os_type='" + os_type + '\'' +
                ", pushkey='" + pushkey + '\'' +
                ", pushset=" + pushset +
                ", same_company=" + same_company +
                ", recommender_name='" + recommender_name + '\'' +
                ", gugun_kr='" + gugun_kr + '\'' +
                ", answer='" + answer + '\'' +
                ", is_like=" + is_like +
                ", is_favorite=" + is_favorite +
                ", like_me=" + like_me +
                ", is_block=" + is_block +
                '}';
    }
}
