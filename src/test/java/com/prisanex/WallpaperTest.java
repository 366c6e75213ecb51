/*
 * Robolectric tests for how Wallpaper sets itself up and serves requests. Building a Wallpaper,
 * with or without an attribute set, must load the banner URL and install a Wallpaper.Client. That
 * client must answer any .gif request, on the local host or elsewhere, with a response and leave
 * other types to the network as null. When the context's assets lack the gif, the client must
 * throw IllegalStateException rather than fall back to null.
 */
package com.prisanex;

import static com.prisanex.WallpaperExample.request;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsBanner() {
        // Uses the attribute-set constructor, while the other tests use the context-only one, so
        // both must reach the same setup.
        Wallpaper view = new Wallpaper(context, Robolectric.buildAttributeSet().build());
        assertEquals("https://wallpaper-host.example/live/a/FlashBanner.php?tag=banner",
                shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient() instanceof Wallpaper.Client);
    }

    @Test
    public void servesGifFromAssets() {
        Wallpaper view = new Wallpaper(context);
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertNotNull(client.shouldInterceptRequest(view, request("http://local.boxbrapk/boxbr.gif")));
        // Any host counts: the .gif suffix alone routes the request to the asset.
        assertNotNull(client.shouldInterceptRequest(view, request("https://a.example/b.gif")));
        // A null return lets the WebView fetch the resource itself.
        assertNull(client.shouldInterceptRequest(view, request("https://a.example/b.png")));
    }

    @Test
    public void missingGifThrows() {
        // The wrapper swaps in the system asset manager, where the test expects the app's gif not
        // to be found.
        Wallpaper view = new Wallpaper(new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertThrows(IllegalStateException.class,
                () -> client.shouldInterceptRequest(view, request("http://local.boxbrapk/boxbr.gif")));
        // A remote gif takes the same asset path, so it fails the same way.
        assertThrows(IllegalStateException.class,
                () -> client.shouldInterceptRequest(view, request("https://a.example/b.gif")));
    }

}
