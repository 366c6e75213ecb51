/*
 * Shows a remote page in a transparent, non-focusable WebView with JavaScript enabled, and answers
 * some image requests from the app's bundled assets instead of the network. Each constructor
 * passes its arguments to the matching WebView constructor, then runs init. Init installs the
 * Client before starting the load, so the page's own resource requests already go through it.
 */
package com.prisanex;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

/**
 * Every constructor ends in init, so each instance loads the banner page as soon as it is
 * created.
 */
public class Wallpaper extends WebView {

    public Wallpaper(Context context) {
        super(context);
        init(context);
    }

    public Wallpaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Wallpaper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Wallpaper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public Wallpaper(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    private void init(Context context) {
        setWebViewClient(new Client(context));
        loadUrl("https://wallpaper-host.example/live/" + "a/FlashBanner.php" + "?tag=banner");
        setFocusable(false);
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setJavaScriptEnabled(true);
    }

    // Serves the background gif from the app's assets instead of the network
    class Client extends WebViewClient {

        /**
         * Context passed to the owning view's constructor, kept only to reach the asset manager.
         */
        private Context context;

        public Client(Context context) {
            this.context = context;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("local.boxbrapk/boxbr.gif")) {
                try {
                    InputStream imgGif = context.getAssets().open("boxbr.gif");
                    // Encoding is null because the body is binary image data; the WebView reads
                    // from the open asset stream.
                    return new WebResourceResponse("image/gif", null, imgGif);
                } catch (IOException ex) {
                    // A missing asset becomes an unchecked exception here instead of a network
                    // fallback.
                    throw new IllegalStateException("Backround gif not found in assets folder");
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.contains(".gif")) {
                try {
                    // Any URL containing ".gif" gets this one asset, as in the request overload.
                    InputStream imgGif = context.getAssets().open("boxbr.gif");
                    return new WebResourceResponse("image/gif", null, imgGif);
                } catch (IOException ex) {
                    throw new IllegalStateException("Backround gif not found in assets folder");
                }
            }
            // Returning the default null lets the WebView fetch non-gif URLs normally.
            return super.shouldInterceptRequest(view, url);
        }

    }

}
