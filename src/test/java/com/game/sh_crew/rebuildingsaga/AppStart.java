package com.game.sh_crew.rebuildingsaga;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityOpening;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host (Robolectric) as a launcher would: ActivityMain builds the database
 * and forwards to the title screen, whose entries are printed and drawn to target/title.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends PlayTestBase {
    @Test
    public void start() throws Exception {
        Activity title = startApp();
        assertTrue(title instanceof ActivityOpening);
        System.out.println("画面: " + title.getClass().getSimpleName());
        for (int id : new int[] {R.id.newgame, R.id.continues, R.id.settings, R.id.ok}) {
            TextView v = title.findViewById(id);
            System.out.println("  " + v.getText()
                    + (v.getVisibility() == View.VISIBLE ? "" : " (非表示)")
                    + (v.isEnabled() ? "" : " (無効)"));
        }
        View root = title.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/title.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("画像: " + png.getAbsolutePath());
    }
}
