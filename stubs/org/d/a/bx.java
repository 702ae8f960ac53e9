/*
 * Stand-in for the obfuscated copy of dnsjava (org.d.a.bx is TXTRecord there): one TXT record,
 * handing on to the real dnsjava TXTRecord.
 */
package org.d.a;

import org.xbill.DNS.TXTRecord;

public class bx {
    private final TXTRecord record;

    bx(TXTRecord record) {
        this.record = record;
    }

    /** The record's text, its strings quoted and separated by spaces. */
    public String aZF() {
        return record.rdataToString();
    }
}
