/*
 * Shows a swipeable pager of images passed in the intent extra "images", opening at the index in
 * the "position" extra (0 if absent). onCreate fills one PagerState with the activity, the
 * data-bound layout and the image list. The pager's adapter, taken from that object, and the
 * frame's MultiActionClickListener share it. If no images are passed, onCreate stops after setting
 * the content view, so the pager gets no adapter.
 */
package com.pelrito.meet.biz.image;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.databinding.PagerFrameBinding;
import app.chat3.MultiActionClickListener;
import app.imageload.DrawableHelper;
import pager.PagerState;
import statusbar.StatusBarHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorsavio.meet.R;
import com.pelrito.meet.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/user/image_pager")
public class SingleUrlImagePagerActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PagerState.activity is set first because every later step reaches the window, inflater
        // and intent through it.
        final PagerState pagerState = new PagerState();
        pagerState.activity = this;
        allowDefaultBack = true;
        StatusBarHelper.instance.setup(this);
        StatusBarHelper.instance.setLightStatusBar(pagerState.activity.getWindow(), true);
        pagerState.binding = (PagerFrameBinding) androidx.databinding.DataBindingUtil.inflate(pagerState.activity.getLayoutInflater(), R.layout._activity_gesture_img_pager, null, false);
        pagerState.activity.setContentView(pagerState.binding.getRoot());
        pagerState.images = (ArrayList) pagerState.activity.getIntent().getSerializableExtra("images");
        if (pagerState.images == null) {
            return;
        }

        int itemPos = pagerState.activity.getIntent().getIntExtra("position", 0);
        pagerState.binding.pager.setAdapter(pagerState.adapter);
        pagerState.binding.pager.setCurrentItem(itemPos);
        pagerState.binding.frameRoot.setOnClickListener(new MultiActionClickListener(pagerState, 1));
        DrawableHelper.loadIntoView(pagerState.binding.iconImage, "_ic_back_detail.png");
        pagerState.binding.titleText.setBackground(DrawableHelper.createRoundedDrawable(pagerState.activity
                , pagerState.activity.getColor(R.color.color_qsYW6d), 30));
    }
}
