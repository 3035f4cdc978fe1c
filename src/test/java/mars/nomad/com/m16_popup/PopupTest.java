/*
 * Stores popups through PopupDbHelper, then calls PopupView.showPopup from a running app activity.
 * show returns just the dialogs opened by that call. Each dialog is closed the way a user would
 * close it, and after each round showable() idles the main looper and lists the seqs still
 * showable. Comparing those seqs shows which ways of closing mark a popup as read. A second
 * showPopup over what remains covers the web dialog's never-show option.
 */
package mars.nomad.com.m16_popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mars.nomad.com.m0_database.DbManager.PopupDbHelper;
import mars.nomad.com.m0_database.Popup.PopupDataModel;
import mars.nomad.com.m0_http.RetrofitSender2;
import mars.nomad.com.m14_etc.ActivityVersionInfo;
import mars.nomad.com.m16_popup.mvp.PopupView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * PopupView.showPopup over the stored popups, from an activity of the app, and how each dialog
 * marks its popup when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    /**
     * Title is "title" plus the seq; type picks the dialog kind; button sets the link button's
     * name and may be null.
     */
    private static PopupDataModel popup(int seq, int type, String button) {
        PopupDataModel p = new PopupDataModel();
        p.setPn_seq(seq);
        p.setPn_type(type);
        p.setPn_title("title" + seq);
        p.setPn_btn_name(button);
        return p;
    }

    /**
     * The count taken before the call lets the slice keep only dialogs this call opened, e.g. 4
     * shown earlier and 6 now gives the last 2.
     */
    private static List<Dialog> show(Activity activity) {
        int before = ShadowDialog.getShownDialogs().size();
        new PopupView().showPopup(activity);
        return new ArrayList<>(ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size()));
    }

    private static List<Integer> showable() {
        // Idling first lets any DB update posted by a dialog's close run before the query.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> seqs = new ArrayList<>();
        for (PopupDataModel p : PopupDbHelper.getInstance().getShowablePopup()) seqs.add(p.getPn_seq());
        return seqs;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeOpensItsDialogAndClosingMarksAsItsCodeSays() {
        // Types 1, 2, 2, 3 and 9 give one of each dialog kind, a link with and without a name, and
        // a type no dialog handles.
        PopupDbHelper.getInstance().updatePopupDB(Arrays.asList(popup(1, 1, "x"), popup(2, 2, "보기"),
                popup(3, 2, null), popup(4, 3, null), popup(5, 9, null)));
        Activity activity = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();

        List<Dialog> dialogs = show(activity);
        // Four dialogs for five popups, since seq 5 (type 9) opens none.
        assertEquals(4, dialogs.size());
        Dialog plain = dialogs.get(0), named = dialogs.get(1), link = dialogs.get(2), web = dialogs.get(3);
        assertTrue(plain instanceof DialogPopup && named instanceof DialogPopupLink
                && link instanceof DialogPopupLink && web instanceof DialogPopupWebView);
        assertEquals("title1", text(plain, R.id.textViewTitle));
        assertEquals("보기", text(named, R.id.buttonLinkPopup));
        // With no button name the link dialog shows its default label.
        assertEquals("링크", text(link, R.id.buttonLinkPopup));
        // The link dialog without a name also hides its cancel button.
        assertEquals(View.GONE, link.findViewById(R.id.buttonCancel).getVisibility());
        // The web dialog loads BASE_URL plus "/m/event_notice?pnSeq=" and the popup's seq, here 4.
        assertEquals(RetrofitSender2.BASE_URL + "/m/event_notice?pnSeq=4",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Cancelling the plain dialog marks seq 1 read, while cancelling the named link leaves seq
        // 2 showable.
        plain.cancel();
        named.cancel();
        // Tapping the link marks seq 3; closing the web view without never-show keeps seq 4, and
        // seq 5 was never shown, giving [2, 4, 5].
        link.findViewById(R.id.buttonLinkPopup).performClick();
        web.findViewById(R.id.linearLayoutClose).performClick();
        assertFalse(web.isShowing());
        assertEquals(Arrays.asList(2, 4, 5), showable());

        // Showing again opens dialogs for 2 and 4 only, so index 1 is the web dialog for seq 4.
        Dialog web2 = show(activity).get(1);
        // Never-show followed by close marks seq 4, leaving [2, 5].
        web2.findViewById(R.id.linearLayoutNoShow).performClick();
        web2.findViewById(R.id.linearLayoutClose).performClick();
        assertEquals(Arrays.asList(2, 5), showable());
    }
}
