/*
 * Prepares shared app resources or runs a small UI or network follow-up step, chosen by taskType,
 * with obj1 and obj2 cast differently in each branch. Type 0 finds the lorsavio resources, either
 * bundled under assets or unpacked from lorsavio.zip into filesDir. It then publishes their paths
 * to StringsLoader, DrawableHelper and SoundPlayer, starts string loading on the RxJava IO
 * scheduler and reports back on the main thread. Type 1 slides the gift message container, and
 * type 2 publishes a follow event after a successful response. Every other value evaluates a
 * script in a JsBridge web view.
 */
package app.imageload

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

import android.content.Context
import android.webkit.ValueCallback
import app.account.util.EventStreams
import app.common.AnimationUtil
import app.common.SoundPlayer
import app.gift2.AnimationEndHideListener
import app.gift2.GiftPresenter
import app.strings.StringsLoader
import app.videochat.VideoChatLayout
import app.webdialog.JsBridge
import com.pelrito.meet.biz.im.friends.UserFollow
import com.pelrito.meet.network.BaseResponse
import io.rong.imkit.model.UIConversation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap

class BackgroundTask  constructor(
    private val taskType: Int,
    val obj1: Any?,
    val obj2: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val context = obj1 as Context
                val valueCallback = obj2 as ValueCallback<Boolean>?
                var hasBundledAssets = false
                try {
                    // assets.list returns the root asset entry names, and a null result is treated
                    // as no entries.
                    for (str in context.assets.list("") ?: emptyArray()) {
                        if (str == "lorsavio") {
                            hasBundledAssets = true
                            break
                        }
                    }
                } catch (e: IOException) {
                    // A listing failure leaves hasBundledAssets false, so the code falls back to
                    // the extracted copy.
                    e.printStackTrace()
                }
                val drawablePath: String
                val soundPath: String
                if (!hasBundledAssets) {
                    // Root directory for the extracted files; the strings, drawable and sound
                    // paths below all resolve inside it.
                    val file = File(context.filesDir, "LorsavioData_56")
                    val stringsFile = File(
                        file,
                        LocaleStrings.getLocalizedStringsPath(context)!!
                    )
                    val defaultStringsFile = File(file, "lorsavio/strings/strings.json")
                    val drawableDir = File(file, "lorsavio/drawable")
                    val soundDir = File(file, "lorsavio/sound")
                    // Unpack the bundled archive when the extracted drawables are missing
                    if (!arrayOf(drawableDir).all { it.exists() }) {
                        // Any earlier copy of the archive is removed, so the copy below writes a
                        // fresh file.
                        val zipFile = File(context.filesDir, "lorsavio.zip")
                        if (zipFile.exists()) {
                            zipFile.delete()
                        }
                        if (file.exists()) {
                            file.delete()
                        }
                        try {
                            val open = context.assets.open("lorsavio.zip")
                            // use closes the asset stream and the output stream even when the copy
                            // throws.
                            open.use { input ->
                                val fileOutputStream = FileOutputStream(zipFile)
                                fileOutputStream.use { output ->
                                    input.copyTo(output, 2048)
                                }
                            }
                        } catch (copyError: Exception) {
                            // A failed copy is only logged; the missing or partial archive is then
                            // rejected by the validity check below.
                            copyError.printStackTrace()
                        }
                        try {
                            val zip = ZipFile(zipFile)
                            zip.setCharset(StandardCharsets.UTF_8)
                            var zipValid = false
                            // If the copy never produced the archive, zipValid stays false and the
                            // ZipException thrown below is caught at the end of this block.
                            if (zip.file.exists()) {
                                try {
                                    zipValid = zip.isValidZipFile
                                    // A split archive counts as valid only when every part file
                                    // exists.
                                    if (zipValid && zip.isSplitArchive) {
                                        zipValid = zip.splitZipFiles.all { it.exists() }
                                    }
                                } catch (checkError: Exception) {
                                    zipValid = false
                                }
                            }
                            if (!zipValid) {
                                throw ZipException("zip file is invalid.")
                            } else {
                                if (file.isDirectory && !file.exists()) {
                                    file.mkdir()
                                }
                                // A password is set only for encrypted archives.
                                if (zip.isEncrypted) {
                                    zip.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray())
                                }
                                zip.extractAll(file.absolutePath)
                                zipFile.absolutePath
                            }
                        } catch (zipError: ZipException) {
                            zipFile.absolutePath
                            zipError.message
                        }
                    }
                    // These paths are set even when extraction failed, so later loads simply find
                    // no files there.
                    StringsLoader.stringsPath = stringsFile.absolutePath
                    StringsLoader.defaultPath = defaultStringsFile.absolutePath
                    drawablePath = drawableDir.absolutePath
                    soundPath = soundDir.absolutePath
                } else {
                    // Only the extracted branch sets defaultPath; here stringsPath is what
                    // LocaleStrings returns, with no filesDir prefix.
                    StringsLoader.stringsPath = LocaleStrings.getLocalizedStringsPath(context)
                    drawablePath = "file:///android_asset/lorsavio/drawable"
                    soundPath = "file:///android_asset/lorsavio/sound"
                }
                val stringsLoader = StringsLoader.Holder.INSTANCE
                // New empty maps replace the old ones before loading starts, so loadStrings fills
                // fresh maps.
                StringsLoader.strings = ConcurrentHashMap()
                StringsLoader.fallbackStrings = ConcurrentHashMap()
                val runnable = Runnable { StringsLoader.loadStrings(stringsLoader, null) }
                io.reactivex.schedulers.Schedulers.io().scheduleDirect(runnable)
                DrawableHelper.basePath = drawablePath
                SoundPlayer.baseDir = soundPath
                SoundPlayer.callingSoundPath = SoundPlayer.baseDir + "/calling.mp3"
                SoundPlayer.giftSoundPath = SoundPlayer.baseDir + "/gift.mp3"
                SoundPlayer.hangupSoundPath = SoundPlayer.baseDir + "/hangup.mp3"
                // The callback is posted to the main thread with true on every path through this
                // branch, and it does not wait for loadStrings to finish.
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect { valueCallback?.onReceiveValue(true) }
                return
            }

            1 -> {
                val giftPresenter = obj1 as GiftPresenter
                // The layout may be null; the container and the hide listener then get null.
                val videoChatLayout = obj2 as VideoChatLayout?
                AnimationUtil.translate(
                    videoChatLayout?.giftMessageContainer,
                    0.0f,
                    -1.0f,
                    0.0f,
                    0.0f,
                    AnimationEndHideListener(videoChatLayout)
                )
            }

            2 -> {
                // A follow counts as successful only when the response is non-null, code is 0 and
                // data is true.
                val baseResponse = obj1 as BaseResponse<Boolean>?
                val uIConversation = obj2 as UIConversation?
                if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null && baseResponse.data!!
                    ) {
                    val userFollow = UserFollow()
                    // A null conversation throws here after a successful response.
                    userFollow.setUserId(uIConversation!!.conversationTargetId)
                    userFollow.setFollow(true)
                    // The follow event goes to EventStreams.followingStream for its subscribers.
                    EventStreams.followingStream.accept(userFollow)
                    return
                }
            }

            else -> {
                // This branch handles every taskType other than 0, 1 and 2; a null bridge throws,
                // and the script's result is discarded because the callback is null.
                val jsBridge = obj1 as JsBridge?
                val script = obj2 as String?
                jsBridge!!.binding.webView.evaluateJavascript(script, null)
            }
        }
    }
}
