/*
 * updateAll saves two keys into a DoorKeyImpl over the Robolectric application. The keys hold
 * plain 12-digit addresses, but the test finds, checks and deletes them by the colon-separated
 * form a scan reports, then clears the store.
 */
package com.brarolia.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.brarolia.library.module.LocalKey;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local key store: keys saved from a sync and found again by a scanned lock's address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorKeyImplTest {

    /**
     * Every field is set, and the id, cipher id and name are built from the given id, so a lookup
     * can check that the whole key comes back.
     */
    private static LocalKey key(String id, String mac, int rssi) {
        LocalKey key = new LocalKey();
        key.setId(id);
        key.setMac(mac);
        key.setCipherId("c-" + id);
        key.setAeskey("000819304d06603ce44daf5fc05ed62e689b1ee62bc7f7831c7e8cec6557a7c0");
        key.setRssi(rssi);
        key.setName("door " + id);
        key.setValidBegin(1700000000L);
        key.setValidEnd(1800000000L);
        key.setModel("ISP01");
        key.setDeviceType("2");
        return key;
    }

    @Test
    public void savedKeysAreFoundByColonAddressAndDeleted() {
        DoorKeyImpl store = new DoorKeyImpl(RuntimeEnvironment.getApplication());
        store.updateAll(Arrays.asList(key("k1", "AABBCCDDEEFF", 0), key("k2", "112233445566", -70)));

        LocalKey found = store.getLocalKeyByMac("AA:BB:CC:DD:EE:FF");
        assertEquals("k1", found.getId());
        // k1 was saved with rssi 0 and comes back as -55, while k2's -70 is kept as given.
        assertEquals(-55, found.getRssi());
        assertEquals("000819304d06603ce44daf5fc05ed62e689b1ee62bc7f7831c7e8cec6557a7c0", found.getAeskey());
        assertEquals(1800000000L, found.getValidEnd());
        assertEquals("2", found.getDeviceType());
        assertEquals(-70, store.getLocalKeyByMac("11:22:33:44:55:66").getRssi());
        assertTrue(store.isContainByMac("11:22:33:44:55:66"));
        // An address that differs only in its last byte finds nothing and gives null.
        assertNull(store.getLocalKeyByMac("AA:BB:CC:DD:EE:00"));

        // delete also takes the colon form, and returns 1 for the one key it removed.
        assertEquals(1, store.delete("AA:BB:CC:DD:EE:FF"));
        assertFalse(store.isContainByMac("AA:BB:CC:DD:EE:FF"));
        assertEquals(1, store.getAllLocalKeys().size());
        store.clear();
        assertTrue(store.getAllLocalKeys().isEmpty());
    }
}
