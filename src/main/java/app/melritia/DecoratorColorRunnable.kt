/*
 * Applies a message-background decorator to the dialog's gold-id text: the decorator's fontColor
 * becomes the text colour and the given bitmap becomes the text's background.
 */
package app.melritia

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.pelrito.meet.biz.live.DecoratorItem

class DecoratorColorRunnable(
    private val decoratorBean: DecoratorItem,
    private val holder: MelriTiaDialog,
    private val msgBg: Bitmap
): Runnable {
                            override fun run() {
                                decoratorBean.let {
                                    try {
                                        // Color.parseColor throws IllegalArgumentException on a
                                        // malformed colour string; the catch keeps the current
                                        // colour and still lets the background below be set.
                                        val parseColor = Color.parseColor((decoratorBean).fontColor)
                                        holder.binding.tvGoldId.setTextColor(parseColor)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                holder.binding.tvGoldId.background = BitmapDrawable(holder.context.resources, msgBg)
                            }
                        }
