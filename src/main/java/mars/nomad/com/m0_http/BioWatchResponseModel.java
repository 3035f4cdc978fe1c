package mars.nomad.com.m0_http;

/**
 * Response body of the BioWatch server calls; nothing reads its members yet.
 */
public class BioWatchResponseModel {
}
