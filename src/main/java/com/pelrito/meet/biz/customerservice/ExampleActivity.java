/*
 * Screen routed at "/user/example" that shows one image. super.onCreate builds the app bar and
 * adds the layout from getContentLayoutId, the autowired service then sets pageUrl, and Glide
 * loads that URL into example_iv.
 */
package com.pelrito.meet.biz.customerservice;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.lorsavio.meet.R;
import com.pelrito.meet.base.AppBarActivity;

import router.Router;

@Route(path = "/user/example")
public class ExampleActivity extends AppBarActivity {
    @Autowired
    public String pageUrl;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Router.getInstance().getClass();
        Router.getInstance().getClass();
        // Injects the @Autowired fields
        AutowiredService service = (AutowiredService) Router.build("/arouter/service/autowired").navigation();
        // If the router returns no service, pageUrl is not injected and stays null when Glide
        // loads it.
        if (service != null) {
            service.autowire(this);
        }
        // This lookup must follow super.onCreate, because the content view that holds example_iv
        // is set there.
        AppCompatImageView exampleIv = findViewById(R.id.example_iv);
        com.bumptech.glide.Glide.with(this).load(pageUrl).into(exampleIv);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout._activity_example_layout;
    }
}
