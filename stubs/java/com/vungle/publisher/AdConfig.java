// Plain stand-in for the Vungle SDK's AdConfig (not the real SDK).
package com.vungle.publisher;

public class AdConfig {
    boolean incentivized;
    String incentivizedUserId;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setIncentivizedUserId(String userId) {
        incentivizedUserId = userId;
    }
}
