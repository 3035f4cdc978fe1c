package mars.nomad.com.m0_http;

/**
 * Address of the server behind the app's web pages. Set it with the system property
 * "cimilre.base_url"; without one it points at this machine.
 */
public class RetrofitSender2 {

    /**
     * Read once at class load; setting the property later has no effect.
     */
    public static String BASE_URL = System.getProperty("cimilre.base_url", "http://localhost:8080");
}
