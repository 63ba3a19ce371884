/*
 * Shows the Migration screen with the action bar's home button enabled. Tapping the card opens
 * web_view with a bundled HTML asset page and a title, both passed as intent extras.
 */
package shubham.learningbootstrap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

public class migration extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migration);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Migration");
        // The card is the only tap target on this screen. The "url" and "title" extras are the
        // sole data handed to web_view.
        CardView card = (CardView) findViewById(R.id.card_view1);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),web_view.class);
                intent.putExtra("url","file:///android_asset/extend/migration.html");
                intent.putExtra("title"," Migration to v4");
                startActivity(intent);
            }
        });
    }
}
