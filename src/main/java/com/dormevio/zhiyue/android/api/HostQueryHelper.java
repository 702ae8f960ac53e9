package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.model.meta.HostItem;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

/**
 * Looks up the main, backup, image and plugins hosts from the TXT records of a domain
 *
 */
public class HostQueryHelper {

    /**
     * Queries the TXT records of the domain for the main, backup, image and plugins hosts
     *
     * @return the hosts found, or null if there are none
     */
    public static HostQueryResult fetchHostInfo(String domain) {
        // Sets process-wide system properties, so every later lookup in the app uses this resolver
        // and search domain, not only this call.
        System.setProperty("dns.server", "114.114.114.114");
        System.setProperty("dns.search", "search.example");
        // Starts empty so a failed lookup falls through to a null result.
        Record[] recordsText = new Record[0];
        try {
            Lookup lookup = new Lookup(domain, Type.TXT);
            recordsText = lookup.run();
        } catch (TextParseException e) {
            e.printStackTrace();
        }
        HostQueryResult result = null;
        if (recordsText != null && recordsText.length > 0) {
            for (Record record : recordsText) {
                // Created on the first record, so a non-null result can still have every host
                // unset if no record parses.
                if (result == null) {
                    result = new HostQueryResult();
                }
                // Each record reads type:host,path,result
                HostItem item = new HostItem();
                String data = record.rdataToString().replace("\"", "");
                // split off the type prefix
                String[] split1 = data.split(":", 2);
                if (split1.length < 2) {
                    continue;
                }
                String type = split1[0];  // main ...
                String[] split2 = split1[1].split(",");
                if (split2.length < 3) {
                    continue;
                }
                // Host address
                item.setHost(split2[0]);
                // Verification address
                if (split2[0].contains("http://")) {
                    item.setVerify(split2[0] + split2[1]);
                } else {
                    item.setVerify("http://" + split2[0] + split2[1]);
                }
                // Expected verification result
                item.setResult(split2[2]);
                // A later record of the same type replaces an earlier one; unknown types are
                // ignored.
                if (isMainHost(type)) {
                    result.setMain(item);
                } else if (isBackupHost(type)) {
                    result.setBackup(item);
                } else if (isImageHost(type)) {
                    result.setImage(item);
                } else if (isPluginsHost(type)) {
                    result.setPlugins(item);
                }
            }
        }
        return result;
    }

    private static boolean isMainHost(String type) {
        return type.equals("main");
    }

    private static boolean isBackupHost(String type) {
        return type.equals("backup");
    }

    private static boolean isImageHost(String type) {
        return type.equals("image");
    }

    private static boolean isPluginsHost(String type) {
        return type.equals("plugins");
    }

}
