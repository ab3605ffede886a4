// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String type);
}
