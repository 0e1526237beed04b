package com.torrivik;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: starts the company server's replacement, launches the app at SplashActivity
 * under Robolectric, follows each screen it opens until it rests, prints the screen reached and
 * writes a picture of it to target/screen.png. With -Dstart.user and -Dstart.password it then logs
 * in through the login screen and does the same for the screen it rests on after that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        AppDriver app = new AppDriver();
        Activity screen = app.start();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            screen = app.logIn(user, System.getProperty("start.password", ""));
        }
        File png = new File("target/screen.png");
        draw(screen, png);
        CharSequence title = ((AppCompatActivity) screen).getSupportActionBar() == null ? screen.getTitle() : ((AppCompatActivity) screen).getSupportActionBar().getTitle();
        System.out.println("Screen reached: " + screen.getClass().getName() + " \"" + title + "\", drawn to " + png);
    }

    private static void draw(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
