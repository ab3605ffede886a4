// Stand-in for the com.zeus aggregator SDK, which is not here: certification passes unless a
// test's own call to setRefusing(true) makes it refuse.
package com.zeus.realname.api;

public class ZeusRealNameCertification {

    private static ZeusRealNameCertification instance;
    private boolean refusing = false;
    private boolean certified = false;

    public static ZeusRealNameCertification getInstance() {
        if (instance == null) instance = new ZeusRealNameCertification();
        return instance;
    }

    public void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    public boolean isRealNameCertification() {
        return certified;
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        if (refusing) {
            listener.onCertificationFailed(-1);
            return;
        }
        certified = true;
        listener.onCertificationSuccess(0);
    }
}
