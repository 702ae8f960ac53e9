/*
 * Launches with the imageId removed from every article, so asking CoverManager for the cover must
 * throw ApiException. The test then gives article "41" the image "51" in the live stub store and
 * asks the same manager again. The second call must reach the server and return that image, so a
 * failed fetch must not be kept as the answer.
 */
package com.dormevio.zhiyue.android.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.cover.CoverMeta;
import com.dormevio.zhiyue.android.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cover: fetched once and kept, asked again after a fetch that failed. */
@RunWith(RobolectricTestRunner.class)
public class CoverManagerTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aCoverThatFailedToLoadIsAskedForAgain() throws Exception {
        // No article has a picture yet, so the server has no cover.
        JobStart.launch(store -> store.all("articles").forEach(a -> a.remove("imageId")));
        // Both calls go to this one manager instance, which is what makes the second call a test
        // of retrying after a failure.
        CoverManager covers = ZhiyueApplication.getInstance().getModel().getCoverManager();
        try {
            covers.getCover();
            fail("a cover without any picture");
        } catch (ApiException expected) {
        }

        // The store is changed in place, without a relaunch, so only a fresh request can see the
        // new picture.
        StubServer.store().get("articles", "41").put("imageId", "51");
        CoverMeta cover = covers.getCover();
        assertNotNull("the failed fetch is never asked again", cover);
        assertEquals("51", cover.getImage());
    }
}
