/*
 * Holds one address entry: string codes and names, a selection flag, and an optional list of child
 * entries of the same type, so entries can form a tree. It keeps no database link and runs no
 * logic beyond plain getters, setters and toString. Because it is Serializable and childList is an
 * ordinary field, serializing an entry also writes its whole subtree, which requires every child
 * and the list implementation to be serializable too. The selection flag lives on each entry
 * separately, so selecting a parent does not change the flags of its children.
 */
package mars.nomad.com.m0_database.Etc;

import java.io.Serializable;
import java.util.List;

public class NsAddressDataModel implements Serializable {
    private String post_code;
    private String sido_code;
    private String gugun_code;
    private String sido_kr;
    private String gugun_kr;
    private String dong_kr;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected = false;
    /**
     * Starts null rather than empty, so callers must check for null before iterating.
     */
    private List<NsAddressDataModel> childList = null;

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getSido_code() {
        return sido_code;
    }

    public void setSido_code(String sido_code) {
        this.sido_code = sido_code;
    }

    public String getGugun_code() {
        return gugun_code;
    }

    public void setGugun_code(String gugun_code) {
        this.gugun_code = gugun_code;
    }

    public String getSido_kr() {
        return sido_kr;
    }

    public void setSido_kr(String sido_kr) {
        this.sido_kr = sido_kr;
    }

    public String getGugun_kr() {
        return gugun_kr;
    }

    public void setGugun_kr(String gugun_kr) {
        this.gugun_kr = gugun_kr;
    }

    public String getDong_kr() {
        return dong_kr;
    }

    public void setDong_kr(String dong_kr) {
        this.dong_kr = dong_kr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<NsAddressDataModel> getChildList() {
        return childList;
    }

    public void setChildList(List<NsAddressDataModel> childList) {
        this.childList = childList;
    }

    /**
     * childList is printed through each child's own toString, so the output includes the whole
     * subtree.
     */
    @Override
    public String toString() {
        return "NsAddressDataModel{" +
                "post_code='" + post_code + '\'' +
                ", sido_code='" + sido_code + '\'' +
                ", gugun_code='" + gugun_code + '\'' +
                ", sido_kr='" + sido_kr + '\'' +
                ", gugun_kr='" + gugun_kr + '\'' +
                ", dong_kr='" + dong_kr + '\'' +
                ", isSelected=" + isSelected +
                ", childList=" + childList +
                '}';
    }
}
