/*
 * Checks that the navigation drawer fragment, added to a fresh activity, shows the stored user's
 * nickname, bean counts and age/gender line, and loads the profile thumbnail from whatever base
 * URL is set. Each test saves a user row first, since the fragment reads it when it resumes. The
 * image test swaps the static RetrofitSender2.BASE_URL to a local ImageTest server and restores it
 * in finally, so later tests see the original setting.
 */
package mars.nomad.com.m8_main;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import mars.nomad.com.m0_database.LoginUserDataModel;
import mars.nomad.com.m0_http.RetrofitSender2;
import mars.nomad.com.m0_imageloader.ImageTest;
import mars.nomad.com.m14_etc.ActivityVersionInfo;
import mars.nomad.com.m8_main.Fragment.FragmentZzimNav;

import static org.junit.Assert.assertEquals;

/**
 * The sister app's drawer, added to an activity of the app: on resume it shows the stored user and
 * loads the profile image from the server setting (played by the test).
 */
@RunWith(RobolectricTestRunner.class)
public class ZzimNavTest {

    /**
     * Builds an unsaved user; a negative age stores no birthday at all.
     */
    private static LoginUserDataModel user(String gender, int age) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -age);
        // Going one more day back puts the birthday safely in the past, so the shown age equals
        // age, as the assertions expect.
        birth.add(Calendar.DATE, -1);
        LoginUserDataModel me = new LoginUserDataModel();
        me.setGender(gender);
        me.setBirth_day(age < 0 ? null : String.format("%tF", birth));
        return me;
    }

    private static FragmentZzimNav resume() {
        ActivityVersionInfo activity = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();
        FragmentZzimNav nav = new FragmentZzimNav();
        // commitNow runs the transaction at once, so the fragment's view exists and it has resumed
        // before the texts are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nav).commitNow();
        return nav;
    }

    private static String text(FragmentZzimNav nav, int id) {
        return ((TextView) nav.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void resumeShowsTheStoredUserAndLoadsTheImageFromTheServerSetting() throws Exception {
        LoginUserDataModel me = user("m", 30);
        me.setNick_name("콩이");
        me.setRed_cong(1234);
        me.setBlue_cong(5);
        me.setGold_cong(1000000);
        me.setImg_thumb("thumb/u1.png");
        me.save();
        ImageTest.Server server = new ImageTest.Server();
        String setting = RetrofitSender2.BASE_URL;
        RetrofitSender2.BASE_URL = server.base();
        try {
            FragmentZzimNav nav = resume();
            // Counts come out comma-grouped (1234 as "1,234", 1000000 as "1,000,000"), and gender
            // "m" as 남자.
            assertEquals("콩이 1,234 5 1,000,000 (30/남자)", text(nav, R.id.textViewNavUserName) + " "
                    + text(nav, R.id.textViewRedBean) + " " + text(nav, R.id.textViewGreenBean) + " "
                    + text(nav, R.id.textViewYellowBean) + " " + text(nav, R.id.textViewNavUserAgeGender));
            // Waits for the image request to arrive before the recorded paths are checked.
            server.awaitImageAndStop((ImageView) nav.getView().findViewById(R.id.imageViewNavProfile));
            assertEquals(Arrays.asList("/thumb/u1.png"), server.paths);
        } finally {
            RetrofitSender2.BASE_URL = setting;
        }
    }

    @Test
    public void missingBirthdayOrGenderShowsUnknownInItsSlot() {
        user("F", -1).save();
        assertEquals("(알수없음/여자)", text(resume(), R.id.textViewNavUserAgeGender));
        // Clears the first user so the second resume reads only the new row.
        LoginUserDataModel.deleteAll(LoginUserDataModel.class);
        user(null, 25).save();
        assertEquals("(25/알수없음)", text(resume(), R.id.textViewNavUserAgeGender));
    }
}
