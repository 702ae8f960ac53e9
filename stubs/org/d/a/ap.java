/*
 * Stand-in for the obfuscated copy of dnsjava (org.d.a.ap is Lookup there): one DNS query, handing on
 * to the real dnsjava Lookup (which reads the dns.server and dns.search system properties).
 */
package org.d.a;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.TextParseException;

import java.util.ArrayList;
import java.util.List;

public class ap {
    private final Lookup lookup;

    public ap(String name, int type) throws cy {
        try {
            this.lookup = new Lookup(name, type);
        } catch (TextParseException e) {
            throw new cy(e.getMessage());
        }
    }

    /** Runs the query: the TXT records found, or null when none were. */
    public bx[] aZl() {
        Record[] records = lookup.run();
        if (records == null) {
            return null;
        }
        List<bx> texts = new ArrayList<>();
        for (Record record : records) {
            if (record instanceof TXTRecord) {
                texts.add(new bx((TXTRecord) record));
            }
        }
        return texts.toArray(new bx[0]);
    }
}
