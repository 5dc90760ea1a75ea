/*
 * Decides whether a log should be sent, using sample rates from the "bizver" object of the remote
 * config. shouldSampleLog first settles a per-install UV decision. With a valid uv rate it draws
 * once and stores both the "checked" flag and the result in preferences, and later calls reuse
 * them. An install inside the UV sample always returns true. Other installs draw against the pv
 * rate on every call. A rate outside 0..1, including one missing from the config, lets every log
 * through. getName reads the business name from the same config object and caches it.
 */
package app.account.util;

import android.content.Context;
import android.text.TextUtils;

import app.common.AppContextHolder;
import app.config.RemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import prefs.Prefs;

public final class LogSampler {
    /**
     * Empty means not loaded yet; getName repeats the config lookup until it gets a non-empty
     * name.
     */
    public String cachedName = "";
    /**
     * Fetched lazily and shared by both rates and the name; once it is non-null it is never
     * fetched again.
     */
    public JsonObject bizConfig;
    /**
     * -1 means not loaded; any value in [0, 1] counts as loaded and is not read again.
     */
    public float pvSampleRate = -1.0F;
    public float uvSampleRate = -1.0F;

    public static LogSampler getInstance() {
        return SingletonHolder.instance;
    }

    public static LogSampler instance() {
        return SingletonHolder.instance;
    }

    public static final class SingletonHolder {
        public static LogSampler instance = new LogSampler();
    }

    public final boolean shouldSampleLog() {
        Context context = AppContextHolder.context;
        boolean isHitLogUVSimple = false;
        // Once this flag is stored, the saved decision is reused and the uv rate is never
        // consulted again.
        boolean hasCheckLogUVSimple = Prefs.getBoolean(context, "SUGAR_Setting", "HAS_CHECK_LOG_UV_SIMPLE", false);
        float sampleRate;
        if (hasCheckLogUVSimple) {
            isHitLogUVSimple = Prefs.getBoolean(AppContextHolder.context, "SUGAR_Setting", "IS_HIT_LOG_UV_SIMPLE", false);
        } else {
            sampleRate = uvSampleRate;
            boolean cond;
            // Only a rate in [0, 1] counts as already known; anything else triggers another read
            // from the config.
            if (sampleRate >= 0.0F && sampleRate <= 1.0F) {
                cond = true;
            } else {
                cond = false;
            }
            if (!cond) {
                if (bizConfig == null) {
                    bizConfig = RemoteConfig.Holder.instance.getJsonObject("bizver");
                }
                JsonObject bizConfig = this.bizConfig;
                if (bizConfig != null) {
                    try {
                        JsonElement logUVSimpleElement = bizConfig.get("log_uv_simple");
                        // A missing key makes get return null, so getAsFloat throws; the exception
                        // is printed and the rate stays -1.
                        uvSampleRate = logUVSimpleElement.getAsFloat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            sampleRate = uvSampleRate;
            boolean cond1;
            if (sampleRate >= 0.0F && sampleRate <= 1.0F) {
                cond1 = true;
            } else {
                cond1 = false;
            }
            // The decision is stored only when the rate is valid, so a missing rate is tried again
            // on the next call.
            if (cond1) {
                Prefs.putBoolean(AppContextHolder.context, "SUGAR_Setting", "HAS_CHECK_LOG_UV_SIMPLE", true);
                // A rate of 0.2 puts about one install in five into the UV sample. A rate of 0
                // never hits, and 1 always hits, because Math.random is below 1.
                if (Math.random() < (double) sampleRate) {
                    isHitLogUVSimple = true;
                }

                Prefs.putBoolean(AppContextHolder.context, "SUGAR_Setting", "IS_HIT_LOG_UV_SIMPLE", isHitLogUVSimple);
            } else {
                // With no usable UV rate, this call logs and nothing is stored.
                isHitLogUVSimple = true;
            }
        }

        // An install inside the UV sample logs everything; only the other installs fall through to
        // per-call PV sampling.
        if (isHitLogUVSimple) {
            return true;
        } else {
            sampleRate = pvSampleRate;
            boolean inRange;
            if (sampleRate >= 0.0F && sampleRate <= 1.0F) {
                inRange = true;
            } else {
                inRange = false;
            }
            if (!inRange) {
                if (bizConfig == null) {
                    bizConfig = RemoteConfig.Holder.instance.getJsonObject("bizver");
                }
                JsonObject bizConfig = this.bizConfig;
                if (bizConfig != null) {
                    try {
                        JsonElement logPVSimpleElement = bizConfig.get("log_pv_simple");
                        pvSampleRate = logPVSimpleElement.getAsFloat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
            sampleRate = pvSampleRate;
            boolean cond2;
            if (sampleRate >= 0.0F && sampleRate <= 1.0F) {
                cond2 = true;
            } else {
                cond2 = false;
            }
            if (cond2) {
                // Drawn again on every call, so a rate of 0.5 lets through about half of the
                // calls.
                return Math.random() < (double) sampleRate;
            }
            // With no usable PV rate, every call is logged.
            return true;
        }
    }

    /**
     * 获取业务名
     */
    public final String getName() {
        // A cached non-empty name is returned at once; an empty one causes another config read on
        // each call.
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName;
        } else {
            if (bizConfig == null) {
                bizConfig = RemoteConfig.Holder.instance.getJsonObject("bizver");
            }
            JsonObject bizConfig = this.bizConfig;
            if (bizConfig != null) {
                try {
                    JsonElement name = bizConfig.get("name");
                    this.cachedName = name.getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Keeps the result non-null; a failed read leaves the earlier value, which starts as
            // empty.
            if (cachedName == null) {
                cachedName = "";
            }
            return cachedName;
        }
    }
}
