package com.zenrivio.ap.data;

/**
 * When the app privacy on-schedule scan runs: mode 1 daily, 2 weekly on triggerDay (1-7), at
 * triggerTime seconds after midnight.
 */
public class PrivacyOssConfig {

    public final int mode;
    public final int triggerDay;
    public final int triggerTime;

    public PrivacyOssConfig(int mode, int triggerDay, int triggerTime) {
        this.mode = mode;
        this.triggerDay = triggerDay;
        this.triggerTime = triggerTime;
    }

    @Override
    public String toString() {
        return "PrivacyOssConfig{mode=" + mode + ", day=" + triggerDay + ", time=" + triggerTime + "}";
    }
}
