/*
 * Holds a shorter profile made of identity, a few descriptive fields, region names as text, three
 * int flags and image strings, with plain accessors only. Unlike the full profile, it carries
 * work_gugun_kr text in place of work location codes and adds is_new; nothing here converts
 * between the two models. With no declared constructor, the implicit one leaves ints at 0 and
 * strings null.
 */
package mars.nomad.com.m0_database.BlindDate;

import java.io.Serializable;

public class BlindDateSimpleProfileDataModel implements Serializable {
    private   String   user_id;                      //    회원 아이디
    private   String   nick_name	;                //    닉네임
    private   String   birth_day	;                //    생년월일
    private   String   job;                          //    직업
    /**
     * An int, so fractional values cannot be held.
     */
    private   int      tall     ;                    //    키
    private   int      body_type;                    //    체형
    /**
     * gugun_kr and work_gugun_kr are text set by the caller; there is no code field here for them
     * to stay in step with.
     */
    private   String   gugun_kr;                     //    거주지역
    private   String   work_gugun_kr;                //    직장 위치
    /**
     * A plain string; nothing parses it or derives is_new from it.
     */
    private   String   reg_date	;                   //    등록일
    /**
     * is_like, is_favorite and is_new each document only the value 1; an unset object reads 0 for
     * all three.
     */
    private   int      is_like;                      //    호감표시 : 1
    private   int      is_favorite;                  //    즐겨찾기 : 1
    private   int      is_new;                       //    new 아이콘 표시: 1
    private   String   img	;                       //    사진
    private   String   img_thumb	;                //    사진(Thumbnail)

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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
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

    public String getGugun_kr() {
        return gugun_kr;
    }

    public void setGugun_kr(String gugun_kr) {
        this.gugun_kr = gugun_kr;
    }

    public String getWork_gugun_kr() {
        return work_gugun_kr;
    }

    public void setWork_gugun_kr(String work_gugun_kr) {
        this.work_gugun_kr = work_gugun_kr;
    }

    public String getReg_date() {
        return reg_date;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Any int is accepted, not only 0 and 1.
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

    public int getIs_new() {
        return is_new;
    }

    /**
     * Stored as given; nothing here clears it after display or by date.
     */
    public void setIs_new(int is_new) {
        this.is_new = is_new;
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

    /**
     * Independent of img; setting one leaves the other unchanged.
     */
    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }


    /**
     * Prints all fourteen fields in declaration order, with strings in single quotes, so a null
     * string appears as 'null'.
     */
    @Override
    public String toString() {
        return "BlindDateSimpleProfileDataModel{" +
                "user_id='" + user_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", birth_day='" + birth_day + '\'' +
                ", job='" + job + '\'' +
                ", tall=" + tall +
                ", body_type=" + body_type +
                ", gugun_kr='" + gugun_kr + '\'' +
                ", work_gugun_kr='" + work_gugun_kr + '\'' +
                ", reg_date='" + reg_date + '\'' +
                ", is_like=" + is_like +
                ", is_favorite=" + is_favorite +
                ", is_new=" + is_new +
                ", img='" + img + '\'' +
                ", img_thumb='" + img_thumb + '\'' +
                '}';
    }
}
