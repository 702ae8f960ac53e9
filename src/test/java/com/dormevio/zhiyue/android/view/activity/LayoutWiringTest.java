/*
 * Checks that controls declared in layouts reach each screen's code. The tests cover header
 * buttons that navigate or save, a photo grid that feeds a selection strip, and a chat screen that
 * passes its Uri's target to its conversation fragment. Each test launches the app through
 * JobStart and settles after each click. count() walks a view tree to tally views with a given id.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.utils.im.CuttConversationFragment;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.sub.img.photo.PhotoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens reached through their layouts: the header buttons that call the screens' handlers, and views the screens look up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutWiringTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    private static int count(View view, int id) {
        // Counts the view itself, then adds each child's count recursively, so matches at any
        // depth are included; a view that is not a group yields 0 or 1.
        int found = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return found;
    }

    @Test
    public void settingsHeaderOpensAboutAndItsBackButtonReturns() throws Exception {
        JobStart start = JobStart.launch();
        start.openNext(new Intent(start.current(), SettingActivity.class));
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        // On settings, the header's right button leads to AboutActivity; the left button there
        // then returns to settings.
        assertEquals(AboutActivity.class, start.current().getClass());
        start.current().findViewById(R.id.btn_header_left).performClick();
        start.settle();
        assertEquals(SettingActivity.class, start.current().getClass());
    }

    @Test
    public void theRenameScreensSaveButtonStoresTheNewNickname() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(new Intent(start.current(), VipInfoActivityV2.class));
        start.current().findViewById(R.id.ll_vi2_nickname).performClick();
        start.settle();
        ((EditText) start.current().findViewById(R.id.et_vir_nickname)).setText("Bobby");
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        // The nickname is checked in StubServer's store for user 32, the signed-in account, so the
        // save must reach the server and not only the screen.
        assertEquals("Bobby", StubServer.store().get("users", "32").get("name").asText());
    }

    @Test
    public void aPickedPhotoJoinsTheSelectionStripAndTheScreenLaysOut() throws Exception {
        JobStart start = JobStart.launch();
        ArrayList<ImageDraftImpl> album = new ArrayList<ImageDraftImpl>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File photo = new File(start.current().getFilesDir(), name);
            // Real 400x300 JPEGs are written so the photo screen can decode them; each draft
            // carries the same size.
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            album.add(new ImageDraftImpl(photo.getAbsolutePath(), 0, true, 400, 300));
        }
        // PhotoActivity starts with an empty selection and the two drafts as its album.
        PhotoActivity.start(start.current(), 9, 0, 0, new ArrayList<ImageDraftImpl>(), 5, album, "album");
        start.settle();
        View root = start.current().getWindow().getDecorView();
        ((ViewGroup) start.current().findViewById(R.id.ph_gv_photos)).getChildAt(0).performClick();
        start.settle();
        // The decor view is measured and laid out at a fixed 720x1280 before counting, so views
        // created during layout are in the tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // two cells in the grid, one thumbnail in the strip
        assertEquals(3, count(root, R.id.photo_grid_item));
    }

    @Test
    public void aChatScreenHandsItsTargetToTheConversation() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        start.openNext(new Intent(start.current(), ChattingRongCloundActivity.class)
                .setData(Uri.parse("rong://com.dormevio.zhiyue.android/conversation/private?targetId=31&title=alice")));
        // The header title comes from the Uri's title parameter, alice.
        assertEquals("alice", ((TextView) start.current().findViewById(R.id.header_title)).getText().toString());
        CuttConversationFragment conversation = (CuttConversationFragment) ((FragmentActivity) start.current())
                .getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The fragment found by id R.id.conversation must hold the Uri's targetId, 31.
        assertEquals("31", conversation.getTargetId());
    }
}
