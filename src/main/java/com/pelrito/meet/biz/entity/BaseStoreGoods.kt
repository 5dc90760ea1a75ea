/*
 * Chooses, formats and compares store item prices by the account's register country and a pay
 * type. For any account not registered in "IN", including one with no country, the dollar fields
 * and "$" are used. For "IN", the rupee fields are chosen by whether the pay type is exactly "GP"
 * or starts with "LP". The property forms read the pay type from the current StrategyManager
 * strategy, and priceText passes the formatted price on to GooglePayManager.
 */
package com.pelrito.meet.biz.entity

import android.text.TextUtils
import app.account.AccountManager
import app.billing.GooglePayManager
import com.pelrito.meet.biz.strategy.StrategyManager
import java.text.DecimalFormat
import java.util.Locale
import androidx.annotation.Keep

@Keep
open class BaseStoreGoods {

    var code: String? = null
    var icon: String? = null
    var originalPrice = 0.0
    var price = 0.0
    var priceRupee = 0.0
    var exchangeCoin = 0
    var localPaymentPriceRupee = 0.0
    var goodsId: String? = null
    var originalPriceRupee = 0.0

    /**
     * "0.##" keeps at most two decimals and drops trailing zeros, using the default locale's
     * separators: for "IN" with "LP1" and originalPriceRupee 499.0, the result is "₹499".
     */
    fun getOriginalPriceText(payType: String?) = "${
        (if (!AccountManager.accountInfo?.userInfo?.registerCountry?.uppercase(Locale.ROOT).equals("IN")) {
            originalPrice
        } else {
            when {
                isGp(payType) -> {
                    originalPriceRupee
                }
                isLp(payType) -> {
                    originalPriceRupee
                }
                else -> {
                    originalPrice
                }
            }
        }).let {
            val df = DecimalFormat("0.##")
            df.format(it)
        }
    }".let {
        (if (!AccountManager.accountInfo?.userInfo?.registerCountry?.uppercase(Locale.ROOT).equals("IN")) {
            StringBuilder().append("$")
        } else {
            when {
                isGp(payType) -> {
                    StringBuilder().append("₹")
                }
                isLp(payType) -> {
                    StringBuilder().append("₹")
                }
                else -> {
                    StringBuilder().append("$")
                }
            }
        }).append(it).toString()
    }

    val originalPriceText: String
        get() = getOriginalPriceText(StrategyManager.instance.strategy.payType)

    /**
     * Compares doubles exactly; for "IN", an LP type compares against localPaymentPriceRupee and
     * GP against priceRupee.
     */
    open fun isPriceEqOriginalPrice(payType: String?): Boolean {
        return if (!AccountManager.accountInfo?.userInfo?.registerCountry?.uppercase(Locale.ROOT).equals("IN")) {
            originalPrice == price
        } else {
            when {
                isLp(payType) -> {
                    originalPriceRupee == localPaymentPriceRupee
                }
                isGp(payType) -> {
                    originalPriceRupee == priceRupee
                }
                else -> {
                    originalPrice == price
                }
            }
        }
    }

    /**
     * For "IN" with "GP", the return inside the when leaves the whole function with
     * GooglePayManager's result for goodsId and the raw price, so no formatting or symbol is
     * added.
     */
    fun getPriceText(payType: String?): String {
        return "${
            if (!AccountManager.accountInfo?.userInfo?.registerCountry?.uppercase(Locale.ROOT).equals("IN")) {
                price
            } else {
                when {
                    isGp(payType) -> {
                        return GooglePayManager.instance.getGpPrice(goodsId, price.toString())
                    }
                    isLp(payType) -> {
                        localPaymentPriceRupee
                    }
                    else -> {
                        price
                    }
                }
            }.let {
                val df = DecimalFormat("0.##")
                df.format(it)
            }
        }".let {
            "${
                if (!AccountManager.accountInfo?.userInfo?.registerCountry?.uppercase(Locale.ROOT).equals("IN")) {
                    "$"
                } else {
                    when {
                        isLp(payType) -> {
                            "₹"
                        }
                        else -> "$"
                    }
                }
            }$it"
        }
    }

    /**
     * Passes code, not goodsId, together with bizPrice; for "IN" with "GP", bizPrice is already a
     * getGpPrice result.
     */
    val priceText: String
        get() = GooglePayManager.instance.getGpPrice(code, bizPrice)

    open fun isPriceEqOriginalPrice() =
        isPriceEqOriginalPrice(StrategyManager.instance.strategy.payType)

    private val bizPrice: String
        get() = getPriceText(StrategyManager.instance.strategy.payType)

    /**
     * Case-sensitive; a null payType gives false.
     */
    fun isGp(payType: String?) = TextUtils.equals("GP", payType)

    /**
     * A null payType gives false, as does "lp".
     */
    fun isLp(payType: String?) = payType?.startsWith("LP") == true
}
