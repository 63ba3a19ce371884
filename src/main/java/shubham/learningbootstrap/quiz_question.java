/*
 * Runs a ten-question multiple-choice quiz, reading one row at a time from the SQLite table named
 * by the "tablename" intent extra. onCreate opens the database, wires the views, starts a native
 * ad load and calls question for the first row. check compares the tapped view's tag with the
 * stored correct answer and updates score, count and the saved high score. It then either loads
 * the next row through question or, once startid has passed 10, shows finished or notqualified.
 * The level unlock value is worked out into data during check and written to the "level"
 * preferences only when the finished dialog's button is pressed.
 */
package shubham.learningbootstrap;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

public class quiz_question extends AppCompatActivity {
    TextView question1, scoretext;
    Button opt1, opt2, opt3, opt4;
    SQLiteDatabase sql;
    /**
     * correctanswer, questionString and the four option strings hold the row most recently loaded
     * by question, and share and the forward button read them. id is the placement string handed
     * to NativeAd.
     */
    String tablename, correctanswer, questionString, optionone, optiontwo, optionthree, optionfour,id="1693889220871644_1707581386169094";
    /**
     * startid is the id of the next row to load. question increments it after reading a row, so
     * once question 10 is on screen it is 11 and the next answer ends the quiz.
     */
    int startid = 1;
    /**
     * score counts correct answers and count counts all answers. question shows them as
     * score/count; for example, after three answers with two right it reads "Score : 2/3".
     */
    int score = 0, count = 0, totalquestion;
    TextView previousbest;
    /**
     * Unlock value ("unlockinter" or "unlockpro") chosen in check and saved by finished.
     */
    public String data;
    /**
     * sharedPreferences stores the three high scores (bhighscore, ihighscore, phighscore). locking
     * stores the unlock level under "value".
     */
    SharedPreferences sharedPreferences, locking;
    SharedPreferences highscore;
    private NativeAd nativeAd;

