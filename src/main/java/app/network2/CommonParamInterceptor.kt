/*
 * Stamps every request with device, account, locale and attribution headers before passing it on.
 * Attribution and device strings go through headerSafe, and a null source becomes an empty header.
 * Because header() replaces any existing value, values set upstream under these names are
 * overwritten. Apart from ig_app_param, nothing else is removed.
 */
package app.network2

import android.os.Build
import android.provider.Settings
import app.account.AccountManager
import app.chat2.ChatManager
import app.common.AnalyticsHelper
import app.common.SimCardChecker
import app.account.util.LogSampler
import app.util.LanguageUtil
import strings.StringResources
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.widget.DpUtils
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

class CommonParamInterceptor : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		var request = chain.request()
		// ig_app_param is removed only when it is present and non-empty; an empty value stays on
		// the request.
		if (request.header("ig_app_param")?.isNotEmpty() == true) {
			request = request
				.newBuilder()
				.removeHeader("ig_app_param")
				.build()
		}
		val utmSource = AnalyticsHelper.getUtmSource()
		// Role 2 gives is_anchor "true"; a missing account gives "false".
		val isAnchor = AccountManager.accountInfo?.role == 2
		val timeZoneId = TimeZone.getDefault().id
		val builder = request.newBuilder()
		builder.header("ver", "1.5.6")
		// App.instance is dereferenced with !! here, and again for lang and kst, so it must be set
		// before any request runs or this throws NullPointerException.
		val id = Settings.Secure.getString(App.instance!!.contentResolver, Settings.Secure.ANDROID_ID)
		builder.header("device-id", id ?: "")
		builder.header("utm-source", headerSafe(utmSource ?: ""))
		builder.header("af_adgroup_id", headerSafe(AnalyticsHelper.getAdgroupId() ?: ""))
		builder.header("af_adset", headerSafe(AnalyticsHelper.getAdset() ?: ""))
		builder.header("af_adset_id", headerSafe(AnalyticsHelper.getAdsetId() ?: ""))
		builder.header("af_status", headerSafe(AnalyticsHelper.getAfStatus() ?: ""))
		builder.header("af_agency", headerSafe(AnalyticsHelper.getAgency() ?: ""))
		builder.header("af_channel", headerSafe(AnalyticsHelper.getAfChannel() ?: ""))
		builder.header("campaign", headerSafe(AnalyticsHelper.getCampaign() ?: ""))
		builder.header("campaign_id", headerSafe(AnalyticsHelper.getCampaignId() ?: ""))
		builder.header("c", headerSafe(AnalyticsHelper.getCode() ?: ""))
		builder.header("pid", headerSafe(AnalyticsHelper.getPid() ?: ""))
		builder.header("sys_lan", headerSafe(LanguageUtil.getLanguageCode()))
		builder.header("model", headerSafe(Build.MODEL ?: ""))
		builder.header("lang", App.instance!!.resources.getString(R.string.language))
		builder.header("is_anchor", isAnchor.toString())
		builder.header("destiny", DpUtils.isDestiny().toString())
		builder.header("is_in_bg", StringResources.inBackground.toString())
		builder.header("pkg", "com.lorsavio.meet")
		builder.header("platform", "Android")
		builder.header("timeZoneId", (timeZoneId ?: ""))
		builder.header("bizver", LogSampler.SingletonHolder.instance.name)
		builder.header("platform_ver", Build.VERSION.SDK_INT.toString())
		// "1" when SimCardChecker reports a SIM card, otherwise "0".
		builder.header("kst", if (SimCardChecker.hasSimCard(App.instance)) "1" else "0")
		builder.header("lan_id", LiveLogServer.sessionId)
		builder.header("rc_type", ChatManager.getInstance().dataCenter)
		return chain.proceed(builder.build())
	}

	/**
	 * Keeps only tab and printable ASCII, the characters OkHttp accepts in a header value. For
	 * example, "Café ads" becomes "Caf ads" instead of making the builder throw.
	 */
	private fun headerSafe(value: String): String =
		value.filter { it == '\t' || it in '\u0020'..'\u007e' }
}
