/*
 * Starts NFirebaseMessagingService through Robolectric with an Intent built from key/value pairs,
 * and records which EventBus events arrive while the test object is subscribed. The three
 * subscriber methods turn each event into a short string in the shared events list. push clears
 * that list before each start and returns a copy after unregistering, so calls within one test
 * never see each other's events. One test checks the events for each position/type pair and that
 * the wake lock ends released. The other checks inputs that post nothing and show no notification.
 */
package mars.nomad.com.m0_NsFrameWork;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mars.nomad.com.m0_NsFrameWork.Event.ZcChatReceivedEvent;
import mars.nomad.com.m0_NsFrameWork.Event.ZcRefreshEvent;
import mars.nomad.com.m0_NsFrameWork.Event.ZcShowDialogEvent;
import mars.nomad.com.m0_NsFrameWork.Push.NFirebaseMessagingService;
import mars.nomad.com.m0_database.LoginUserDataModel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push service given a message through the Firebase stand-in, the test listening on EventBus
 * as the screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Written only by the subscriber methods while this object is registered; tests read it
     * through the copy push returns.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe public void on(ZcRefreshEvent e) { events.add("refresh"); }
    @Subscribe public void on(ZcShowDialogEvent e) { events.add("dialog"); }
    /**
     * The event's key goes into the string so the test can check that the KEY extra reached the
     * event, e.g. KEY=room9 gives "chat:room9".
     */
    @Subscribe public void on(ZcChatReceivedEvent e) { events.add("chat:" + e.key); }

    /**
     * keyValues is read in pairs (key, value), so it needs an even length; an odd count reads past
     * the end and throws ArrayIndexOutOfBoundsException.
     */
    private List<String> push(String... keyValues) {
        Intent intent = new Intent().putExtra("from", "fcm");
        for (int i = 0; i < keyValues.length; i += 2) intent.putExtra(keyValues[i], keyValues[i + 1]);
        // Clearing and then registering means only events from this start are collected.
        events.clear();
        EventBus.getDefault().register(this);
        // The subscribers use EventBus's default posting mode, so any event posted on this thread
        // during startCommand is delivered before unregister runs.
        Robolectric.buildService(NFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        EventBus.getDefault().unregister(this);
        // A copy is returned so the next call's clear leaves earlier results intact.
        return new ArrayList<>(events);
    }

    @Test
    public void eachPositionTypePairPostsItsEvents() {
        assertEquals(Arrays.asList("refresh"), push("position", "GET_PICK", "type", "PICK"));
        // Keys and values come in other letter cases here, yet the expected result is refresh then
        // dialog, so this case depends on the service ignoring case.
        assertEquals(Arrays.asList("refresh", "dialog"), push("POSITION", "comp_pick", "Type", "Msg"));
        assertEquals(Arrays.asList("chat:room9"), push("position", "SEND_MSG", "type", "MSG", "KEY", "room9"));
        // Whatever wake lock the service took while handling the push has to be released once the
        // command returns.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void missingPositionOrUnknownPairPostsNothingAndNoNotificationShows() {
        // A stored user row exists first, so the zero-notification check below is made with a user
        // present.
        LoginUserDataModel me = new LoginUserDataModel();
        me.setUser_id("u1");
        me.save();
        // There is no position key at all; the next call has a known position with type APP.
        assertTrue(push("type", "PICK", "msg", "hello").isEmpty());
        assertTrue(push("position", "GET_PICK", "type", "APP", "msg", "hello").isEmpty());

        Object nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf((NotificationManager) nm).size());
        // At least one log under the NsErrorController tag has to carry a ClassNotFoundException.
        assertTrue(ShadowLog.getLogsForTag("NsErrorController").stream()
                .anyMatch(log -> log.throwable instanceof ClassNotFoundException));
    }
}
