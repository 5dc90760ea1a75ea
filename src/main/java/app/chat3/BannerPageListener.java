/*
 * Logs a switch event with the session id each time the banner selects a page. The scroll
 * callbacks are left empty.
 */
package app.chat3;

import com.youth.banner.listener.OnPageChangeListener;

import app.gift2.GiftModel;

public final class BannerPageListener implements OnPageChangeListener {

	public final String sessionId;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The position is turned into a string, so selecting page 2 logs "2".
		GiftModel.INSTANCE.logSwitch("im", sessionId, String.valueOf(position));
	}

	public BannerPageListener(String sessionId) {
		this.sessionId = sessionId;
	}
}
