/*
 * Renders MainActivity's first screen to a PNG under Robolectric's native graphics mode, with the
 * question server running so that any request made at start reaches it. The server is stopped in
 * finally, even when drawing or writing fails.
 */
package shubham.learningbootstrap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import questions.QuestionServer;

/**
 * The app's start here, where Robolectric stands in for a phone: starts the question-server
 * stand-in, launches MainActivity and saves a picture of its screen as target/start.png.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        HttpServer server = QuestionServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size after setup() has laid it out, and the view
            // then draws itself into it through the Canvas.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The target directory must already exist, because FileOutputStream does not create
            // parent directories.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("MainActivity started; its screen is in target/start.png");
        } finally {
            server.stop(0);
        }
    }
}
