/*
 * Maps gift keys to four image-resource name strings and can prepend four diamond GiftSend entries
 * to a caller's gift list. The giftDisplay table is a shared, mutable map that any caller can read
 * or change. addZuanshiGifts changes the list passed to it in place and returns nothing. It adds
 * entries only when the current account's userId is in its fixed id list.
 */
package com.pelrito.meet.biz.gift

import app.account.AccountManager

import androidx.annotation.Keep

/**
 * Each instance holds resource names, not resolved ids. The halo pair follows the colour suffix of
 * bigImageId, for example "_big_red" goes with "rotate_lgt_r" and "lgt_r".
 */
@Keep
data class GiftDisplay(
    var imageId: String,
    var bigImageId: String,
    var haloImageId: String,
    var bigHaloImageId: String
) {
    companion object {
        /**
         * Exposed as a static field to Java callers. A lookup with a key not listed here returns
         * null.
         */
        @JvmField
        val giftDisplay =    hashMapOf(
            "aimashibao" to GiftDisplay("ic_ams","ams_big_red","rotate_lgt_r","lgt_r"),
            "bieshu" to GiftDisplay("ic_bs","bs_big_yellow","rotate_lgt_y","lgt_y"),
            "yongyi" to GiftDisplay("ic_bjn","bjn_big_red","rotate_lgt_r","lgt_r"),
            "chengbao" to GiftDisplay("ic_cb","cb_big_yellow","rotate_lgt_y","lgt_y"),
            "chuang" to GiftDisplay("ic_c","c_big_red","rotate_lgt_r","lgt_r"),
            "chungao" to GiftDisplay("ic_cg","cg_big_red","rotate_lgt_r","lgt_r"),
            "erhuan" to GiftDisplay("ic_eh","eh_big_red","rotate_lgt_r","lgt_r"),
            "biao" to GiftDisplay("ic_sb","sb_big_yellow","rotate_lgt_y","lgt_y"),
            "feiji" to GiftDisplay("ic_fj","fj_big_yellow","rotate_lgt_y","lgt_y"),
            "youlun" to GiftDisplay("ic_yl","yl_big_yellow","rotate_lgt_y","lgt_y"),
            "huangguan" to GiftDisplay("ic_hg","hg_big_yellow","rotate_lgt_y","lgt_y"),
            "hunsha" to GiftDisplay("ic_hs","hs_big_yellow","rotate_lgt_y","lgt_y"),
            "jiezi" to GiftDisplay("ic_jz","jz_big_red","rotate_lgt_r","lgt_r"),
            "kiss" to GiftDisplay("ic_k","k_big_red","rotate_lgt_r","lgt_r"),
            "meigui" to GiftDisplay("ic_mg","mg_big_red","rotate_lgt_r","lgt_r"),
            "paoche" to GiftDisplay("ic_pc","pc_big_yellow","rotate_lgt_y","lgt_y"),
            "qiaokeli" to GiftDisplay("ic_qkl","qkl_big_red","rotate_lgt_r","lgt_r"),
            "qinggua" to GiftDisplay("ic_qg","qg_big_yellow","rotate_lgt_y","lgt_y"),
            "rose" to GiftDisplay("ic_r","r_big_red","rotate_lgt_r","lgt_r"),
            "shouzhuo" to GiftDisplay("ic_sz","sz_big_yellow","rotate_lgt_y","lgt_y"),
            "shuijingxie" to GiftDisplay("ic_sjx","sjx_big_blue","rotate_lgt_b","lgt_b"),
            "xiangbing" to GiftDisplay("ic_xb","xb_big_yellow","rotate_lgt_y","lgt_y"),
            "xiangjiao" to GiftDisplay("ic_xj","xj_big_yellow","rotate_lgt_y","lgt_y"),
            "xiangshui" to GiftDisplay("ic_xs","xs_big_red","rotate_lgt_r","lgt_r"),
            "xiong" to GiftDisplay("ic_x","x_big_red","rotate_lgt_r","lgt_r"),
            "xianglian" to GiftDisplay("ic_xl","xl_big_yellow","rotate_lgt_y","lgt_y")
        )

        /**
         * Inserts into the caller's list only if it is a java.util.ArrayList. Any other List type
         * fails the safe cast and stays unchanged, with no error.
         */
        fun addZuanshiGifts(list: List<GiftSend>?) {
            // A null or empty list gets no diamond entries, even for a listed account.
            if(list.isNullOrEmpty())return
            // A missing account or userId becomes "", which is never in this list, so nothing is
            // added.
            val ids = listOf("1283675886800994304","1303600576940081152","1303601175089774592","1295279702818291712")

            // Diamond gifts are only added for the listed accounts
            if (ids.isNotEmpty() && ids.contains(AccountManager.accountInfo?.userInfo?.userId ?: "")) {
                (list as? ArrayList<GiftSend>)?.let {
                    it.add(0,GiftSend("zuanshi_s",2000,"钻石s",3,""))
                    it.add(0,GiftSend("zuanshi_a",1000,"钻石a",2,""))
                    it.add(0,GiftSend("zuanshi_b",400,"钻石b",1,""))
                    // Each add goes to index 0, so the last insert ends up first. For example, [x]
                    // becomes [zuanshi_c, zuanshi_b, zuanshi_a, zuanshi_s, x].
                    it.add(0,GiftSend("zuanshi_c",50,"钻石c",0,""))
                }
            }
        }
    }
}
