// Stand-in for the RangersAppLog SDK, which can't be had here; only the TT branches reach it.
package com.bytedance.applog;

public class InitConfig {

    public InitConfig(String appId, String channel) {}

    public void setUriConfig(int config) {}

    public void setEnablePlay(boolean enable) {}
}
