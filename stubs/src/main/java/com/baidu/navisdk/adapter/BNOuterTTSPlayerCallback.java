// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback (Baidu's SDKs are not on Maven Central).
package com.baidu.navisdk.adapter;

/**
 * A text-to-speech player the app may lend to the navigator.
 */
public interface BNOuterTTSPlayerCallback {

    int getTTSState();

    int playTTSText(String speech, int bPreempt);

    void phoneCalling();

    void phoneHangUp();

    void initTTSPlayer();

    void releaseTTSPlayer();

    void stopTTS();

    void resumeTTS();

    void pauseTTS();
}
