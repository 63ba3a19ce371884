/*
 * Exercises the quiz under Robolectric against the question server, which runs for the whole
 * class. finishDownloads queues a latch on AsyncTask's serial executor behind the downloads, then
 * idles the main looper so their results are delivered. waitForStart does the same and also
 * returns the intent they started. The tests read and write the app's state directly: the
 * preferences level/value, first/firstbeg, firstin/firstin, firstpr/firstp and the high-score
 * file, plus the SQLite database quiz, which has one table per level. Robolectric gives each test
 * fresh preferences and databases.
 */
package shubham.learningbootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import questions.QuestionServer;

/** The quiz: first download, a failed or interrupted one, locks, new questions, playing a level, sharing and asking about a question. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Static, so one server and one proxy setting serve every test; the failed-download test
     * changes the proxy port and then sets it back.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // start() also sets the http.proxyHost and http.proxyPort system properties, so the app's
        // requests go to this server.
        server = QuestionServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    private static Context context() {
        // This is the app's Context under Robolectric, so the preferences and databases opened
        // through it are the ones the app itself uses.
        return RuntimeEnvironment.getApplication();
    }

    private static void setLevel(String value) {
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next openQuiz already sees the new level.
        context().getSharedPreferences("level", Context.MODE_PRIVATE).edit().putString("value", value).apply();
    }

    /** MainActivity with the quiz shown, as the user gets it through the Quiz button. */
    private static MainActivity openQuiz() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.quiz).performClick();
        // The quiz fragment appears only after the queued transaction runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the downloads started so far, then runs what they hand back to the main thread. */
    private static void finishDownloads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one after another, so countDown runs only after every
        // download queued before it has finished its background work.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails the test if the downloads take longer than ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling runs the main-thread callbacks that the downloads posted, such as their toasts
        // and the activity they start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the downloads started so far have opened. */
    private static Intent waitForStart(MainActivity activity) throws InterruptedException {
        finishDownloads();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Null means that no download opened a level, which every caller of this helper treats as
        // a failure.
        if (started == null) {
            throw new AssertionError("nothing started");
        }
        return started;
    }

    private static boolean firstBeginnerDownload() {
        // Defaults to true, meaning that the beginner level has not been downloaded yet; a
        // successful first download sets it to false.
        return context().getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("firstbeg", true);
    }

    private static SQLiteDatabase quizDatabase() {
        // Creates the database if it is absent, so sqlite_master can be queried even before any
        // download.
        return context().openOrCreateDatabase("quiz", Context.MODE_PRIVATE, null);
    }

    @Test
    public void firstDownloadStoresTheLevelAndOpensIt() throws Exception {
        MainActivity activity = openQuiz();
        // card_view0 is the beginner card; on the first visit its click downloads the level before
        // opening it.
        activity.findViewById(R.id.card_view0).performClick();
        Intent started = waitForStart(activity);
        assertEquals(quiz_question.class.getName(), started.getComponent().getClassName());
        assertEquals("beginnerquestion", started.getStringExtra("tablename"));
        // The question text and the count of 10 come from the beginner file that the question
        // server serves.
        assertEquals("Which class makes a fixed-width responsive container?",
                DatabaseUtils.stringForQuery(quizDatabase(), "SELECT question FROM beginnerquestion WHERE id=1", null));
        assertEquals(10, DatabaseUtils.queryNumEntries(quizDatabase(), "beginnerquestion"));
    }

    @Test
    public void offlineFirstDownloadSaysSoAndDownloadsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report that the device is
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = openQuiz();
        activity.findViewById(R.id.card_view0).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Counts the sqlite_master rows named beginnerquestion, so 0 means the level table was
        // never created.
        assertEquals(0, DatabaseUtils.queryNumEntries(quizDatabase(), "sqlite_master", "name='beginnerquestion'"));
    }

    @Test
    public void failedFirstDownloadOpensNothingAndIsTriedAgain() throws Exception {
        // Saved so the proxy port can be restored for the retry and for later tests, which share
        // the server.
        String port = System.getProperty("http.proxyPort");
        // Binding to port 0 picks a free port. Closing the socket leaves nothing listening there,
        // so requests through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        MainActivity activity = openQuiz();
        activity.findViewById(R.id.card_view0).performClick();
        finishDownloads();
        // Restored only after finishDownloads, so the first attempt has already failed against the
        // closed port before the retry uses the live server.
        System.setProperty("http.proxyPort", port);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Questions could not be downloaded", ShadowToast.getTextOfLatestToast());
        // The first-download flag stays true, so the next click downloads again instead of opening
        // an empty level.
        assertTrue(firstBeginnerDownload());
        // A fresh MainActivity and quiz fragment are built for the retry.
        activity = openQuiz();
        activity.findViewById(R.id.card_view0).performClick();
        assertEquals("beginnerquestion", waitForStart(activity).getStringExtra("tablename"));
        assertEquals(10, DatabaseUtils.queryNumEntries(quizDatabase(), "beginnerquestion"));
    }

    @Test
    public void downloadFinishingAfterTheScreenTurnedKeepsTheLevel() throws Exception {
        // Keeps the controller so the activity can be recreated, as on a screen rotation, while
        // the download is still running.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.quiz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.card_view0).performClick();
        // The download started by the old activity finishes after that activity is gone; the level
        // is still stored and the first-download flag is cleared.
        controller.recreate();
        finishDownloads();
        assertEquals(10, DatabaseUtils.queryNumEntries(quizDatabase(), "beginnerquestion"));
        assertFalse(firstBeginnerDownload());
    }

    @Test
    public void locksFollowTheStoredLevel() {
        // Already downloaded, so an unlocked card opens its level at once.
        context().getSharedPreferences("firstin", Context.MODE_PRIVATE).edit().putBoolean("firstin", false).apply();
        context().getSharedPreferences("firstpr", Context.MODE_PRIVATE).edit().putBoolean("firstp", false).apply();
        // The index into this array is the number of unlocked cards: none opens neither card,
        // unlockinter opens intermediate, and unlockpro opens both.
        String[] levels = {"none", "unlockinter", "unlockpro"};
        for (int unlocked = 0; unlocked < levels.length; unlocked++) {
            setLevel(levels[unlocked]);
            MainActivity activity = openQuiz();
            int[] cards = {R.id.card_view1, R.id.card_view2};
            int[] locks = {R.id.lock, R.id.lock2};
            String[] tables = {"intermediate", "pro"};
            for (int card = 0; card < 2; card++) {
                // Card 0 is intermediate and card 1 is pro. For unlocked = 1 (unlockinter), only
                // card 0 is open.
                boolean open = card < unlocked;
                // Locked cards are drawn at alpha 0.5 with their lock icon visible, open ones at
                // full alpha with the lock hidden; the delta 0f demands exact values.
                assertEquals(open ? 1f : 0.5f, activity.findViewById(cards[card]).getAlpha(), 0f);
                assertEquals(open ? View.INVISIBLE : View.VISIBLE, activity.findViewById(locks[card]).getVisibility());
                activity.findViewById(cards[card]).performClick();
                // No download is finished here: an open card is expected to start its level at
                // once, and a locked card to start nothing.
                Intent started = shadowOf(activity).getNextStartedActivity();
                // A locked card yields null and an open one its table name, so one assert covers
                // both cases.
                assertEquals(open ? tables[card] : null, started == null ? null : started.getStringExtra("tablename"));
            }
        }
    }

    @Test
    public void newQuestionsShowAfterTheExpertDownloadAndRefreshAllLevels() throws Exception {
        // unlockpro opens all three cards, so each level can be downloaded.
        setLevel("unlockpro");
        MainActivity activity = openQuiz();
        // The new-questions button stays gone until every level has been downloaded.
        assertEquals(View.GONE, activity.findViewById(R.id.newquestion).getVisibility());
        // waitForStart lets each download finish and open its level before the next card is
        // clicked.
        for (int card : new int[] {R.id.card_view0, R.id.card_view1, R.id.card_view2}) {
            activity.findViewById(card).performClick();
            waitForStart(activity);
        }
        // A fresh quiz screen is opened to check the button after all three downloads.
        activity = openQuiz();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newquestion).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.updatetext).getVisibility());
        String[] tables = {"beginnerquestion", "intermediate", "pro"};
        for (String table : tables) {
            // Marking every stored question lets the checks below prove that the refresh rewrote
            // each table.
            quizDatabase().execSQL("UPDATE " + table + " SET question='old'");
        }
        activity.findViewById(R.id.newquestion).performClick();
        finishDownloads();
        assertEquals("Questions successfully downloaded", ShadowToast.getTextOfLatestToast());
        for (String table : tables) {
            // No row still reads old and each table again holds ten rows, so the refresh replaced
            // the rows rather than appending to them.
            assertEquals(0, DatabaseUtils.queryNumEntries(quizDatabase(), table, "question='old'"));
            assertEquals(10, DatabaseUtils.queryNumEntries(quizDatabase(), table));
        }
    }

    /** A stored level of ten questions whose right answer is always option a. */
    private static quiz_question playLevel(String table) {
        SQLiteDatabase db = quizDatabase();
        // Creates the level table directly, so quiz_question reads it without any download.
        db.execSQL("CREATE TABLE " + table + "(id INTEGER PRIMARY KEY,question VARCHAR ,option1 VARCHAR,option2 VARCHAR,option3 VARCHAR,option4 VARCHAR,correctans VARCHAR)");
        for (int id = 1; id <= 10; id++) {
            // The bound arguments fill the seven columns. Question n gets options An to Dn, so the
            // text checks can tell the questions apart.
            db.execSQL("INSERT INTO " + table + " VALUES(?,?,?,?,?,?,?)", new Object[] {id, "Question " + id, "A" + id, "B" + id, "C" + id, "D" + id, "a"});
        }
        return openLevel(table);
    }

    private static quiz_question openLevel(String table) {
        // quiz_question learns which table to play from the tablename extra, which is how the quiz
        // cards start it.
        return Robolectric.buildActivity(quiz_question.class, new Intent().putExtra("tablename", table)).setup().get();
    }

    private static AlertDialog answer(quiz_question activity, int right, int wrong) {
        for (int i = 0; i < right + wrong; i++) {
            // The first right clicks hit opt1, the correct option a, and the rest hit opt2; each
            // click answers one question.
            activity.findViewById(i < right ? R.id.opt1 : R.id.opt2).performClick();
        }
        // Once the last question is answered, the end-of-level dialog is the latest dialog shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        // AppCompat's alertTitle view holds the dialog's title text.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void passingALevelUnlocksTheNext() {
        quiz_question activity = playLevel("beginnerquestion");
        assertEquals("Beginner Level", activity.getTitle());
        assertEquals("Question 1", ((TextView) activity.findViewById(R.id.question)).getText().toString());
        assertEquals("A1", ((TextView) activity.findViewById(R.id.opt1)).getText().toString());
        // The score shows correct answers over answered questions, both 0 before any click.
        assertEquals("Score : 0/0", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        // One wrong answer then one right answer moves on to question 3, with a score of 1/2.
        activity.findViewById(R.id.opt2).performClick();
        activity.findViewById(R.id.opt1).performClick();
        assertEquals("Question 3", ((TextView) activity.findViewById(R.id.question)).getText().toString());
        assertEquals("Score : 1/2", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        // 7 right and 1 wrong answer the last eight questions, for a total of 8 out of 10, which
        // passes.
        AlertDialog dialog = answer(activity, 7, 1);
        assertEquals("Yippy you have completed this section.", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing beginner stores unlockinter, the value that opens the intermediate card.
        assertEquals("unlockinter", context().getSharedPreferences("level", Context.MODE_PRIVATE).getString("value", "none"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The beginner best of 8 is kept under bhighscore and shown as All time best when the
        // level opens again.
        assertEquals(8, context().getSharedPreferences("shubham.learningbootstrap", Context.MODE_PRIVATE).getInt("bhighscore", 0));
        assertEquals("All time best : 8", ((TextView) openLevel("beginnerquestion").findViewById(R.id.previousbest)).getText().toString());
    }

    @Test
    public void failingALevelStoresNoUnlock() {
        // Starting from unlockinter shows that failing the intermediate level leaves the stored
        // level as it was.
        setLevel("unlockinter");
        quiz_question activity = playLevel("intermediate");
        // 6 right and 4 wrong gives 6 out of 10, below the 8 needed to pass.
        AlertDialog dialog = answer(activity, 6, 4);
        assertEquals("Sorry you need more than 7 correct answers.", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unlockinter", context().getSharedPreferences("level", Context.MODE_PRIVATE).getString("value", "none"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A failed level still records its best score under ihighscore and leaves the beginner
        // score bhighscore at its default of 0.
        assertEquals(6, context().getSharedPreferences("shubham.learningbootstrap", Context.MODE_PRIVATE).getInt("ihighscore", 0));
        assertEquals(0, context().getSharedPreferences("shubham.learningbootstrap", Context.MODE_PRIVATE).getInt("bhighscore", 0));
    }

    @Test
    public void shareSendsTheQuestionAndItsOptions() {
        quiz_question activity = playLevel("pro");
        // button5 shares the current question, and the app wraps its send intent in a chooser.
        activity.findViewById(R.id.button5).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's EXTRA_INTENT holds the inner send intent, whose EXTRA_TEXT carries the
        // shared text.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Each option is labelled a) to d) in front of its text.
        for (String part : new String[] {"Question 1", "a)A1", "b)B1", "c)C1", "d)D1"}) {
            assertTrue(text, text.contains(part));
        }
    }

    @Test
    public void askingAboutAQuestionOpensTheFormWithIt() {
        quiz_question activity = playLevel("pro");
        // button4 asks about the current question by starting an activity with the question in the
        // question extra.
        activity.findViewById(R.id.button4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Question 1", started.getStringExtra("question"));
        // Given that intent, MainActivity opens on the question form, which fills its question
        // field from the extra.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals("Question 1", ((EditText) main.findViewById(R.id.questionfield)).getText().toString());
    }
}
