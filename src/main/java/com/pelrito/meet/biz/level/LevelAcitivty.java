/*
 * Shows the user's level screen. onCreate makes the status bar transparent, inflates the
 * data-bound layout, creates the LevelHolder and sets the title and back button. onResume then
 * requests the level data every time the screen comes to the front, and hands the result to that
 * holder through a LevelInfoCallback. The holder must exist before any response arrives, and the
 * Android lifecycle guarantees this by always running onCreate before onResume.
 */
package com.pelrito.meet.biz.level;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorsavio.meet.R;
import com.pelrito.meet.base.BaseActivity;

import app.network2.ApiService;
import app.live.ErrorConsumer;
import app.live.ResponseConsumer;
import app.databinding.LevelPanelBaseBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import live.level.LevelHolder;
import live.level.LevelInfoCallback;
import strings.StringResources;
import app.dispatch.ServiceFactory;
import statusbar.StatusBarUtil;

@Route(path = "/user/level")
public class LevelAcitivty  extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public LevelPanelBaseBinding binding;


    public LevelHolder presenter;

    @Override
    @NonNull
    public final String getPageName() {
        return "my_level_stay";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar is drawn transparent over the content, which is why the footer gets top padding
        // equal to the status bar height further down.
        StatusBarUtil.Companion.setLightStatusBar(getWindow(), false);
        StatusBarUtil.Companion.setTransparentStatusBar(this);
        allowDefaultBack = true;
        binding = (LevelPanelBaseBinding) DataBindingUtil.setContentView(this, R.layout._activity_level_layout);
        // Created after the binding and before onResume, which wraps it in the callback that
        // receives the level response.
        this.presenter = new LevelHolder(this);
        binding.actionText.setText(StringResources.getString("my_level"));
        binding.footerLayout.setPadding(0, StatusBarUtil.Companion.getStatusBarHeight(this), 0, 0);
        // The back view is looked up by an id from the io.rong.imkit resources rather than through
        // the binding; closing the activity is all it does.
        findViewById(io.rong.imkit.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Setting any click listener makes the view clickable, so taps on the content area are
        // consumed here and do not reach views behind it.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Request the level info and deliver the result to the holder's callback on the main thread
        LevelInfoCallback callback = new LevelInfoCallback(presenter);
        // Runs on each resume, not only the first, so the panel reloads after returning from
        // another screen. Success and error both go to the same callback.
        ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService.class)
                .downloadLinkMinPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(4, callback), new ErrorConsumer(4, callback));
    }
}
