/*
 * Shows the quiz level screen: three cards, one per level, each backed by its own table in the
 * private SQLite database "quiz", plus a native ad and a button that refreshes every level's
 * questions. Which cards respond depends on the level string in the "level" preferences. Whether a
 * card opens quiz_question at once or first downloads depends on a per-level flag kept in three
 * other preference files. A first download fetches a JSON array and replaces the table's rows; on
 * success it clears that level's flag and opens the quiz with the table name as an extra. The
 * refresh tasks refill the same tables without touching the flags or opening anything, and every
 * task writes through the fragment's one database handle.
 */
package shubham.learningbootstrap;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class quiz_java extends Fragment {

    /**
     * Root view set in onCreateView; the ad callback finds its container in it, so it must be
     * assigned before showNativeAd runs.
     */
    View v;
    /**
     * Opened in onCreateView and used both from the click handlers on the main thread and from
     * every task's doInBackground on a background thread.
     */
    SQLiteDatabase sqLiteDatabase;
    SharedPreferences shared;
    /**
     * Computed once per view creation, so clicks made after the network changes still see the old
     * value until the view is rebuilt.
     */
    boolean isConnected;
    /**
     * Each file holds one level's first-download flag: sh has "firstbeg", shinter has "firstin",
     * shpro has "firstp". A flag reads true until its first-download task stores false.
     */
    SharedPreferences sh,shinter,shpro;
    ImageView lock,lock2,newquestions;
    TextView updatetext,updatetext1;

    //....................//
    // FACEBOOK ADS SETUP //
    //...................//

    private NativeAd nativeAd;
    String id="YOUR_PLACEMENT_ID";
    /**
     * Loads one native ad and renders it into the layout with id linear inside v once it arrives.
     * onError is empty, so a failed load leaves the container without an ad and shows no message.
     * Each call makes a new NativeAd and replaces the field, and each successful load adds one
     * more view to the container.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(getActivity(), id);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setTitleTextColor(Color.BLACK)
                        .setAutoplay(true)
                        .setButtonColor(Color.LTGRAY);
                // Builds a fixed-height template view from the loaded ad and the attributes above,
                // then registers the whole container as the ad's clickable area.
                View adview = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_100, attributes);
                LinearLayout linearLayout = (LinearLayout)v.findViewById(R.id.linear);
                linearLayout.addView(adview);
                nativeAd.registerViewForInteraction(linearLayout);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {

            }
        });
        // The listener is set before loading so the load result reaches it.
        nativeAd.loadAd();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first because showNativeAd and every findViewById below read v.
        v = inflater.inflate(R.layout.quiz_layout, container, false);
        showNativeAd();


        // Opens or creates the database; the tables are created later in the card listeners, just
        // before a first download.
        sqLiteDatabase = getActivity().openOrCreateDatabase("quiz", Context.MODE_PRIVATE,null);


        shared = getActivity().getSharedPreferences("level", Context.MODE_PRIVATE);
        // Yields "none" when no level was ever saved. Only "unlockinter" and "unlockpro" change
        // anything below, and both are compared ignoring case.
        String l = shared.getString("value", "none");
        Log.i("data", l);

        lock = (ImageView)v.findViewById(R.id.lock);
        lock2 = (ImageView)v.findViewById(R.id.lock2);
        newquestions = (ImageView)v.findViewById(R.id.newquestion);
        updatetext = (TextView)v.findViewById(R.id.updatetext);
        updatetext1 = (TextView)v.findViewById(R.id.updatetext1);

        //..............................//
        //checking whether device is connected to internet or not
        //..................................//

        ConnectivityManager connMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which the null check
        // turns into false; a network that is still connecting counts as connected.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());

        // Refresh button: starts all three refresh tasks, which overwrite all three tables, each
        // behind its own non-cancelable dialog.
        newquestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnected){
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
                }
                else {
                    // By default AsyncTask.execute() runs tasks one at a time on a shared
                    // background thread, so these downloads run in the order started: beginner,
                    // intermediate, pro.
                    downloadbeg1 dbeg = new downloadbeg1();
                    Log.i("track", "button click");
                    dbeg.execute("http://questions.example/quiz/quiz_beginner.php");
                    downloadinter1 dinter = new downloadinter1();
                    Log.i("track", "button click");
                    dinter.execute("http://questions.example/quiz/quiz_intermediate.php");
                    downloadpro1 dpro = new downloadpro1();
                    Log.i("track", "button click");
                    dpro.execute("http://questions.example/quiz/quiz_pro.php");
                }
            }
        });

        Log.i("network",isConnected+"");

        sh = getActivity().getSharedPreferences("first", Context.MODE_PRIVATE);
        shinter = getActivity().getSharedPreferences("firstin", Context.MODE_PRIVATE);
        shpro = getActivity().getSharedPreferences("firstpr", Context.MODE_PRIVATE);
        // Snapshots of the three flags, declared final so the listeners below can capture them. A
        // task that later stores false does not change these values.
        final Boolean firsttimebeg =sh.getBoolean("firstbeg",true);
        final Boolean firsttimeinter =shinter.getBoolean("firstin",true);
        final Boolean firsttimepro =shpro.getBoolean("firstp",true);

        Log.i("first values",firsttimebeg+" "+firsttimeinter+" "+firsttimepro);
        final CardView card0 = (CardView)v.findViewById(R.id.card_view0);

        // The refresh button and its two texts appear only when "firstp" was already false at view
        // creation, which downloadpro sets after a successful pro download. Example: on a fresh
        // install "firstp" is missing, reads as true, and all three stay hidden.
        if (firsttimepro) {
            newquestions.setVisibility(View.GONE);
            updatetext.setVisibility(View.GONE);
            updatetext1.setVisibility(View.GONE);
        }
        else{
            newquestions.setVisibility(View.VISIBLE);
            updatetext.setVisibility(View.VISIBLE);
            updatetext1.setVisibility(View.VISIBLE);
        }

        // The beginner card always gets a listener. The other two cards get one only when the
        // level string unlocks them.
        card0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The flag was cleared by an earlier view's download, so the quiz opens straight
                // from the stored table without network.
                if (!firsttimebeg) {
                    Intent i = new Intent(getActivity(), quiz_question.class);
                    i.putExtra("tablename","beginnerquestion");
                    startActivity(i);
                }
                else {
                    if (!isConnected){
                        Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The table must exist before the task runs because its doInBackground
                        // starts with a DELETE on it; IF NOT EXISTS makes repeated clicks
                        // harmless. The column list matches the task's INSERT.
                        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS beginnerquestion(id INTEGER PRIMARY KEY,question VARCHAR ,option1 VARCHAR,option2 VARCHAR,option3 VARCHAR,option4 VARCHAR,correctans VARCHAR)");
                        // The task clears the flag once the level is stored. From the next view
                        // creation on, this card then opens the stored table directly.
                        downloadbeg dbeg = new downloadbeg();
                        Log.i("track", "button click");
                        dbeg.execute("http://questions.example/quiz/quiz_beginner.php");
                    }
                }
            }
        });
        CardView card1 = (CardView)v.findViewById(R.id.card_view1);
        CardView card2 = (CardView)v.findViewById(R.id.card_view2);
        // Gate for card1. For any level other than these two strings, card1 is dimmed to half
        // opacity, gets no listener, and lock keeps its laid-out visibility.
        if (l.equalsIgnoreCase("unlockinter")) {
            lock.setVisibility(View.INVISIBLE);
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same open-or-download choice as the beginner card, but using the
                    // "intermediate" table and the "firstin" flag.
                    if (!firsttimeinter) {
                        Intent i = new Intent(getActivity(), quiz_question.class);
                        i.putExtra("tablename", "intermediate");
                        startActivity(i);
                    }
                    else {
                        if (!isConnected){
                            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
                        }
                        else {
                            // Needed for the same reason as the beginner table: downloadinter
                            // deletes from it first.
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS intermediate(id INTEGER PRIMARY KEY,question VARCHAR ,option1 VARCHAR,option2 VARCHAR,option3 VARCHAR,option4 VARCHAR,correctans VARCHAR)");
                            downloadinter dinter = new downloadinter();
                            Log.i("track", "button click");
                            dinter.execute("http://questions.example/quiz/quiz_intermediate.php");
                        }
                    }
                }
            });
        }
        else{
            // For "unlockpro" this dims card1 as well; the next branch restores full opacity.
            card1.setAlpha(0.5f);
        }
        // "unlockpro" unlocks both levels. Trace for l = "unlockpro": the "unlockinter" test
        // failed, so card1 was just set to 0.5 and has no listener. This branch sets it back to 1,
        // hides both locks, and gives card1 the same listener as above plus a listener for card2.
        // The two tests can never both pass, so card1 gets at most one listener.
        if (l.equalsIgnoreCase("unlockpro")) {
            card1.setAlpha(1f);

            lock.setVisibility(View.INVISIBLE);
            lock2.setVisibility(View.INVISIBLE);
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!firsttimeinter) {
                        Intent i = new Intent(getActivity(), quiz_question.class);
                        i.putExtra("tablename", "intermediate");
                        startActivity(i);
                    }
                    else {
                        if (!isConnected){
                            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
                        }
                        else {
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS intermediate(id INTEGER PRIMARY KEY,question VARCHAR ,option1 VARCHAR,option2 VARCHAR,option3 VARCHAR,option4 VARCHAR,correctans VARCHAR)");
                            downloadinter dinter = new downloadinter();
                            Log.i("track", "button click");
                            dinter.execute("http://questions.example/quiz/quiz_intermediate.php");
                        }
                    }
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pro card follows the same pattern with the "pro" table and the "firstp"
                    // flag. A successful download here is also what later reveals the refresh
                    // button.
                    if (!firsttimepro) {
                        Intent i = new Intent(getActivity(), quiz_question.class);
                        i.putExtra("tablename", "pro");
                        startActivity(i);
                    }
                    else {
                        if (!isConnected){
                            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
                        }
                        else {
                            // Must exist before downloadpro runs, since that task deletes from it
                            // first.
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS pro(id INTEGER PRIMARY KEY,question VARCHAR ,option1 VARCHAR,option2 VARCHAR,option3 VARCHAR,option4 VARCHAR,correctans VARCHAR)");
                            downloadpro dpro = new downloadpro();
                            Log.i("track", "button click");
                            dpro.execute("http://questions.example/quiz/quiz_pro.php");
                        }
                    }
                }
            });
        }else{
            // Any level other than "unlockpro" leaves card2 dimmed and without a listener, so taps
            // on it do nothing.
            card2.setAlpha(0.5f);
        }

                return v;
    }

    /**
     * First download of the beginner level. The dialog field calls getActivity() when the task
     * object is built, so the task must be constructed while the fragment is attached, as the
     * click handler does. doInBackground returns the raw response text on success or null on any
     * exception, and onPostExecute uses that to decide whether to clear "firstbeg" and open the
     * quiz.
     */
    public class downloadbeg extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute(){
            Log.i("track", "async task on pre exe");
            dialog.setMessage("Downloading your questions....Please Wait!");
            // This dialog stays cancelable, unlike the refresh dialogs. If the user dismisses it
            // with back, isShowing() is false later and onPostExecute does not open the quiz.
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            Log.i("track", "async task");
            String result = "";
            URL url;
            try{
                // Only the first argument is read, and execute is always given exactly one URL.
                url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                // Reads the body one char at a time until read() returns -1 at end of stream. An
                // error status such as 404 makes getInputStream throw before this point, which
                // ends in the catch.
                int read = inputStreamReader.read();
                while(read != -1){
                    result += (char)read;
                    read = inputStreamReader.read();
                }
                // The body must be a JSON array; anything else, including an empty body, throws
                // here before the table is touched. Example: a body of "[]" parses, empties the
                // table, inserts nothing and still returns "[]", so the flag is cleared and the
                // quiz opens on an empty table.
                JSONArray jsonArray = new JSONArray(result);
                // Old rows are removed first so the table holds only the downloaded set and
                // earlier ids cannot collide with new ones.
                sqLiteDatabase.execSQL("DELETE FROM beginnerquestion");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    // Each element must be an object with the keys id, question, a, b, c, d and
                    // answer. A missing key makes getString throw, so the task returns null;
                    // numeric values come back as their text.
                    JSONObject jsonPart = jsonArray.getJSONObject(i);
                    String id = jsonPart.getString("id");
                    String question = jsonPart.getString("question");
                    String a = jsonPart.getString("a");
                    String b = jsonPart.getString("b");
                    String c = jsonPart.getString("c");
                    String d = jsonPart.getString("d");
                    String answer = jsonPart.getString("answer");
                    Log.i("data beg ",id+":"+question+" : "+a+": "+b+": "+c+": "+d+": "+answer+" ");

                    // Options a to d go to option1 to option4, and answer goes to correctans. All
                    // values are bound as text; SQLite turns numeric text in the INTEGER PRIMARY
                    // KEY id into an integer. A non-numeric or repeated id makes execute throw,
                    // which the catch turns into null.
                    SQLiteStatement statement = sqLiteDatabase.compileStatement("INSERT INTO beginnerquestion(id,question,option1,option2,option3,option4,correctans) VALUES(?,?,?,?,?,?,?)");
                    statement.bindString(1,id);
                    statement.bindString(2,question);
                    statement.bindString(3,a);
                    statement.bindString(4,b);
                    statement.bindString(5,c);
                    statement.bindString(6,d);
                    statement.bindString(7,answer);
                    statement.execute();
                }
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

            // Null only when the download, the parse or the inserts failed.
            return result;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            Log.i("track", "async task post exe");
            if (result != null) {
                sh.edit().putBoolean("firstbeg", false).apply();
            }
            // A fragment detached meanwhile (the screen turned, say) has no activity to open from.
            if (isAdded() && dialog.isShowing()) {
                dialog.dismiss();
                // The quiz opens only on a complete download.
                if (result == null) {
                    Toast.makeText(getActivity(),"Questions could not be downloaded",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens the quiz with the same table name this task filled.
                Intent i = new Intent(getActivity(), quiz_question.class);
                i.putExtra("tablename","beginnerquestion");
                startActivity(i);
            }
        }
    }

    /**
     * Refresh of the beginner table, started by the refresh button. It fetches and stores like
     * downloadbeg but returns null in every case, so onPostExecute cannot tell success from
     * failure. It only closes its dialog, leaves "firstbeg" unchanged and opens nothing.
     */
    public class downloadbeg1 extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute(){
            Log.i("track", "async task on pre exe");
            dialog.setMessage("Downloading your new questions....Please Wait!");
            dialog.show();
            // Applies even though show() already ran: back cannot dismiss the dialog, so it stays
            // up until onPostExecute.
            dialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            Log.i("track", "async task");
            String result = "";
            URL url;
            try{
                url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                int read = inputStreamReader.read();
                while(read != -1){
                    result += (char)read;
                    read = inputStreamReader.read();
                }
                JSONArray jsonArray = new JSONArray(result);
                // No CREATE TABLE runs before this task. Without an earlier first download of this
                // level, this DELETE throws and the catch ends the task.
                sqLiteDatabase.execSQL("DELETE FROM beginnerquestion");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject jsonPart = jsonArray.getJSONObject(i);
                    String id = jsonPart.getString("id");
                    String question = jsonPart.getString("question");
                    String a = jsonPart.getString("a");
                    String b = jsonPart.getString("b");
                    String c = jsonPart.getString("c");
                    String d = jsonPart.getString("d");
                    String answer = jsonPart.getString("answer");
                    Log.i("data beg ",id+":"+question+" : "+a+": "+b+": "+c+": "+d+": "+answer+" ");

                    SQLiteStatement statement = sqLiteDatabase.compileStatement("INSERT INTO beginnerquestion(id,question,option1,option2,option3,option4,correctans) VALUES(?,?,?,?,?,?,?)");
                    statement.bindString(1,id);
                    statement.bindString(2,question);
                    statement.bindString(3,a);
                    statement.bindString(4,b);
                    statement.bindString(5,c);
                    statement.bindString(6,d);
                    statement.bindString(7,answer);
                    statement.execute();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Reached after success and after a caught exception alike.
            return null;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            Log.i("track1", "async task post exe");
            // Only the dialog is touched here, so there is no isAdded() test as in the
            // first-download tasks.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * First download of the intermediate level, started from card1. It follows downloadbeg's flow
     * against the "intermediate" table, clears "firstin" on success and opens the quiz with that
     * table name.
     */
    public class downloadinter extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute(){
            Log.i("track inter ", "async task on pre exe");
            dialog.setMessage("Downloading your questions....Please Wait!");
            dialog.show();
        }


        @Override
        protected String doInBackground(String... params) {
            Log.i("track inter", "async task");
            String result = "";
            URL url;
            try{
                url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                int read = inputStreamReader.read();
                while(read != -1){
                    result += (char)read;
                    read = inputStreamReader.read();
                }
                JSONArray jsonArray = new JSONArray(result);
                // The card1 listener created this table just before starting the task.
                sqLiteDatabase.execSQL("DELETE FROM intermediate");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject jsonPart = jsonArray.getJSONObject(i);
                    String id = jsonPart.getString("id");
                    String question = jsonPart.getString("question");
                    String a = jsonPart.getString("a");
                    String b = jsonPart.getString("b");
                    String c = jsonPart.getString("c");
                    String d = jsonPart.getString("d");
                    String answer = jsonPart.getString("answer");
                    Log.i("data inter ",id+":"+question+" : "+a+": "+b+": "+c+": "+d+": "+answer+" ");

                    SQLiteStatement statement = sqLiteDatabase.compileStatement("INSERT INTO intermediate(id,question,option1,option2,option3,option4,correctans) VALUES(?,?,?,?,?,?,?)");
                    statement.bindString(1,id);
                    statement.bindString(2,question);
                    statement.bindString(3,a);
                    statement.bindString(4,b);
                    statement.bindString(5,c);
                    statement.bindString(6,d);
                    statement.bindString(7,answer);
                    statement.execute();
                }
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

            // Non-null here means every row was inserted; callers only test the text against null.
            return result;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            Log.i("track inter", "async task post exe");
            if (result != null) {
                // Stored before the isAdded() test so a detached fragment still records the
                // completed download.
                shinter.edit().putBoolean("firstin", false).apply();
            }
            // Skipped when the fragment was detached or the user dismissed the cancelable dialog;
            // in either case the quiz is not opened.
            if (isAdded() && dialog.isShowing()) {
                dialog.dismiss();
                if (result == null) {
                    Toast.makeText(getActivity(),"Questions could not be downloaded",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i = new Intent(getActivity(), quiz_question.class);
                i.putExtra("tablename","intermediate");
                startActivity(i);
            }
        }
    }

    /**
     * Refresh of the intermediate table, which runs second among the three refresh tasks. Like
     * downloadbeg1 it always returns null and leaves "firstin" unchanged.
     */
    public class downloadinter1 extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute(){
            Log.i("track inter ", "async task on pre exe");
            dialog.setMessage("Downloading your questions....Please Wait!");
            dialog.show();
            dialog.setCancelable(false);
        }


        @Override
        protected String doInBackground(String... params) {
            Log.i("track inter", "async task");
            String result = "";
            URL url;
            try{
                url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                int read = inputStreamReader.read();
                while(read != -1){
                    result += (char)read;
                    read = inputStreamReader.read();
                }
                JSONArray jsonArray = new JSONArray(result);
                // Needs the table made by the card1 listener during an earlier first download;
                // otherwise this throws and the task ends in the catch.
                sqLiteDatabase.execSQL("DELETE FROM intermediate");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject jsonPart = jsonArray.getJSONObject(i);
                    String id = jsonPart.getString("id");
                    String question = jsonPart.getString("question");
                    String a = jsonPart.getString("a");
                    String b = jsonPart.getString("b");
                    String c = jsonPart.getString("c");
                    String d = jsonPart.getString("d");
                    String answer = jsonPart.getString("answer");
                    Log.i("data inter ",id+":"+question+" : "+a+": "+b+": "+c+": "+d+": "+answer+" ");

                    SQLiteStatement statement = sqLiteDatabase.compileStatement("INSERT INTO intermediate(id,question,option1,option2,option3,option4,correctans) VALUES(?,?,?,?,?,?,?)");
                    statement.bindString(1,id);
                    statement.bindString(2,question);
                    statement.bindString(3,a);
                    statement.bindString(4,b);
                    statement.bindString(5,c);
                    statement.bindString(6,d);
                    statement.bindString(7,answer);
                    statement.execute();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            Log.i("track1", "async task post exe");
            // Dismisses only; neither outcome produces a message.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * First download of the pro level, started from card2. Clearing "firstp" on success also
     * causes the refresh button and its texts to be shown from the next view creation on.
     */
    public class downloadpro extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute(){
            Log.i("track pro", "async task on pre exe");
            dialog.setMessage("Downloading your questions....Please Wait!");
            dialog.show();
        }


        @Override
        protected String doInBackground(String... params) {
            Log.i("track pro", "async task");
            String result = "";
            URL url;
            try{
                url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                int read = inputStreamReader.read();
                while(read != -1){
                    result += (char)read;
                    read = inputStreamReader.read();
                }
                JSONArray jsonArray = new JSONArray(result);
                // Created by the card2 listener right before execute.
                sqLiteDatabase.execSQL("DELETE FROM pro");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject jsonPart = jsonArray.getJSONObject(i);
                    String id = jsonPart.getString("id");
                    String question = jsonPart.getString("question");
                    String a = jsonPart.getString("a");
                    String b = jsonPart.getString("b");
                    String c = jsonPart.getString("c");
                    String d = jsonPart.getString("d");
                    String answer = jsonPart.getString("answer");
                    Log.i("data pro","enter");
                    Log.i("data pro ",id+":"+question+" : "+a+": "+b+": "+c+": "+d+": "+answer+" ");

                    SQLiteStatement statement = sqLiteDatabase.compileStatement("INSERT INTO pro(id,question,option1,option2,option3,option4,correctans) VALUES(?,?,?,?,?,?,?)");
                    statement.bindString(1,id);
                    statement.bindString(2,question);
                    statement.bindString(3,a);
                    statement.bindString(4,b);
                    statement.bindString(5,c);
                    statement.bindString(6,d);
                    statement.bindString(7,answer);
                    statement.execute();
                }
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            if (result != null) {
                // Stored whether or not the fragment is still attached.
                shpro.edit().putBoolean("firstp", false).apply();
            }
            // If back dismissed the dialog or the fragment was detached, the stored rows and the
            // cleared flag remain, but no quiz opens.
            if (isAdded() && dialog.isShowing()) {
                dialog.dismiss();
                    Log.i("track pro", "async task post exe");
                    if (result == null) {
                        Toast.makeText(getActivity(),"Questions could not be downloaded",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent i = new Intent(getActivity(), quiz_question.class);
                    i.putExtra("tablename","pro");
                    startActivity(i);
            }
        }
    }

    /**
     * Refresh variant for the pro level. It is the only refresh task that reports how it went.
     */
    public class downloadpro1 extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute(){
            Log.i("track pro", "async task on pre exe");
            dialog.setMessage("Downloading your questions....Please Wait!");
            dialog.show();
            // Back cannot close this dialog, so it stays until onPostExecute dismisses it.
            dialog.setCancelable(false);
        }


        @Override
        protected String doInBackground(String... params) {
            Log.i("track pro", "async task");
            String result = "";
            URL url;
            try{
                url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                int read = inputStreamReader.read();
                while(read != -1){
                    result += (char)read;
                    read = inputStreamReader.read();
                }
                JSONArray jsonArray = new JSONArray(result);
                // Refills the pro table, which exists once a pro first download has run. Unlike
                // the other refresh tasks, this one returns null on failure and the body on
                // success, so onPostExecute can tell the two apart.
                sqLiteDatabase.execSQL("DELETE FROM pro");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject jsonPart = jsonArray.getJSONObject(i);
                    String id = jsonPart.getString("id");
                    String question = jsonPart.getString("question");
                    String a = jsonPart.getString("a");
                    String b = jsonPart.getString("b");
                    String c = jsonPart.getString("c");
                    String d = jsonPart.getString("d");
                    String answer = jsonPart.getString("answer");
                    Log.i("data pro ",id+":"+question+" : "+a+": "+b+": "+c+": "+d+": "+answer+" ");

                    SQLiteStatement statement = sqLiteDatabase.compileStatement("INSERT INTO pro(id,question,option1,option2,option3,option4,correctans) VALUES(?,?,?,?,?,?,?)");
                    statement.bindString(1,id);
                    statement.bindString(2,question);
                    statement.bindString(3,a);
                    statement.bindString(4,b);
                    statement.bindString(5,c);
                    statement.bindString(6,d);
                    statement.bindString(7,answer);
                    statement.execute();
                }
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            Log.i("track1", "async task post exe");
            // With a non-cancelable dialog, isShowing() normally stays true, so the isAdded() test
            // is what keeps a detached fragment from passing a null activity to the toast.
            if (isAdded() && dialog.isShowing()) {
                dialog.dismiss();
                // Tells only how the pro level's download went.
                Toast.makeText(getActivity(),result != null ? "Questions successfully downloaded" : "Questions could not be downloaded",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
