/*
 * Shows a web page passed by Intent extras, with an optional title header. All web handling goes
 * through a JsBridge that holds this activity and the inflated binding. onCreate builds the bridge
 * and binding before setupWebView, because that call and later lifecycle methods use
 * presenter.binding. jumpState decides when a "html_jump_stay" event is started and when a
 * duration is reported. The bridge's disposables are released in onDestroy.
 */
package com.pelrito.meet.biz.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.databinding.WebPageBinding;
import app.webdialog.JsBridge;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.logger.LiveEventTracker;

import guardian.GuardianClickHandler;

import statusbar.StatusBarUtil;

public class HtmlWebViewActivity extends AppCompatActivity {
    public JsBridge presenter;
    /**
     * Starts at -1 and is reset to -1 after reporting. An event starts only while it is zero or
     * less, and a duration is reported only while it is positive.
     */
    public int jumpState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first launch both onCreate and onStart run with jumpState at -1, so startEvent is
        // called twice.
        if (jumpState <= 0) {
            LiveEventTracker.startEvent("html_jump_stay", null);
        }

        presenter = new JsBridge();
        presenter.activity = this;
        StatusBarUtil.StatusBarHelper.setLightStatusBar(getWindow(), false);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and set as the whole content view. The binding is stored on the
        // presenter so the bridge can reach the WebView.
        presenter.binding = WebPageBinding.inflate(layoutInflater, null, false);
        setContentView(presenter.binding.getRoot());
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        boolean isOfficialLink = getIntent().getBooleanExtra("isOfficialLink", false);

        // An empty or missing title hides the header row and leaves the web page on its own.
        if (TextUtils.isEmpty(title)) {
            presenter.binding.contentLayout.setVisibility(View.GONE);
        } else {
            presenter.binding.contentLayout.setVisibility(View.VISIBLE);
            presenter.binding.textView.setText(title);
        }

        presenter.binding.frameRoot.setOnClickListener(new GuardianClickHandler(this, 7));
        // The isOfficialLink extra defaults to false when it is absent.
        presenter.setupWebView(presenter.binding.webView, url, isOfficialLink, this);

    }

    @Override
    public final void onBackPressed() {
        // Back moves through the WebView's history first. The activity closes only when no earlier
        // page remains.
        if (presenter.binding.webView.canGoBack()) {
            presenter.binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Resetting to -1 after reporting means that one stay is reported only once.
        if (jumpState > 0) {
            LiveEventTracker.reportDuration();
            jumpState = -1;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (jumpState <= 0) {
            LiveEventTracker.startEvent("html_jump_stay", null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is null only if onCreate did not reach the point where it is created.
            presenter.disposables.dispose();
        }
    }
}
