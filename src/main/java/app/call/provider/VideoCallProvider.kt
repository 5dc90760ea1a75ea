package app.call.provider

import com.pelrito.meet.biz.liv.model.VideoCall

/**
 * Carries a call to the screen opened for it: the provider waits in VideoCallProviderStore and
 * only its id travels in the intent's "video_call_provider_id" extra.
 */
class VideoCallProvider(@JvmField val call: VideoCall)
