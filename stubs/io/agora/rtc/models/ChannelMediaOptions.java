// Stand-in for Agora's io.agora.rtc.models.ChannelMediaOptions: the served 3.4.0 class lacks the
// publish switches the live room sets (publishLocalAudio/Video), so this copy of its fields takes its
// place; the engine stand-in (RtcEngine) sends no media whatever they say.
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio;
    public boolean autoSubscribeVideo;
    public boolean publishLocalAudio;
    public boolean publishLocalVideo;

    public ChannelMediaOptions() {
    }
}
