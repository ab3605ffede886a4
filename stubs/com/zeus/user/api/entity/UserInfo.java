// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.user.api.entity;

public class UserInfo {

    private final String userName;
    private final String userId;

    public UserInfo(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
