package guardian

import android.app.Activity

import app.databinding.RoomItemBinding

import image.ImageLoader
import image.drawable
import image.loadIntoView

import model.ImageUrlModel

import screen.getStatusBarHeight

/**
 * Detail screen whose root view is inflated once here; tapping the content frame pops back through
 * the navigator, and nothing happens if no navigator is set.
 */
class GuardiansController(
    @JvmField var activity: Activity
) : DetailView {

    @JvmField var presenter: DetailPresenter? = null

    @JvmField var controller: GuardiansNavigator? = null

    @JvmField val binding: RoomItemBinding = RoomItemBinding.inflate(activity.layoutInflater, null, false)

    init {
        binding.contentFrame.setOnClickListener {
            controller?.popViewController()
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
        ImageLoader.with(activity)
            .load(if (url.isNullOrEmpty()) "" else ImageUrlModel(url))
            .placeholder("_match_headimg_male_default.png".drawable())
            .apply(a3.h_2.L())
            .into(binding.avatar)
    }

}
