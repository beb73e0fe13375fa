package com.teldarix.learn_to_draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldarix.learn_to_draw.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way its host does (the manifest's application, then the launcher activity),
 * follows it to the home screen and saves a screenshot: mvn test -Dtest=AppStart writes
 * target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity home = startHome();
        idle(1000);
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen: " + home.getClass().getName() + ", saved target/home.png");
    }
}
