/*
 * Hosts the web reader fragment and routes activity results back to it and to callers waiting on
 * RxJava subjects. Intent extras decide whether Back is ignored and whether finishing should
 * restore the home screen. Storage permission requests create permissionSubject, and contact picks
 * are answered through contactSubject. A caller must therefore hold the returned or assigned
 * subject before the matching result arrives, and each subject is replaced, not reused, per
 * request.
 */
package com.pelrito.meet.biz.reader.mvp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MotionEvent
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import app.reader.WebReaderFragment
import app.permission.PermissionRequester
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.framework.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import permission.PermissionObserver
import statusbar.StatusBarHelper
import io.reactivex.subjects.PublishSubject

/**
 * 此activity专用于阅读器界面
 */
@Route(path = "/reader/open")
open class ReaderActivity : BaseActivity() {
    /**
     * Set by createFragmentFromIntent or, after recreation, by onCreate; onActivityResult and
     * subclasses dereference it with !!.
     */
    protected var fragment: WebReaderFragment? = null

    var backRoute : String? = null
    var forbidBackKey = false

    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            ev.x
            ev.y
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * When a back route was given and the home activity is not alive, home is restored with that
     * route; the call is posted, so it runs after this finish has returned.
     */
    final override fun finish() {
        if (backRoute != null && !HomeActivity.alive) {
            AndroidSchedulers.mainThread().scheduleDirect { HomeActivity.restoreFromHome(this, backRoute) }
        }
        super.finish()
    }

    override fun createFragmentFromIntent(): Fragment? {
        val frag = WebReaderFragment()
        fragment = frag
        return frag
    }

    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Completes without emitting a list, and only when the result carries an intent.
            REQUEST_CODE_FOR_PERMISSIONS -> if (data != null) {
                permissionSubject?.onComplete()
            }
            // Request code 1 is the web file chooser; parseResult turns the result code and intent
            // into a Uri array or null for the fragment.
            1 -> fragment!!.onFileChooserResult(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    data
                )
            )
            REQUEST_CODE_FOR_PICK_CONTACTS -> {
                try {
                    val contacts = ArrayList<Contact>()
                    val uri = data?.data
                    if (uri != null) {
                        // Column order matters: index 0 is read as the number and index 1 as the
                        // display name below.
                        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME)
                        val cursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                val name = cursor.getString(1)
                                val number = cursor.getString(0)
                                contacts.add(Contact(name,number))
                            }
                            cursor.close()
                        }

                    }

                    // A cancelled pick (no URI) or a null cursor still emits an empty list before
                    // completing; exceptions go to onError instead.
                    contactSubject?.onNext(contacts)
                    contactSubject?.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    contactSubject?.onError(e)
                }
            }
        }
    }

    /**
     * With forbid_back_key set, Back is swallowed entirely.
     */
    override fun onBackPressed() {
        if (!forbidBackKey) {
            super.onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        if (intent != null) {
            if (intent.hasExtra("back_route")) {
                backRoute = intent.getStringExtra("back_route")
            }
            if (intent.hasExtra("forbid_back_key")) {
                forbidBackKey = intent.getBooleanExtra("forbid_back_key", false)
            }
        }

        // After recreation, re-links the field to the fragment restored under tag fragment_impl,
        // so later results reach it.
        if (savedInstanceState != null) {
            val frg = supportFragmentManager.findFragmentByTag("fragment_impl")
            if (frg is WebReaderFragment) {
                fragment = frg
            }
        }

        val window = getWindow()
        StatusBarHelper.setStatusBarDarkMode(window, true)
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.color_uyw3aH))
    }

    data class Contact(val name : String, val mobile : String)
    /**
     * Replaced on each requestStoragePermissions call, so only the latest subscriber hears about
     * completion.
     */
    var permissionSubject: PublishSubject<List<String>>? = null;
    /**
     * Not created here; whoever starts the contact pick must assign it before the result comes
     * back.
     */
    var contactSubject: PublishSubject<List<Contact>>? = null

    companion object {
        const val REQUEST_CODE_FOR_PERMISSIONS = 2

        const val REQUEST_CODE_FOR_PICK_CONTACTS = 3

        const val DEFAULT_CODE = 0
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermissions(requestCode: Int): PublishSubject<List<String>> {
        permissionSubject = PublishSubject.create()
        var permissions : Array<String>
        // API 33 and later split storage access into per-media permissions, so images and video
        // are asked for instead of the legacy read/write pair.
        if(android.os.Build.VERSION.SDK_INT >= 33){
            permissions = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )

        }else{
            permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        PermissionRequester(this).request(*permissions)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(PermissionObserver(requestCode, this))

        // Returned before any result arrives; the caller subscribes to learn when the flow
        // completes.
        return permissionSubject!!
    }


}
