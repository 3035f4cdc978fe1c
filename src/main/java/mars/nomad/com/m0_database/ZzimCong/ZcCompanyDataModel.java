/*
 * Holds one company record as plain fields, with a getter and setter for each and no validation or
 * derived values. Until a setter runs, numbers read 0 or 0.0 and text fields read null. It is
 * Serializable with no declared serialVersionUID, so adding, removing or retyping a field changes
 * the computed stream version and previously serialized instances can no longer be read back.
 */
package mars.nomad.com.m0_database.ZzimCong;

import java.io.Serializable;

public class ZcCompanyDataModel implements Serializable {

    /**
     * Plain int, 0 until set; nothing here checks that it is positive or unique.
     */
    private int company_seq;
    private int category;
    private String company_name;
    private int male_cnt;
    private int female_cnt;
    private String address;
    private String post_code;
    /**
     * Latitude and longitude are separate doubles; setting one does not touch the other, and both
     * start at 0.0.
     */
    private double latitude;
    private double longitude;
    private String img;
    private String img_thumb;
    private int conn_suc_cnt;
    private int zzim_suc_cnt;
    private int visit_cnt;
    private int total_cong_cnt;
    private int benefit_cnt;
    /**
     * Declared as Object, so any value type can be stored; callers must cast or check it
     * themselves, and toString prints it through its own toString, or as null.
     */
    private Object manager_id;
    private int status;
    private String reg_date;

    /**
     * Stored as a whole number here, while ZcUserSimpleDataModel keeps its distance as a String,
     * so converting between the two needs parsing.
     */
    private int distance;       // 거리
    private String category_txt;
    /**
     * An int, not a boolean, so whatever number is set is kept unchanged.
     */
    private int has_join;
    /**
     * Third image field next to img and img_thumb; each of the three is set independently.
     */
    private String img_micro;

    public int getCompany_seq() {
        return company_seq;
    }

    public void setCompany_seq(int company_seq) {
        this.company_seq = company_seq;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getMale_cnt() {
        return male_cnt;
    }

    public void setMale_cnt(int male_cnt) {
        this.male_cnt = male_cnt;
    }

    public int getFemale_cnt() {
        return female_cnt;
    }

    public void setFemale_cnt(int female_cnt) {
        this.female_cnt = female_cnt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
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

    public int getConn_suc_cnt() {
        return conn_suc_cnt;
    }

    public void setConn_suc_cnt(int conn_suc_cnt) {
        this.conn_suc_cnt = conn_suc_cnt;
    }

    public int getZzim_suc_cnt() {
        return zzim_suc_cnt;
    }

    public void setZzim_suc_cnt(int zzim_suc_cnt) {
        this.zzim_suc_cnt = zzim_suc_cnt;
    }

    public int getVisit_cnt() {
        return visit_cnt;
    }

    public void setVisit_cnt(int visit_cnt) {
        this.visit_cnt = visit_cnt;
    }

    public int getTotal_cong_cnt() {
        return total_cong_cnt;
    }

    public void setTotal_cong_cnt(int total_cong_cnt) {
        this.total_cong_cnt = total_cong_cnt;
    }

    public int getBenefit_cnt() {
        return benefit_cnt;
    }

    public void setBenefit_cnt(int benefit_cnt) {
        this.benefit_cnt = benefit_cnt;
    }

    /**
     * Returns the stored reference itself, whatever its runtime type.
     */
    public Object getManager_id() {
        return manager_id;
    }

    public void setManager_id(Object manager_id) {
        this.manager_id = manager_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReg_date() {
        return reg_date;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Accepts any int, including negatives; there is no range check.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getCategory_txt() {
        return category_txt;
    }

    public void setCategory_txt(String category_txt) {
        this.category_txt = category_txt;
    }

    public int getHas_join() {
        return has_join;
    }

    public void setHas_join(int has_join) {
        this.has_join = has_join;
    }

    public String getImg_micro() {
        return img_micro;
    }

    public void setImg_micro(String img_micro) {
        this.img_micro = img_micro;
    }

    /**
     * Lists all 23 fields in declaration order, wrapping String fields in single quotes and
     * leaving numbers and manager_id bare, so an unset name prints as company_name='null'. For
     * example, with company_seq 3, company_name "A" and everything else unset, the output starts
     * ZcCompanyDataModel{company_seq=3, category=0, company_name='A', male_cnt=0. A new field
     * needs its own line here to show up.
     */
    @Override
    public String toString() {
        return "ZcCompanyDataModel{" +
                "company_seq=" + company_seq +
                ", category=" + category +
                ", company_name='" + company_name + '\'' +
                ", male_cnt=" + male_cnt +
                ", female_cnt=" + female_cnt +
                ", address='" + address + '\'' +
                ", post_code='" + post_code + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", img='" + img + '\'' +
                ", img_thumb='" + img_thumb + '\'' +
                ", conn_suc_cnt=" + conn_suc_cnt +
                ", zzim_suc_cnt=" + zzim_suc_cnt +
                ", visit_cnt=" + visit_cnt +
                ", total_cong_cnt=" + total_cong_cnt +
                ", benefit_cnt=" + benefit_cnt +
                ", manager_id=" + manager_id +
                ", status=" + status +
                ", reg_date='" + reg_date + '\'' +
                ", distance=" + distance +
                ", category_txt='" + category_txt + '\'' +
                ", has_join=" + has_join +
                ", img_micro='" + img_micro + '\'' +
                '}';
    }
}
