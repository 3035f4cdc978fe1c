/*
 * Popup entity that LitePal persists because it extends DataSupport, so save() writes an instance
 * as a row. PopupDbHelper uses pn_seq to match incoming popups against stored ones and to find the
 * row that neverShowAgain marks. isRead is a local flag that records dismissal. The two copy paths
 * differ only in that flag: the copy constructor carries isRead over, so re-saved rows keep their
 * state. updateWithoutIsRead leaves the target's isRead as it is, so a refresh from incoming data
 * never clears a dismissal.
 */
package mars.nomad.com.m0_database.Popup;

import org.litepal.crud.DataSupport;

public class PopupDataModel extends DataSupport {

    /**
     * The key PopupDbHelper matches on; nothing here makes it unique, and where duplicates exist
     * the first match found is the one used.
     */
    private int pn_seq;

    private int pn_type;
    private int pn_show_type;
    private int pn_status;

    private String pn_title;
    private String pn_message;
    private String pn_btn_name;
    private String pn_contents;
    private String pn_contents_text;

    /**
     * Typed Object, and both copy paths assign the reference, so a copy and its source share the
     * same link object.
     */
    private Object pn_link;

    private String pn_start_date;
    private String pn_end_date;
    private String pn_reg_date;

    /**
     * Defaults to false for new and incoming objects, and PopupDbHelper sets it to true only in
     * neverShowAgain.
     */
    private boolean isRead = false;

    /**
     * Leaves numeric fields at 0, strings and pn_link null, and isRead false.
     */
    public PopupDataModel() {
    }

    /**
     * Shallow copy of every field declared here, isRead included, while inherited stored-row state
     * stays at its defaults; PopupDbHelper relies on this to save survivors as new rows after
     * wiping the table.
     */
    public PopupDataModel(PopupDataModel p) {
        this.pn_seq =p.pn_seq;

        this.pn_type = p.pn_type;
        this.pn_show_type = p.pn_show_type;
        this.pn_status = p.pn_status;

        this.pn_title = p.pn_title;
        this.pn_message = p.pn_message;
        this.pn_btn_name = p.pn_btn_name;
        this.pn_contents = p.pn_contents;
        this.pn_contents_text = p.pn_contents_text;

        this.pn_link = p.pn_link;

        this.pn_start_date =p.pn_start_date;
        this.pn_end_date = p.pn_end_date;
        this.pn_reg_date = p.pn_reg_date;

        this.isRead = p.isRead;
    }

    public int getPn_seq() {
        return pn_seq;
    }

    public void setPn_seq(int pn_seq) {
        this.pn_seq = pn_seq;
    }

    public int getPn_type() {
        return pn_type;
    }

    public void setPn_type(int pn_type) {
        this.pn_type = pn_type;
    }

    public int getPn_show_type() {
        return pn_show_type;
    }

    public void setPn_show_type(int pn_show_type) {
        this.pn_show_type = pn_show_type;
    }

    public int getPn_status() {
        return pn_status;
    }

    public void setPn_status(int pn_status) {
        this.pn_status = pn_status;
    }

    public String getPn_title() {
        return pn_title;
    }

    public void setPn_title(String pn_title) {
        this.pn_title = pn_title;
    }

    public String getPn_message() {
        return pn_message;
    }

    public void setPn_message(String pn_message) {
        this.pn_message = pn_message;
    }

    public String getPn_btn_name() {
        return pn_btn_name;
    }

    public void setPn_btn_name(String pn_btn_name) {
        this.pn_btn_name = pn_btn_name;
    }

    public String getPn_contents() {
        return pn_contents;
    }

    public void setPn_contents(String pn_contents) {
        this.pn_contents = pn_contents;
    }

    public String getPn_contents_text() {
        return pn_contents_text;
    }

    public void setPn_contents_text(String pn_contents_text) {
        this.pn_contents_text = pn_contents_text;
    }

    public Object getPn_link() {
        return pn_link;
    }

    public void setPn_link(Object pn_link) {
        this.pn_link = pn_link;
    }

    public String getPn_start_date() {
        return pn_start_date;
    }

    public void setPn_start_date(String pn_start_date) {
        this.pn_start_date = pn_start_date;
    }

    public String getPn_end_date() {
        return pn_end_date;
    }

    public void setPn_end_date(String pn_end_date) {
        this.pn_end_date = pn_end_date;
    }

    public String getPn_reg_date() {
        return pn_reg_date;
    }

    public void setPn_reg_date(String pn_reg_date) {
        this.pn_reg_date = pn_reg_date;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Lists every field, isRead included, with string fields wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "PopupDataModel{" +
                "pn_seq=" + pn_seq +
                ", pn_type=" + pn_type +
                ", pn_show_type=" + pn_show_type +
                ", pn_status=" + pn_status +
                ", pn_title='" + pn_title + '\'' +
                ", pn_message='" + pn_message + '\'' +
                ", pn_btn_name='" + pn_btn_name + '\'' +
                ", pn_contents='" + pn_contents + '\'' +
                ", pn_contents_text='" + pn_contents_text + '\'' +
                ", pn_link=" + pn_link +
                ", pn_start_date='" + pn_start_date + '\'' +
                ", pn_end_date='" + pn_end_date + '\'' +
                ", pn_reg_date='" + pn_reg_date + '\'' +
                ", isRead=" + isRead +
                '}';
    }

    /**
     * Example: a stored row {pn_seq 5, pn_title "A", isRead true} updated from an incoming {pn_seq
     * 5, pn_title "B", isRead false} ends as {pn_seq 5, pn_title "B", isRead true}.
     */
    public void updateWithoutIsRead(PopupDataModel p) {
        // pn_seq is overwritten too, though PopupDbHelper calls this only when both values are
        // already equal.
        this.pn_seq =p.pn_seq;

        this.pn_type = p.pn_type;
        this.pn_show_type = p.pn_show_type;
        this.pn_status = p.pn_status;

        this.pn_title = p.pn_title;
        this.pn_message = p.pn_message;
        this.pn_btn_name = p.pn_btn_name;
        this.pn_contents = p.pn_contents;
        this.pn_contents_text = p.pn_contents_text;

        this.pn_link = p.pn_link;

        this.pn_start_date =p.pn_start_date;
        this.pn_end_date = p.pn_end_date;
        this.pn_reg_date = p.pn_reg_date;
    }
}
