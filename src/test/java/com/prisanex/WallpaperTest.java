package com.prisanex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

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
        Wallpaper view = new Wallpaper(context, Robolectric.buildAttributeSet().build());
        assertEquals("https://wallpaper-host.example/live/a/FlashBanner.php?tag=banner",
                shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient() instanceof Wallpaper.Client);
    }

}
