/*
 * Hands out Glide request managers, so each load is tied to the lifecycle of the activity,
 * fragment or view given. Every method passes its argument straight to the matching Glide.with
 * overload.
 */
package app.imageload

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Where picture loads start: Glide's request manager for the screen (or view) the picture is
 * for, so the load stops with it.
 */
object ImageLoader {

    /**
     * Glide ties the load to an Activity's lifecycle when the context is one, and to the
     * application otherwise.
     */
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    /**
     * Glide finds the fragment or activity holding the view and ties the load to it.
     */
    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    /**
     * These named forms go to the same Glide.with calls as the overloads above and behave
     * identically.
     */
    @JvmStatic
    fun withContext(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun withActivity(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun withFragmentActivity(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun withView(view: View): RequestManager = Glide.with(view)
}
