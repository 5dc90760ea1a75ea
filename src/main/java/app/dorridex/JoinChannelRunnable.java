/*
 * Sets up the shared RTC engine and joins the current call channel. It acts only for type 0, and
 * only while DorriDexManager.callStatus is 4. When the engine exists, it clears the
 * remote-first-frame and local-video flags, enables audio and video, applies the channel and audio
 * profiles, turns off automatic gain control, and joins with the manager's token and channel name.
 * When the engine is still null, it hands CallRtcHelper's pending task to the main handler to run
 * after 500 ms instead of joining.
 */
package app.dorridex;

import app.account.AccountManager;
import io.agora.rtc.RtcEngine;

public final class JoinChannelRunnable implements Runnable {
    public final int type;

    public JoinChannelRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                // Any status other than 4 ends the run with no engine changes and no delayed task.
                if (DorriDexManager.callStatus != 4) {
                    return;
                }
                if (CallRtcHelper.rtcEngine != null) {
                    CallRtcHelper.INSTANCE.setRemoteFirstFrameShown(false);
                    CallRtcHelper.INSTANCE.setLocalVideoStarted(false);
                    RtcEngine engine = CallRtcHelper.rtcEngine;
                    if (engine != null) {
                        engine.enableAudio();
                    }
                    // Each step reads the static engine field again and null-checks it, so if the
                    // field becomes null partway through, the remaining steps are skipped instead
                    // of throwing.
                    RtcEngine engine2 = CallRtcHelper.rtcEngine;
                    if (engine2 != null) {
                        engine2.enableVideo();
                    }
                    RtcEngine engine3 = CallRtcHelper.rtcEngine;
                    if (engine3 != null) {
                        engine3.setChannelProfile(0);
                    }
                    RtcEngine engine4 = CallRtcHelper.rtcEngine;
                    if (engine4 != null) {
                        engine4.setAudioProfile(0, 0);
                    }
                    RtcEngine engine5 = CallRtcHelper.rtcEngine;
                    if (engine5 != null) {
                        engine5.setParameters("{\"che.audio.enable.agc\":false}");
                    }
                    RtcEngine engine6 = CallRtcHelper.rtcEngine;
                    if (engine6 != null) {
                        // The user account falls back to an empty string when there is no account
                        // info or user info.
                        engine6.joinChannelWithUserAccount(
                                DorriDexManager.rtcToken,
                                DorriDexManager.channelName,
                                AccountManager.accountInfo != null && AccountManager.accountInfo.getUserInfo() != null
                                        ? AccountManager.accountInfo.getUserInfo().getUserId()
                                        : "");
                        return;
                    }
                    return;
                }
                // With no engine yet, the pending task is posted with a 500 ms delay and nothing
                // is joined in this run.
                CallRtcHelper.INSTANCE.getMainHandler().postDelayed(CallRtcHelper.INSTANCE.getPendingTask(), 500L);
                return;
            default:
                return;
        }
    }
}
