/*
 * Wraps runtime permission requests in an RxJava Observable by way of a fragment without a view
 * that is added to the activity. The grant check runs when the Observable is subscribed. If
 * anything is still missing, the fragment asks the system, and its result callback emits one
 * boolean and completes.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks for runtime permissions from an activity and answers with one value: true when all of
 * them are granted. Permissions already granted are not asked again.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    /**
     * defer runs the check at subscription time, so a stored Observable reads the current grants
     * each time it is subscribed.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            // Also reached when no permissions are passed, since the empty list has nothing
            // missing.
            Observable.just(true)
        } else {
            requestFragment().ask(missing.toTypedArray())
        }
    }

    private fun requestFragment(): RequestFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? RequestFragment)?.let { return it }
        val fragment = RequestFragment()
        // commitNow attaches the fragment at once, before ask calls requestPermissions; it throws
        // if the activity's state has already been saved.
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** A fragment without a view that makes the system request and hears its answer. */
    class RequestFragment : Fragment() {
        private var answer: PublishSubject<Boolean>? = null

        fun ask(permissions: Array<String>): Observable<Boolean> {
            val subject = PublishSubject.create<Boolean>()
            // Only one request is tracked: a second ask before the first answer replaces the
            // subject, and the first subscriber gets no value.
            answer = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val subject = answer ?: return
            // The subject is cleared before emitting, so a repeated result callback emits nothing.
            answer = null
            // An empty result, which the system gives when the request is interrupted, counts as
            // refused.
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"
        private const val REQUEST_CODE = 4242
    }
}
