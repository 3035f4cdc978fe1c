/*
 * Retrofit service with one POST to /Siot/notices that sends a RegisterDangerBody and returns a
 * BioWatchResponseModel.
 */
package mars.nomad.com.m22_ble.Http;

import mars.nomad.com.m0_http.BioWatchResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BleHttpEndPoints {
    @POST("/Siot/notices")
    Call<BioWatchResponseModel> registerDanger(@Body RegisterDangerBody registerDangerBody);
}
