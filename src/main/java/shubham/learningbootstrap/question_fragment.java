/*
 * Lets the user send a question through a form with name, email and question fields, POSTed as
 * URL-encoded UTF-8 to a fixed HTTP endpoint. onCreate relaxes the thread policy. onCreateView
 * then inflates the layout and pre-fills the question field from the hosting activity's "question"
 * extra. It also reads a stored token and attaches two click handlers. The send button reads the
 * fields at tap time, posts them with the token, and reports the outcome in a toast. The help text
 * opens a dialog explaining the two-step process.
 */
package shubham.learningbootstrap;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class question_fragment extends Fragment{

    /**
     * Holds the text from the three fields as read at the moment of the last send tap.
     */
    private static Context con;
    ImageButton btn;
    EditText name,email,question;
    private static final String TAG = "question_fragment";
    String name1,email1,question1;
    ProgressDialog progress;
    /**
     * Preferences file "tokenid", read once in onCreateView for the "token" entry.
     */
    SharedPreferences tokensh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // StrictMode.setThreadPolicy applies to the whole current thread, here the main thread,
        // not just this fragment.
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.question_xml,container, false);
        Intent intent=getActivity().getIntent();
        String data=intent.getStringExtra("question");
        name= (EditText) v.findViewById(R.id.namefield);
        email=(EditText) v.findViewById(R.id.emailfield);
        question=(EditText) v.findViewById(R.id.questionfield);
        btn= (ImageButton) v.findViewById(R.id.button);
        final TextView help=(TextView) v.findViewById(R.id.textView);
        // Pre-fills the question from the "question" extra of the activity's intent, so a question
        // forwarded from the quiz screen appears ready to send.
        question.setText(data);

        tokensh=getActivity().getSharedPreferences("tokenid",Context.MODE_PRIVATE);
        // Falls back to the literal "none" when no token was stored, so the form always carries a
        // token field. The value is captured here, not re-read at send time.
        String token=tokensh.getString("token","none");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name1=name.getText().toString();
                email1=email.getText().toString();
                question1=question.getText().toString();
                // Stays false unless the server answers with status 200. A non-200 reply and an
                // IOException both lead to the failure toast.
                boolean sent=false;
                try {
                    // Sent on the main thread, which the permit-all policy of onCreate allows.
                    HttpURLConnection connection=(HttpURLConnection)new URL("http://questions.example/quiz/question.php").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Each value is URL-encoded in UTF-8 so that '&', '=' or spaces in user input
                    // cannot break the name=value&... form body.
                    String form="name="+URLEncoder.encode(name1,"UTF-8")+"&email="+URLEncoder.encode(email1,"UTF-8")
                            +"&question="+URLEncoder.encode(question1,"UTF-8")+"&token="+URLEncoder.encode(token,"UTF-8");
                    OutputStream out=connection.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                    // Reading the response code completes the request and waits for the server's
                    // status line.
                    sent=connection.getResponseCode()==HttpURLConnection.HTTP_OK;
                } catch (IOException e) {
                    Log.e(TAG,"sending the question failed",e);
                }
                Toast.makeText(getActivity(),sent?"Your question has been sent":"Your question could not be sent",Toast.LENGTH_LONG).show();
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                builder.setTitle("How it works ?");
                TextView myMsg = new TextView(getActivity());
                // The message view fills the dialog. At most six lines of 16sp text are shown, so
                // longer help text would be cut off.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                myMsg.setMaxLines(6);
                myMsg.setTextSize(16);
                myMsg.setPadding(30,10,10,0);
                myMsg.setText(Html.fromHtml("<b>Step 1</b> : You send us your query that you are facing in bootstrap with your name email and question.<br><br> <b>Step 2 </b>: We will reply back with the appropriate answer as soon as possible."));
                myMsg.setLayoutParams(params);
                builder.setView(myMsg);
                builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "Ok" button only closes the dialog. Nothing is sent or stored.
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        return v;
    }
}
