/*
 * Serves two unrelated LiveData streams, chosen by type. Type 0 casts the target to WalletFragment
 * and shows only untagged diamond goods. Any other type casts the target to LiveRoomPresenter and
 * fills the stream room's banner from a ReachInfo.
 */
package wallet

import androidx.lifecycle.Observer
import app.image.setVisibleOrGone
import app.imageload.ImageRequestManager
import app.live.LiveApi
import app.liveroom.BannerImageTarget
import app.liveroom.LiveRoomPresenter
import com.bumptech.glide.Glide
import com.pelrito.meet.biz.live.DiamondsGoods
import com.pelrito.meet.biz.live.ReachInfo

class LiveDataObserver(val target:Any?,val type:Int):Observer<Any?> {
    override fun onChanged(value: Any?) {
        if(type==0){
            val coinsGoods = (value as List<DiamondsGoods>)
            val goodsView = (target as WalletFragment).goodsView
            if (goodsView != null) {
                // Only goods whose tags are null pass, so tagged items such as "Exclusive" ones
                // are left to ExclusiveGoodsObserver.
                goodsView.setGoods(coinsGoods.filter{it.tags==null})
            }
        }else{
            val presenter=target as LiveRoomPresenter
            val reachInfo = value as ReachInfo?
            val rankActivityInfoList = reachInfo?.rankActivityInfoList
            // A null ReachInfo or a null rank list leaves the banner as it was.
            if (reachInfo != null && rankActivityInfoList != null) {
                val binding = presenter.streamRoomView?.binding
                if (binding != null) {
                    val bannerView = binding.banner
                    if (bannerView != null) {
                        // The whole ReachInfo is kept on the banner's tag.
                        bannerView.tag = reachInfo
                        bannerView.setVisibleOrGone(true)
                        (Glide.with(bannerView) as ImageRequestManager).load(reachInfo.imageUrl)
                            .into(BannerImageTarget(bannerView))
                        bannerView.setDatas(rankActivityInfoList)
                        val configId = reachInfo.configId
                        // Requests configs for the single configId carried by this ReachInfo.
                        LiveApi.fetchConfigs(longArrayOf(configId))
                    }
                }
            }
        }
    }


}
