/*
 * Builds a Robolectric activity and puts a Wallpaper view in it as its content, then prints the
 * URL the view loaded. It then sends each URL from the comma-separated "urls" system property
 * through the view's WebViewClient. For each one it reports either the size of the asset the
 * client served or null, which leaves the request to the network. WallpaperTest reuses the request
 * helper.
 */
package com.prisanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Wallpaper wallpaper = new Wallpaper(activity);
        activity.setContentView(wallpaper);
        System.out.println("loaded " + shadowOf(wallpaper).getLastLoadedUrl());
        WebViewClient client = shadowOf(wallpaper).getWebViewClient();
        // An unset property gives "", which splits into a single empty string, so no request is
        // made.
        for (String url : System.getProperty("urls", "").split(",")) {
            if (url.isEmpty()) continue;
            WebResourceResponse response = client.shouldInterceptRequest(wallpaper, request(url));
            // readAllBytes drains the whole response stream only to count its length.
            System.out.println(url + " -> " + (response == null ? "network (null)"
                    : response.getData().readAllBytes().length + " bytes of asset"));
        }
    }

    /**
     * A fixed main-frame GET with no headers, no gesture and no redirect, so the client sees only
     * the URL change between calls.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

}
