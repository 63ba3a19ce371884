/*
 * Holds the per-topic settings that each subclass passes from its no-argument constructor and
 * applies them in onCreate. It sets the layout, enables the action bar's home button and sets the
 * screen title. It then wires card_view1 to start web_view with the URL and the heading as extras.
 */
package shubham.learningbootstrap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * A topic screen, built like migration: its layout's one card opens the topic's bundled page in
 * web_view, passing the asset URL and the title to show as extras.
 */
public abstract class TopicActivity extends AppCompatActivity {
    private final int layout;
    private final String title, url, pageTitle;

    /**
     * Package-private, so only subclasses in this package call it; Android creates those
     * subclasses through their public no-argument constructors.
     */
    TopicActivity(int layout, String title, String url, String pageTitle) {
        this.layout = layout;
        this.title = title;
        this.url = url;
        this.pageTitle = pageTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // Requires a theme that provides an action bar, because getSupportActionBar returns null
        // without one.
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(title);
        // Every subclass layout must contain card_view1, because the listener is set on whatever
        // this lookup returns.
        CardView card = (CardView) findViewById(R.id.card_view1);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),web_view.class);
                intent.putExtra("url",url);
                intent.putExtra("title",pageTitle);
                startActivity(intent);
            }
        });
    }
}
