package com.game.sh_crew.rebuildingsaga;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's screen for a SurfaceView: its holder draws on a Bitmap (a back buffer that
 * unlockCanvasAndPost shows on the screen Bitmap, one frame at a time), and the callback the app
 * adds when its screen is shown is told that the surface exists (created, then changed), as a
 * device's screen tells it once the shown screen has been laid out.
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
    private final BitmapHolder bitmapHolder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return bitmapHolder;
    }

    /** The picture on the screen: the last frame posted. */
    public Bitmap getScreen() {
        return bitmapHolder.screen();
    }

    /** A holder whose surface is a Bitmap. */
    private final class BitmapHolder implements SurfaceHolder {
        private final ReentrantLock surfaceLock = new ReentrantLock();
        private int width;
        private int height;
        private Bitmap screen;
        private Bitmap back;

        synchronized Bitmap screen() {
            if (screen == null) {
                int w = width > 0 ? width : Math.max(realView.getWidth(), 1);
                int h = height > 0 ? height : Math.max(realView.getHeight(), 1);
                screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            return screen;
        }

        @Override
        public void addCallback(Callback callback) {
            // A device makes the surface each time the screen is shown, and the app adds its
            // callback while the screen is being shown (onStart, on the main thread): tell it
            // once the main thread has laid the screen out. Adds from other threads find the
            // surface already there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.surfaceCreated(this);
                    callback.surfaceChanged(this, PixelFormat.RGBA_8888, screen().getWidth(), screen().getHeight());
                });
            }
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public synchronized void setFixedSize(int w, int h) {
            if (w != width || h != height) {
                width = w;
                height = h;
                screen = null;
            }
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            surfaceLock.lock();
            screen();
            return new Canvas(back);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            if (surfaceLock.isHeldByCurrentThread()) {
                synchronized (this) {
                    new Canvas(screen).drawBitmap(back, 0, 0, null);
                }
                surfaceLock.unlock();
            }
        }

        @Override
        public Rect getSurfaceFrame() {
            Bitmap b = screen();
            return new Rect(0, 0, b.getWidth(), b.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