    /**
     * Starts an asynchronous ad load. The empty onError leaves the layout without an ad when
     * loading fails.
     */
    private void showNativeAd() {
        this.nativeAd = new NativeAd(this.getApplicationContext(), id);
        this.nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders a template 100 units high with a black title and a light-gray button,
                // then appends it to the R.id.linear container and registers that container for ad
                // clicks.
                NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes().setTitleTextColor(Color.BLACK).setAutoplay(true).setButtonColor(Color.LTGRAY).setBackgroundColor(0);
                View nativeAdView= com.facebook.ads.NativeAdView.render(quiz_question.this.getApplicationContext(), quiz_question.this.nativeAd, NativeAdView.Type.HEIGHT_100, nativeAdViewAttributes);
                LinearLayout linear = (LinearLayout) findViewById(R.id.linear);
                linear.addView(nativeAdView);
                nativeAd.registerViewForInteraction(linear);

            }
        });
        this.nativeAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question);
        // No table is created here. If the named table is missing, rawQuery throws inside
        // question, the catch absorbs it, and no question is displayed.
        sql = this.openOrCreateDatabase("quiz", Context.MODE_PRIVATE, null);
        question1 = (TextView) findViewById(R.id.question);
        scoretext = (TextView) findViewById(R.id.score);
        previousbest = (TextView) findViewById(R.id.previousbest);
        opt1 = (Button) this.findViewById(R.id.opt1);
        opt2 = (Button) this.findViewById(R.id.opt2);
        opt3 = (Button) this.findViewById(R.id.opt3);
        opt4 = (Button) this.findViewById(R.id.opt4);
        showNativeAd();
        getSupportActionBar().setHomeButtonEnabled(true);
        tablename = this.getIntent().getStringExtra("tablename");
        // tablename must be present in the intent because equalsIgnoreCase is called on it. Any
        // name other than the two checked gets the Expert title, but question and check only act
        // on beginnerquestion, intermediate and pro.
        if(tablename.equalsIgnoreCase("beginnerquestion")){
            setTitle("Beginner Level");
        }
        else if(tablename.equalsIgnoreCase("intermediate")){
            setTitle("Intermediate Level");
        }
        else
            setTitle("Expert Level");


        ImageButton btn=(ImageButton) findViewById(R.id.button5);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        ImageButton btn4=(ImageButton) findViewById(R.id.button4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(getApplicationContext(), MainActivity.class);
                // Forwards the current question under the "question" key, the same key
                // question_fragment reads from its activity's intent. CLEAR_TOP removes the
                // activities above MainActivity from the back stack.
                i.putExtra("question",questionString);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  startActivity(i);
            }
        });


        scoretext.setTextColor(Color.parseColor("#d32f2f"));
        sharedPreferences = this.getSharedPreferences("shubham.learningbootstrap", Context.MODE_PRIVATE);
        locking = getSharedPreferences("level", Context.MODE_PRIVATE);
        sharedPreferences = this.getSharedPreferences("shubham.learningbootstrap", Context.MODE_PRIVATE);
        question();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate.
        sql.close();
        super.onDestroy();
    }

    /**
     * count rises on every answer, before the correctness test. The tag of the tapped view is
     * compared case-insensitively with the correctans column of the current row.
     */
    public void check(View view) {
        count++;
        Log.i("id", "" + startid);
        if (view.getTag().toString().equalsIgnoreCase(correctanswer)) {
            Toast.makeText(getApplicationContext(), "Yippy!! Correct Answer", Toast.LENGTH_SHORT).show();
            score++;
            Log.i("countvalue", "" + count);
            if (tablename.equalsIgnoreCase("beginnerquestion")) {
                // A stored level that is already past "unlockinter" keeps data at "unlockpro", so
                // a beginner pass never lowers the saved level. Only "none" or "unlockinter"
                // yields "unlockinter".
                if (!locking.getString("value", "none").equalsIgnoreCase("none") && !locking.getString("value", "none").equalsIgnoreCase("unlockinter")) {
                    data = "unlockpro";
                } else {
                    Log.i("locking value", "" + locking.getString("value", "none"));
                    data = "unlockinter";
                }
                // The high score is saved as soon as the running score exceeds the stored one,
                // mid-quiz, not only when the quiz ends.
                if (sharedPreferences.getInt("bhighscore", 0) >= score) {
                    Log.i("old score", " is bigger");
                } else {
                    sharedPreferences.edit().putInt("bhighscore", score).apply();
                    Log.i("newquestion score", " is bigger");
                }
            } else if (tablename.equalsIgnoreCase("intermediate")) {
                data = "unlockpro";
                if (sharedPreferences.getInt("ihighscore", 0) >= score) {
                    Log.i("old score", " is bigger");
                } else {
                    sharedPreferences.edit().putInt("ihighscore", score).apply();
                    Log.i("newquestion score", " is bigger");
                }
            } else if (tablename.equalsIgnoreCase("pro")) {
                data = "unlockpro";
                if (sharedPreferences.getInt("phighscore", 0) >= score) {
                    Log.i("old score", " is bigger");
                } else {
                    sharedPreferences.edit().putInt("phighscore", score).apply();
                    Log.i("newquestion score", " is bigger");
                }
            }
            // This check runs after scoring the answer. With 7 or more correct out of 10 the quiz
            // passes; for example, a score of 6 goes to notqualified.
            if (startid > 10) {
                if (score >= 7) {
                    finished();
                    Log.i("scorefinal", "" + score);
                } else {
                    Log.i("scorefinal", "" + score);
                    notqualified();
                }
            } else
                question();
        } else {
            Log.i("countvalue", "" + count);
            Toast.makeText(getApplicationContext(), "Opps!! Wrong Answer", Toast.LENGTH_SHORT).show();
            // Here data is assigned after the dialog is shown. That still works, because finished
            // writes data only when its button is clicked, later on the same thread.
            if (startid > 10) {
                if (score >= 7) {
                    finished();
                    Log.i("scorefinal", "" + score);
                } else
                    notqualified();
                if (tablename.equalsIgnoreCase("beginnerquestion")) {
                    if (locking.getString("value", "none").equalsIgnoreCase("none") || locking.getString("value", "none").equalsIgnoreCase("unlockinter")) {
                        Log.i("locking value", "" + locking.getString("value", "none"));
                        data = "unlockinter";
                    } else
                        data = "unlockpro";
                } else if (tablename.equalsIgnoreCase("intermediate")) {
                    data = "unlockpro";

                } else if (tablename.equalsIgnoreCase("pro")) {
                    data = "unlockpro";

                }
            } else
                question();
        }
    }
    /**
     * The dialog cannot be dismissed without its button. The text differs only for the pro table.
     */
    public void finished() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (tablename.equalsIgnoreCase("pro")) {
            builder.setTitle("Yippy you have completed the Quiz.");
            builder.setMessage("Hey! Well done in the quiz. Questions will be updated on every monday.Stay tuned and keep learning.");
        } else {
            builder.setTitle("Yippy you have completed this section.");
            builder.setMessage("Hey! Well done in the quiz.You have now successfully unlocked the other level.");
        }
        builder.setCancelable(false);
        builder.setIcon(R.drawable.happy);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This is the only place the unlock level is persisted, so the level is saved only
                // on a pass that the user confirms.
                locking.edit().putString("value", data).apply();
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Returns to MainActivity without touching the "level" preference. The high scores saved
     * during check remain.
     */
    public void notqualified() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (tablename.equalsIgnoreCase("pro")) {
            Log.i("tablename", tablename);
            builder.setTitle("Sorry you need more than 7 correct answers.");
            builder.setMessage("You need more than 7 correct answers  to complete this section. Please try again to pass. All the best. ");
        } else {
            builder.setTitle("Sorry you need more than 7 correct answers.");
            builder.setMessage("You need more than 7 correct answers to open the next section. Please try again to pass. ");
        }
        builder.setCancelable(false);
        builder.setIcon(R.drawable.sad);
        builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        builder.show();
    }
    /**
     * Concatenating Spanned values with strings turns them into plain text. The line breaks from
     * <br> survive, but the bold styling is lost. The current question and its four options are
     * included.
     */
    public void share(){
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
          String data=Html.fromHtml("<b> Can your help me out with this question from Learning Bootstrap ? <b><br><br>"+"<b>QUESTION</b> - ")+questionString+Html.fromHtml("<br><br>")+"Options :"+Html.fromHtml("<br><br>a)")+optionone+Html.fromHtml("<br><br>b)")+optiontwo+Html.fromHtml("<br><br>c)")+optionthree+Html.fromHtml("<br><br>d)")+optionfour+Html.fromHtml("<br><br><b>")+"Download LearningBootstrap-Tutorial  app to learn more about Bootstrap http://bit.ly/learningbootstrap";
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,data);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    /**
     * Sets the best-score label, then loads the row whose id equals startid into the shared fields
     * and views. Any exception, including the read past the last row, is swallowed.
     */
    public void question() {
        Cursor cursor = null;
        try{
            if (tablename.equalsIgnoreCase("beginnerquestion")) {
                String bs = String.valueOf(sharedPreferences.getInt("bhighscore", 0));
                previousbest.setText("All time best : " + bs);
            } else if (tablename.equalsIgnoreCase("intermediate")) {
                String is = String.valueOf(sharedPreferences.getInt("ihighscore", 0));
                previousbest.setText("Previous best : " + is);
            } else if (tablename.equalsIgnoreCase("pro")) {
                String ps = String.valueOf(sharedPreferences.getInt("phighscore", 0));
                previousbest.setText("Previous best : " + ps);
            }

            // tablename is inserted directly as the table name, and each call fetches only rows
            // with id equal to startid.
            cursor = sql.rawQuery("SELECT * FROM " + tablename + " WHERE id=" + startid + " ", null);
            int idindex = cursor.getColumnIndex("id");
            int questionindex = cursor.getColumnIndex("question");
            int opt1 = cursor.getColumnIndex("option1");
            int opt2 = cursor.getColumnIndex("option2");
            int opt3 = cursor.getColumnIndex("option3");
            int opt4 = cursor.getColumnIndex("option4");
            int ca = cursor.getColumnIndex("correctans");
            // If no row has this id, moveToFirst returns false and the first getInt throws.
            // startid and the displayed question then stay as they were.
            cursor.moveToFirst();

            // Loop ends when reading past the last row throws and is caught below
            while (cursor != null) {

                int id = cursor.getInt(idindex);
                questionString = cursor.getString(questionindex);
                optionone = cursor.getString(opt1);
                optiontwo = cursor.getString(opt2);
                optionthree = cursor.getString(opt3);
                optionfour = cursor.getString(opt4);
                correctanswer = cursor.getString(ca);

                Log.i("data checking", " " + id + " " + questionString + " " + optionone + " " + optiontwo + " " + optionthree + " " + optionfour + " " + correctanswer);

                // The score label is refreshed together with the new question, so it reflects the
                // answers given before it.
                scoretext.setText("Score : " + score + "/" + count);
                // Advancing startid here, and not in check, ties the question number to successful
                // row reads.
                startid++;
                question1.setText(questionString);
                this.opt1.setText(optionone);
                this.opt2.setText(optiontwo);
                this.opt3.setText(optionthree);
                this.opt4.setText(optionfour);
                cursor.moveToNext();
            }
        }catch(Exception e){}
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
