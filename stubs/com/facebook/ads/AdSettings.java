// Stand-in for the Facebook Audience Network SDK: test device settings, ignored as no ad is served.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
