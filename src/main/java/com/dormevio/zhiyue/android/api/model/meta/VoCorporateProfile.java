/*
 * Serializable pair of a VoCorporate and its Stat counts, each set and read independently. Stat is
 * a static nested class, so it can be built and serialized without an enclosing profile.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoCorporateProfile implements Serializable {

    VoCorporate corporate;
    /**
     * May be null while corporate is set; no code here requires both to be present.
     */
    Stat stat;

    public VoCorporate getCorporate() {
        return corporate;
    }

    public void setCorporate(VoCorporate corporate) {
        this.corporate = corporate;
    }

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    /**
     * The corporate's counts: jobs, local services, tickets and exposures.
     */
    public static class Stat implements Serializable {
        /**
         * All four counts are ints that start at 0, so a missing count reads as zero.
         */
        int jobs;
        int localServiceCnt;
        int tickets;
        int exposes;

        public int getJobs() {
            return jobs;
        }

        public void setJobs(int jobs) {
            this.jobs = jobs;
        }

        public int getLocalServiceCnt() {
            return localServiceCnt;
        }

        public void setLocalServiceCnt(int localServiceCnt) {
            this.localServiceCnt = localServiceCnt;
        }

        public int getTickets() {
            return tickets;
        }

        public void setTickets(int tickets) {
            this.tickets = tickets;
        }

        public int getExposes() {
            return exposes;
        }

        public void setExposes(int exposes) {
            this.exposes = exposes;
        }
    }
}
