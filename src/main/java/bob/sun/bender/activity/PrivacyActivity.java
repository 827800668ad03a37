/*
 * Displays the bundled privacy policy HTML in a WebView that is created in code and added to a
 * container, under a title bar whose arrow closes the screen. onDestroy detaches and destroys that
 * WebView, so it relies on setupWebView having run in onCreate.
 */
package bob.sun.bender.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bob.sun.bender.util.StatusBarHelper;

import ipod.classic.music.player.R;

public class PrivacyActivity extends AppCompatActivity {

    private WebView webView;
    private FrameLayout container;

    private void setupWebView() {
        container = findViewById(R.id.web_view_container);
        // The WebView is built with the application context, so it holds no reference to this
        // activity.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        container.addView(webView);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }

    private void setupTitleBar(){
        TextView titleTv = findViewById(R.id.title_bar_text);
        // The title is set in code rather than by the layout.
        titleTv.setText("隐私政策");
        findViewById(R.id.title_bar_arrow).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        StatusBarHelper.setStatusBarColor(this, R.color.color_status_purple);
        setupTitleBar();
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before destroy is called, so it is no longer
        // attached when it is destroyed.
        container.removeAllViews();
        webView.destroy();
    }
}
