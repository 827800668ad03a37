/*
 * Displays the bundled user-terms HTML in a WebView that is created in code and added to a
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

public class UserTermActivity extends AppCompatActivity {

    private WebView webView;
    private FrameLayout container;

    private void setupWebView() {
        container = findViewById(R.id.web_view_container);
        // Using the application context means the WebView keeps no reference to this activity.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        container.addView(webView);
        webView.loadUrl("file:///android_asset/users_term.html");
    }

    private void setupTitleBar(){
        TextView titleTv = findViewById(R.id.title_bar_text);
        // The title is set in code rather than by the layout.
        titleTv.setText("用户协议");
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
        setContentView(R.layout.activity_user_term);
        StatusBarHelper.setStatusBarColor(this, R.color.color_status_purple);
        setupTitleBar();
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from the container first, so it is detached before destroy is
        // called.
        container.removeAllViews();
        webView.destroy();
    }
}
