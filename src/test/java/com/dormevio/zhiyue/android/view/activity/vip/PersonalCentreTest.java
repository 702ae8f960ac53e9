/*
 * Walks one user, alice (record 31 in the stub server's users), through the personal centre in a
 * single test. The steps are: sign-in from the menu, the daily sign-in, the score and experience
 * rule pages, another user's page with a follow, who viewed her, new friends, a profile ad and a
 * rename. The helpers drive screens by what they show: shown finds a visible text, click clicks it
 * and settles, and back finishes the top screen. The steps share state, so their order matters:
 * each later page is opened from the centre reached first, or from the screen left on top.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal centre of a user who signed in from the menu, and the pages it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** The shown view with the given text, or the nearest parent of it that takes clicks. */
    public static View shown(View view, String text) {
        // A hidden view ends the search along its branch, so text under a gone or invisible parent
        // is never matched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                // Returns the child if it takes clicks itself or this parent does not; otherwise
                // returns the parent. Applied at each level on the way up, this yields the nearest
                // clickable ancestor. For example, a TextView with no listener inside a plain row
                // inside a clickable card resolves to the card.
                return found.hasOnClickListeners() || !view.hasOnClickListeners() ? found : view;
            }
        }
        return null;
    }

    static void click(JobStart start, String text) {
        // If no visible view shows the text, shown returns null and this line throws, failing the
        // test at that step.
        shown(start.current().getWindow().getDecorView(), text).performClick();
        start.settle();
    }

    /** Leaves the screen on top for the one below. */
    static void back(JobStart start) {
        start.current().finish();
        start.settle();
    }

    /**
     * Looked up again at each check rather than kept, so each assertion reads the record at that
     * point.
     */
    static ObjectNode alice() {
        return StubServer.store().get("users", "31");
    }

    @Test
    public void theMenuOpensTheCentreFromWhichTheUserSignsInDailyFollowsAndEditsTheirProfile() throws Exception {
        JobStart start = JobStart.launch();
        click(start, "登录");
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        ((EditText) start.current().findViewById(R.id.ev_apl_phone)).setText("13800000001");
        ((EditText) start.current().findViewById(R.id.ev_apl_password)).setText("alice123");
        start.current().findViewById(R.id.btn_apl_login_in).performClick();
        start.settle();
        // After sign-in the menu shows her name where the sign-in text was, and clicking it opens
        // the centre.
        click(start, "alice");
        Activity centre = start.current();
        assertEquals(VipCenterActivity.class, centre.getClass());
        assertTrue(start.texts().toString(), start.texts().contains("alice"));

        // The daily sign-in page signs her in once: the score rises by the sign-in rule's 2 points.
        VipSignInActivity.start(centre, false, 1);
        start.settle();
        assertEquals(122, alice().get("score").asInt());
        // The score is checked both in the store and on tv_vip_score, so the page must show the
        // server's new value.
        assertEquals("122", ((TextView) start.current().findViewById(R.id.tv_vip_score)).getText().toString());
        // the day wheels show her first day in a row: 0001
        assertEquals(1, ((WheelView) start.current().findViewById(R.id.slot_4)).getCurrentItem());
        assertTrue(start.texts().toString(), start.texts().contains("Tote bag"));
        // Each page opened from centre is finished before the next one opens, so the texts read
        // belong to the newest page.
        back(start);
        VipScoreRulesActivity.launch(centre);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("Write a post"));
        back(start);
        VipExprRulesActivity.start(centre);
        start.settle();
        // The experience rules must list the same post item as the score rules and no text
        // containing block.
        assertTrue(start.texts().toString(), start.texts().contains("Write a post") && !start.texts().contains("block"));
        back(start);

        // Another user's page shows them, and she follows them from it.
        UserProfileNavigator.openUserProfile(centre, "32", false);
        start.settle();
        // User 32's page must show their score and no literal null from an empty field.
        assertTrue(start.texts().toString(), start.texts().contains("积分 15") && !start.texts().contains("null"));
        start.current().findViewById(R.id.fl_ou_follow).performClick();
        start.settle();
        // A follow is kept as a marks record keyed follow:follower:followed, here 31 following 32.
        assertTrue(StubServer.store().get("marks", "follow:31:32") != null);
        assertTrue(start.texts().toString(), start.texts().contains("取消关注"));
        back(start);

        // Who looked at her page, and her new friends (bob follows her, and she follows him back now).
        StubServer.store().add("marks", (ObjectNode) new ObjectMapper().readTree(
                "{\"id\": \"view:33:31\", \"mark\": \"view\", \"userId\": \"33\", \"refId\": \"31\"}"));
        // The view mark added just above uses the same key pattern, user 33 viewing 31, so
        // whoviewme has that visitor to list.
        LinkJumper.jump(centre, new LinkBvo("whoviewme", ""));
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("carol"));
        back(start);
        NewFriendsActivity.start(centre, 1);
        start.settle();
        assertTrue(start.texts().toString(), start.texts().containsAll(Arrays.asList("bob", "√已关注")));
        back(start);

        // Her profile ad: a title, a text and a photo, kept by the server on her record.
        File photo = new File(centre.getFilesDir(), "ad.jpg");
        // A 40 by 30 JPEG written to the app's files dir gives the editor a real image file whose
        // size matches the 40, 30 given in the draft.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TougaoDraft draft = new TougaoDraft();
        draft.setImages(new ArrayList<ImageDraftImpl>(Arrays.asList(new ImageDraftImpl(photo.getAbsolutePath(), 0, true, 40, 30))));
        // The draft brings the photo; the title and content are typed into the editor, and its
        // right header button sends them together.
        ProfileADEditActivity.startEditor(centre, draft, 2);
        start.settle();
        Activity editor = start.current();
        ((EditText) editor.findViewById(R.id.post_title)).setText("Fresh bread daily");
        ((EditText) editor.findViewById(R.id.post_content)).setText("Mill Street, from seven");
        editor.findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        assertEquals("Fresh bread daily", alice().path("userAd").path("title").asText());
        // A non-empty imageId shows the photo was uploaded and tied to her ad.
        assertTrue(alice().path("userAd").path("imageId").asText().length() > 0);

        // A new name.
        VipInfoRenameActivity.launch(start.current(), "alice", 0, 3);
        start.settle();
        ((EditText) start.current().findViewById(R.id.et_vir_nickname)).setText("alicia");
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        assertEquals("alicia", alice().get("name").asText());
        // The new name must reach both the store and the signed-in user held by the app's model.
        assertEquals("alicia", ZhiyueApplication.getInstance().getModel().getUser().getName());
    }
}
