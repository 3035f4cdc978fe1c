package mars.nomad.com.m14_etc.DataModel;

/**
 * One open source library shown on the license screen: name, home page, copyright line and
 * license.
 */
public class OpenSourceDataModel {

    private String name;
    private String url;
    private String copyRight;
    private String license;

    public OpenSourceDataModel(String name, String url, String copyRight, String license) {
        this.name = name;
        this.url = url;
        this.copyRight = copyRight;
        this.license = license;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public String getLicense() {
        return license;
    }
}
