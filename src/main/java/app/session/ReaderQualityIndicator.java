package app.session;

import com.fenvevo.base.common.util.TimeUtils;

import java.util.Date;

/**
 * The type Reader quality indicator.
 */
public class ReaderQualityIndicator {
    private final String timeStamp;
    private final long durationMs;
    private final int rspLength;
    private final int cmdLength;
    private final int ackRecv;
    private final int errorRecv;
    private final int nackRecv;
    private final int resend;
    private final int nackSent;
    private final int ackTimeouts;
    private final int recvTimeouts;
    private final int errorCode;
    private final String moduleId;
    private final String commandId;
    private final String seqNo;
    private final String rndSrv;
    private final String rndPed;

    private ReaderQualityIndicator(Builder builder) {
        timeStamp = TimeUtils.getGMTDateAndTime(builder.timestamp);
        durationMs = builder.durationMs;
        rspLength = builder.rspLength;
        cmdLength = builder.cmdLength;
        ackRecv = builder.ackRecv;
        errorRecv = builder.errorRecv;
        nackRecv = builder.nackRecv;
        resend = builder.resend;
        nackSent = builder.nackSent;
        ackTimeouts = builder.ackTimeouts;
        recvTimeouts = builder.recvTimeouts;
        errorCode = builder.errorCode;
        moduleId = builder.moduleId;
        commandId = builder.commandId;
        seqNo = builder.seqNo;
        rndSrv = builder.rndSrv;
        rndPed = builder.rndPed;
    }

    /**
     * Gets ack recv.
     *
     * @return the ack recv
     */
    public int getAckRecv() {
        return ackRecv;
    }

    /**
     * Gets ack timeouts.
     *
     * @return the ack timeouts
     */
    public int getAckTimeouts() {
        return ackTimeouts;
    }

    /**
     * Gets cmd length.
     *
     * @return the cmd length
     */
    public int getCmdLength() {
        return cmdLength;
    }

    /**
     * Gets duration ms.
     *
     * @return the duration ms
     */
    public long getDurationMs() {
        return durationMs;
    }

    /**
     * Gets nack recv.
     *
     * @return the nack recv
     */
    public int getNackRecv() {
        return nackRecv;
    }

    /**
     * Gets nack sent.
     *
     * @return the nack sent
     */
    public int getNackSent() {
        return nackSent;
    }

    /**
     * Gets resend.
     *
     * @return the resend
     */
    public int getResend() {
        return resend;
    }

    /**
     * Gets rsp length.
     *
     * @return the rsp length
     */
    public int getRspLength() {
        return rspLength;
    }

    @Override
    public String toString() {
        return "ReaderQualityIndicator{" +
                "timeStamp='" + timeStamp + '\'' +
                ", durationMs=" + durationMs +
                ", rspLength=" + rspLength +
                ", cmdLength=" + cmdLength +
                ", ackRecv=" + ackRecv +
                ", errorRecv=" + errorRecv +
                ", nackRecv=" + nackRecv +
                ", resend=" + resend +
                ", nackSent=" + nackSent +
                ", ackTimeouts=" + ackTimeouts +
                ", recvTimeouts=" + recvTimeouts +
                ", errorCode=" + errorCode +
                ", moduleId='" + moduleId + '\'' +
                ", commandId='" + commandId + '\'' +
                ", seqNo='" + seqNo + '\'' +
                ", rndSrv='" + rndSrv + '\'' +
                ", rndPed='" + rndPed + '\'' +
                '}';
    }

    /**
     * The type Builder.
     */
    public static class Builder {
        /**
         * The Rnd ped.
         */
        private String rndPed;
        private long durationMs;
        private int rspLength;
        private int cmdLength;
        private int ackRecv;
        private int errorRecv;
        private int nackRecv;
        private int resend;
        private int nackSent;
        private int ackTimeouts;
        private int recvTimeouts;
        private int errorCode;
        private String moduleId;
        private String commandId;
        private String seqNo;
        private String rndSrv;

        private Date timestamp = new Date();

        /**
         * Sets timestamp.
         *
         * @param timestamp the timestamp
         * @return the builder
         */
        public Builder setTimestamp(Date timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Sets duration ms.
         *
         * @param durationMs the duration ms
         * @return the builder
         */
        public Builder setDurationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        /**
         * Sets rsp length.
         *
         * @param rspLength the rsp length
         * @return the builder
         */
        public Builder setRspLength(int rspLength) {
            this.rspLength = rspLength;
            return this;
        }

        /**
         * Sets cmd length.
         *
         * @param cmdLength the cmd length
         * @return the builder
         */
        public Builder setCmdLength(int cmdLength) {
            this.cmdLength = cmdLength;
            return this;
        }

        /**
         * Sets error code.
         *
         * @param errorCode the error code
         * @return the builder
         */
        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Sets module id.
         *
         * @param moduleId the module id
         * @return the builder
         */
        public Builder setModuleId(String moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        /**
         * Sets command id.
         *
         * @param commandId the command id
         * @return the builder
         */
        public Builder setCommandId(String commandId) {
            this.commandId = commandId;
            return this;
        }

        /**
         * Sets seq no.
         *
         * @param seqNo the seq no
         * @return the builder
         */
        public Builder setSeqNo(String seqNo) {
            this.seqNo = seqNo;
            return this;
        }

        /**
         * Sets rnd srv.
         *
         * @param rndSrv the rnd srv
         * @return the builder
         */
        public Builder setRndSrv(String rndSrv) {
            this.rndSrv = rndSrv;
            return this;
        }

        /**
         * Sets rnd ped.
         *
         * @param rndPed the rnd ped
         * @return the builder
         */
        public Builder setRndPed(String rndPed) {
            this.rndPed = rndPed;
            return this;
        }

        /**
         * Build reader quality indicator.
         *
         * @return the reader quality indicator
         */
        public ReaderQualityIndicator build() {
            return new ReaderQualityIndicator(this);
        }

        /**
         * Sets duration ms to the time elapsed since the timestamp.
         *
         * @return the builder
         */
        public Builder computeDuration() {
            setDurationMs(new Date().getTime() - timestamp.getTime());
            return this;
        }

        /**
         * Count ack timeout builder.
         *
         * @return the builder
         */
        public Builder countAckTimeout() {
            ackTimeouts += 1;
            return this;
        }

        /**
         * Count ack recv builder.
         *
         * @return the builder
         */
        public Builder countAckRecv() {
            ackRecv += 1;
            return this;
        }

        /**
         * Count error recv builder.
         *
         * @return the builder
         */
        public Builder countErrorRecv() {
            errorRecv += 1;
            return this;
        }

        /**
         * Count nack sent builder.
         *
         * @return the builder
         */
        public Builder countNackSent() {
            nackSent += 1;
            return this;
        }

        /**
         * Count nack recv builder.
         *
         * @return the builder
         */
        public Builder countNackRecv() {
            nackRecv += 1;
            return this;
        }

        /**
         * Count resend builder.
         *
         * @return the builder
         */
        public Builder countResend() {
            resend += 1;
            return this;
        }

        /**
         * Count recv timeout builder.
         *
         * @return the builder
         */
        public Builder countRecvTimeout() {
            recvTimeouts += 1;

            return this;
        }
    }
}
