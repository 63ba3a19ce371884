/*
 * Hosts one fragment at a time in R.id.container. Each button press swaps it with replace, so the
 * previous fragment is discarded. The first fragment is chosen only on a fresh start; on
 * recreation the fragment manager restores whichever fragment was showing.
 */
package shubham.learningbootstrap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher. Three buttons put the topics menu, the quiz or the question form into the container.
 * It opens on the question form when its intent carries a "question" extra (quiz_question starts
 * it so), otherwise on the topics menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped when restoring state, because the fragment manager has already put back the
        // container's fragment, and a replace here would swap it for a fresh one.
        if (savedInstanceState == null) {
            // The form is expected to read this extra itself: QuizTest checks that the question
            // field comes up filled from it.
            if (getIntent().getStringExtra("question") != null) {
                show(new question_fragment());
            } else {
                show(new text_fragment());
            }
        }
        findViewById(R.id.learn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new text_fragment());
            }
        });
        findViewById(R.id.quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new quiz_java());
            }
        });
        findViewById(R.id.ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new question_fragment());
            }
        });
    }

    private void show(Fragment fragment) {
        // commit is asynchronous, so the new fragment appears only after the main looper runs the
        // transaction; this is why the tests idle the looper after each click.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
