/*
 * Drives the database managers against LitePal tables under Robolectric, and several tests open by
 * checking empty-table results. It covers the popup sync, the single-row push key and login
 * records, tag replacement by type, lookup of the stored user, and the generic first-item and list
 * helpers with and without a DbPredicate filter. The tests build their rows with small helpers or
 * plain setters and save() calls, then read them back only through the managers.
 */
package mars.nomad.com.m0_database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import mars.nomad.com.m0_database.DbManager.CommonDbManager;
import mars.nomad.com.m0_database.DbManager.PopupDbHelper;
import mars.nomad.com.m0_database.DbManager.PushKeyManager;
import mars.nomad.com.m0_database.DbManager.UserAccountManager;
import mars.nomad.com.m0_database.Popup.PopupDataModel;
import mars.nomad.com.m0_database.Util.DbPredicate;
import mars.nomad.com.m0_database.ZzimCong.ZzimCongTagDataModel;
import mars.nomad.com.m0_database.ZzimCong.ZzimCongTagDbManager;
import mars.nomad.com.m29_cimilrecommon.DataModel.CimileSettingDataModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The database layer through its managers, on the app's own Application (which initialises LitePal).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Only seq and title are set, enough for the sync, which matches rows by seq.
     */
    private static PopupDataModel popup(int seq, String title) {
        PopupDataModel p = new PopupDataModel();
        p.setPn_seq(seq);
        p.setPn_title(title);
        return p;
    }

    @Test
    public void popupSyncKeepsReadFlagAddsNewAndDropsMissing() {
        PopupDbHelper helper = PopupDbHelper.getInstance();
        // Three popups are stored, and marking seq 2 never-show leaves 1 and 3 showable, hence the
        // count of 2.
        helper.updatePopupDB(Arrays.asList(popup(1, "a"), popup(2, "b"), popup(3, "c")));
        helper.neverShowAgain(2);
        assertEquals(2, helper.getShowablePopup().size());

        // Syncing with seqs [2, 4] drops 1 and 3, updates 2's title to "b2" while keeping its read
        // flag, and adds 4 as unread.
        helper.updatePopupDB(Arrays.asList(popup(2, "b2"), popup(4, "d")));

        List<PopupDataModel> all = helper.getAll();
        assertEquals(2, all.size());
        // getAll's order is not assumed; the row for seq 2 is picked by its seq.
        PopupDataModel two = all.get(0).getPn_seq() == 2 ? all.get(0) : all.get(1);
        assertEquals("b2", two.getPn_title());
        assertTrue(two.isRead());
        List<PopupDataModel> showable = helper.getShowablePopup();
        // Only seq 4 is showable, because seq 2 kept its read flag through the sync.
        assertEquals(1, showable.size());
        assertEquals(4, showable.get(0).getPn_seq());
    }

    @Test
    public void pushKeyAndLoginKeepOneRow() {
        // With no key saved yet the getter yields an empty string, not null.
        assertEquals("", PushKeyManager.getPushKey());
        PushKeyManager.savePushKey("k1");
        PushKeyManager.savePushKey("k2");
        assertEquals("k2", PushKeyManager.getPushKey());
        // The second save replaced the first rather than adding a row.
        assertEquals(1, CommonDbManager.getList(PushKeyDataModel.class).size());

        // The second login overwrites id, password and join type on the same record, as the three
        // checks show.
        UserAccountManager.saveUserLoginInfo("id1", "pw1", "email");
        UserAccountManager.saveUserLoginInfo("id2", "pw2", "kakao");
        UserAccountDataModel account = UserAccountManager.getUserPassword();
        assertEquals("id2", account.getLoginId());
        assertEquals("pw2", account.getUserPw());
        assertEquals("kakao", account.getJoinType());
        UserAccountManager.wipe();
        // After wipe the getter returns null, unlike the empty string of the push key.
        assertNull(UserAccountManager.getUserPassword());
    }

    @Test
    public void tagsAreReplacedAndReadByType() {
        // Type A is saved twice, first with two tags then with one; the final count of 1 shows a
        // save replaces that type's rows, and B is left alone.
        ZzimCongTagDbManager.save("A", Arrays.asList(tag("A"), tag("A")));
        ZzimCongTagDbManager.save("B", Arrays.asList(tag("B")));
        ZzimCongTagDbManager.save("A", Arrays.asList(tag("A")));
        assertEquals(1, ZzimCongTagDbManager.getList("A").size());
        assertEquals(1, ZzimCongTagDbManager.getList("B").size());
        // A type never saved gives an empty list, not null.
        assertEquals(0, ZzimCongTagDbManager.getList("C").size());
    }

    private static ZzimCongTagDataModel tag(String type) {
        ZzimCongTagDataModel t = new ZzimCongTagDataModel();
        t.setTag_type(type);
        return t;
    }

    @Test
    public void myInfoReadsTheStoredUser() {
        // With no user stored, the id reads as "" while getMe returns null.
        assertEquals("", MyInfoDb.getUserId());
        assertNull(MyInfoDb.getMe());
        LoginUserDataModel me = new LoginUserDataModel();
        me.setUser_id("user7");
        // The row is saved straight through LitePal, and MyInfoDb reads it back without any
        // manager call.
        me.save();
        assertEquals("user7", MyInfoDb.getUserId());
        assertEquals("user7", MyInfoDb.getMe().getUser_id());
    }

    @Test
    public void firstItemAndListWithAndWithoutPredicate() {
        // On an empty table getFirstItem returns null.
        assertNull(CommonDbManager.getFirstItem(CimileSettingDataModel.class));
        for (String unit : new String[]{"ML", "OZ", "OZ"}) {
            CimileSettingDataModel s = new CimileSettingDataModel();
            s.setUnit(unit);
            s.save();
        }
        // Keeps only rows whose unit is "OZ"; "OZ".equals(...) also copes with a null unit.
        DbPredicate<CimileSettingDataModel> oz = new DbPredicate<CimileSettingDataModel>() {
            @Override
            public boolean apply(CimileSettingDataModel s) {
                return "OZ".equals(s.getUnit());
            }
        };
        // Without a predicate the first saved row ("ML") comes back; with one, the first match
        // ("OZ").
        assertEquals("ML", CommonDbManager.getFirstItem(CimileSettingDataModel.class).getUnit());
        assertEquals("OZ", CommonDbManager.getFirstItem(CimileSettingDataModel.class, oz).getUnit());
        // The list counts are 3 for all rows and 2 with the filter, one for each "OZ" saved.
        assertEquals(3, CommonDbManager.getList(CimileSettingDataModel.class).size());
        assertEquals(2, CommonDbManager.getList(CimileSettingDataModel.class, oz).size());
    }

    @Test
    public void loadedRowChangedAndSavedStaysOneRow() {
        CimileSettingDataModel s = new CimileSettingDataModel();
        s.setUnit("ML");
        s.save();
        // The row comes back from the table, so it carries its stored identity and the second save
        // updates it in place.
        CimileSettingDataModel loaded = CommonDbManager.getFirstItem(CimileSettingDataModel.class);
        loaded.setUnit("OZ");
        assertTrue(loaded.save());
        List<CimileSettingDataModel> rows = CommonDbManager.getList(CimileSettingDataModel.class);
        // A single "OZ" row shows the save changed the loaded row rather than inserting a copy.
        assertEquals(1, rows.size());
        assertEquals("OZ", rows.get(0).getUnit());
        assertFalse("ML".equals(CommonDbManager.getFirstItem(CimileSettingDataModel.class).getUnit()));
    }
}
