package guardian

import android.app.Activity

import app.databinding.RoomItemBinding

import app.imageload.ImageLoader
import image.drawable
import image.loadIntoView

import app.avatar.OssImageUrl

import screen.getStatusBarHeight

/**
 * Detail screen whose root view is inflated once here; tapping the content frame closes the screen
 * through the presenter, and nothing happens if no presenter is set.
 */
class GuardiansController(
    @JvmField var ownerActivity: Activity
) : GuardianView {

    /** The presenter; GuardiansActivity sets it once both exist. */
    @JvmField var activity: GuardianContract? = null

    @JvmField var adapter: GuardianAdapter? = null

    @JvmField val binding: RoomItemBinding = RoomItemBinding.inflate(ownerActivity.layoutInflater, null, false)

    init {
        binding.contentFrame.setOnClickListener {
            activity?.close()
        }

        binding.badgeImage.loadIntoView("_guardian_crown_big.png")

        binding.avatarImage.loadIntoView("_guardian_line.png")

        binding.backImage.loadIntoView("_guardian_no1_big.png")

        binding.genderIcon.loadIntoView("_guardian_wing_big.png")

        // keep the content below the status bar
        binding.footerLayout.setPadding(0, binding.root.context.getStatusBarHeight(), 0, 0)
    }

    /**
     * A null or empty url loads an empty string, so the male default placeholder stays shown
     * instead of a failed request.
     */
    override fun loadHeadImage(url: String?) {
        ImageLoader.with(ownerActivity)
            .load(if (url.isNullOrEmpty()) "" else OssImageUrl(url))
            .placeholder("_match_headimg_male_default.png".drawable())
            .apply(app.imageload.ImageOptions.circleOptions())
            .into(binding.avatar)
    }

}
