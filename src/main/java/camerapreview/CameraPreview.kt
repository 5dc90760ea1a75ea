package camerapreview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.view.Surface
import android.view.TextureView
import app.common.LogBuffer

/**
 * The user's own camera picture in a call played from a video (VideoCallSession): one camera at a
 * time, shown in a TextureView that the call screen puts in its local video corner.
 */
object CameraPreview {
    /** Set once, by the first call, to the application's context. */
    @JvmField
    var appContext: Context? = null

    @JvmField
    var cameraManager: CameraManager? = null

    /** Whether the open (or last opened) camera faces the user. */
    @JvmField
    var frontFacing = true

    /** The open camera, null when none is open. */
    @JvmField
    var camera: CameraDevice? = null

    private var session: CameraCaptureSession? = null
    private var surface: Surface? = null

    /** Counts closed previews, so that an earlier preview's view or camera open sees it is stale. */
    private var generation = 0

    /**
     * Opens the front or back camera into a new view, as soon as the view's surface is there, after
     * closing any preview still running or opening.
     */
    fun openPreview(front: Boolean): TextureView {
        closePreview()
        val ticket = generation
        frontFacing = front
        val view = TextureView(appContext!!)
        view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                open(texture, front, ticket)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                // An earlier preview's view, replaced by a newer one's, leaves the newer preview running.
                if (ticket == generation) closePreview()
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
        return view
    }

    @SuppressLint("MissingPermission")
    private fun open(texture: SurfaceTexture, front: Boolean, ticket: Int) {
        val manager = cameraManager ?: return
        val facing = if (front) CameraCharacteristics.LENS_FACING_FRONT else CameraCharacteristics.LENS_FACING_BACK
        try {
            val id = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
            } ?: manager.cameraIdList.firstOrNull() ?: return
            manager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    // Closed while the camera opened: the device is let go, not kept.
                    if (ticket != generation) {
                        device.close()
                        return
                    }
                    camera = device
                    val target = Surface(texture)
                    surface = target
                    @Suppress("DEPRECATION")
                    device.createCaptureSession(listOf(target), object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(captureSession: CameraCaptureSession) {
                            session = captureSession
                            val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                            request.addTarget(target)
                            captureSession.setRepeatingRequest(request.build(), null, null)
                        }

                        override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                            LogBuffer.Holder.instance.logWarning("CameraPreview", "preview session failed")
                        }
                    }, null)
                }

                override fun onDisconnected(device: CameraDevice) {
                    closePreview()
                }

                override fun onError(device: CameraDevice, error: Int) {
                    LogBuffer.Holder.instance.logWarning("CameraPreview", "camera error $error")
                    closePreview()
                }
            }, null)
        } catch (e: Exception) {
            // No camera, no permission or a camera in use: the call goes on without the picture.
            LogBuffer.Holder.instance.logWarning("CameraPreview", "open failed: " + e.message)
        }
    }

    /** Stops the picture and lets the camera go, also one still opening once it opens. */
    fun closePreview() {
        generation++
        session?.close()
        session = null
        camera?.close()
        camera = null
        surface?.release()
        surface = null
    }
}
