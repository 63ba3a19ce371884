/*
 * Drives the question form inside MainActivity. openForm shows the form through the Ask button and
 * idles the looper so the fragment is attached. The send test starts the question server and
 * captures System.out to read what the server printed, then restores both afterwards.
 */
package shubham.learningbootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import questions.QuestionServer;

/** The question form: its help and sending a question. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFormTest {

    private static MainActivity openForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void helpTextExplainsHowItWorks() {
        // R.id.textView is the help link. Its click is expected to show an AppCompat AlertDialog,
        // whose title view is read through the support library's alertTitle id.
        openForm().findViewById(R.id.textView).performClick();
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("How it works ?", title.getText().toString());
    }

    @Test
    public void sendDeliversTheQuestionToTheServer() throws Exception {
        MainActivity activity = openForm();
        ((EditText) activity.findViewById(R.id.namefield)).setText("Asha");
        ((EditText) activity.findViewById(R.id.emailfield)).setText("asha@example.org");
        ((EditText) activity.findViewById(R.id.questionfield)).setText("How do I center a div?");
        // The server prints each received form to System.out, so swapping in this stream lets the
        // test read what arrived.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        HttpServer server = QuestionServer.start();
        // The stream is swapped only after the server has started and is restored in finally, so a
        // failing click does not leave System.out redirected.
        System.setOut(new PrintStream(printed, true));
        try {
            // Nothing is awaited after the click, so the send and its toast both happen during it,
            // before the server stops.
            activity.findViewById(R.id.button).performClick();
        } finally {
            System.setOut(out);
            server.stop(0);
        }
        assertEquals("Your question has been sent", ShadowToast.getTextOfLatestToast());
        assertTrue(printed.toString(), printed.toString().contains(
                "{name=Asha, email=asha@example.org, question=How do I center a div?, token=none}"));

        // The server is stopped by now, so this second send fails and the form shows its failure
        // toast.
        activity.findViewById(R.id.button).performClick();
        assertEquals("Your question could not be sent", ShadowToast.getTextOfLatestToast());
    }
}
