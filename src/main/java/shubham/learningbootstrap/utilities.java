/*
 * Shows a screen of seventeen cards, each of which opens the same web_view activity with a
 * different HTML page bundled under the app's assets/utilities folder and a title for it. All
 * wiring happens once in onCreate: the layout is inflated first, then each CardView is looked up
 * by id and given its own anonymous click listener. Each listener builds an explicit Intent
 * carrying two string extras, "url" and "title", and starts it from this activity. The listeners
 * share no state; they differ only in the card id, asset file and title they use.
 */
package shubham.learningbootstrap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

public class utilities extends AppCompatActivity {

    /**
     * Runs the setup in a fixed order: the base class first, then the layout, then the card
     * lookups, because findViewById can only find views after setContentView has inflated
     * activity_utilities.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utilities);
        // Requires the activity's theme to provide a support action bar; otherwise
        // getSupportActionBar returns null and this call throws before any card is wired.
        getSupportActionBar().setHomeButtonEnabled(true);

        setTitle("Utilities");



        // The layout must contain a CardView with each id from card_view1 to card_view17; a
        // missing id makes the listener call below throw, and a view of another type fails the
        // cast.
        CardView card1 = (CardView) findViewById(R.id.card_view1);
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit Intent is resolved by package and class name, so the application
                // context is enough to build it; the launch itself goes through this activity's
                // startActivity, so the new screen opens in this task without extra flags.
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/border.html");
                // The "title" string is sent exactly as written, including the leading space used
                // by some cards and not by others, such as Embeds.
                i.putExtra("title"," Border");
                // Each tap starts a new web_view instance, so tapping the same card twice stacks
                // two copies above this screen.
                startActivity(i);
            }
        });
        CardView card2 = (CardView) findViewById(R.id.card_view2);
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                // Same pattern as the first card with only the asset path and title changed;
                // adding a card means repeating all three parts: a CardView id in the layout, the
                // lookup, and the listener.
                i.putExtra("url","file:///android_asset/utilities/Clearfix.html");
                i.putExtra("title"," Clearfix");
                startActivity(i);
            }
        });
        CardView card3 = (CardView) findViewById(R.id.card_view3);
        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/icon.html");
                i.putExtra("title"," Icon");
                startActivity(i);
            }
        });
        CardView card4 = (CardView) findViewById(R.id.card_view4);
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Colors.html");
                i.putExtra("title"," Colors");
                startActivity(i);
            }
        });
        CardView card5 = (CardView) findViewById(R.id.card_view5);
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                // An asset file name with an underscore, Display_property.html, is paired with a
                // display title that uses a space instead.
                i.putExtra("url","file:///android_asset/utilities/Display_property.html");
                i.putExtra("title"," Display property");
                startActivity(i);
            }
        });
        CardView card6 = (CardView) findViewById(R.id.card_view6);
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Embeds.html");
                i.putExtra("title","Embeds");
                startActivity(i);
            }
        });
        CardView card7 = (CardView) findViewById(R.id.card_view7);
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Flex.html");
                i.putExtra("title"," Flex");
                startActivity(i);
            }
        });
        CardView card8 = (CardView) findViewById(R.id.card_view8);
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Float.html");
                i.putExtra("title","Float");
                startActivity(i);
            }
        });
        CardView card9 = (CardView) findViewById(R.id.card_view9);
        card9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Image.html");
                i.putExtra("title","Image");
                startActivity(i);
            }
        });
        CardView card10 = (CardView) findViewById(R.id.card_view10);
        card10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Position.html");
                i.putExtra("title","Position");
                startActivity(i);
            }
        });
        CardView card11= (CardView) findViewById(R.id.card_view11);
        card11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                // The asset name has no space (Screenreaders.html) while the title shown is
                // "Screen readers"; the two extras are independent, so renaming one does not
                // affect the other.
                i.putExtra("url","file:///android_asset/utilities/Screenreaders.html");
                i.putExtra("title","Screen readers");
                startActivity(i);
            }
        });
        CardView card12= (CardView) findViewById(R.id.card_view12);
        card12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Shadows.html");
                i.putExtra("title","Shadows");
                startActivity(i);
            }
        });
        CardView card13= (CardView) findViewById(R.id.card_view13);
        card13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Sizing.html");
                i.putExtra("title","Sizing");
                startActivity(i);
            }
        });
        CardView card14= (CardView) findViewById(R.id.card_view14);
        card14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                // The extra keys "url" and "title" are plain string literals repeated in every
                // listener, so a key renamed in one place must be renamed in all seventeen and in
                // the receiving activity.
                i.putExtra("url","file:///android_asset/utilities/Spacing.html");
                i.putExtra("title","Spacing");
                startActivity(i);
            }
        });
        CardView card15= (CardView) findViewById(R.id.card_view15);
        card15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Text.html");
                i.putExtra("title","Text");
                startActivity(i);
            }
        });
        CardView card16= (CardView) findViewById(R.id.card_view16);
        card16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                i.putExtra("url","file:///android_asset/utilities/Vertical.html");
                i.putExtra("title","Vertical");
                startActivity(i);
            }
        });
        CardView card17= (CardView) findViewById(R.id.card_view17);
        card17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(utilities.this.getApplicationContext(),web_view.class);
                // The last card, card_view17, loads assets/utilities/Visibility.html; a card added
                // after it needs a new id in activity_utilities as well as its own lookup and
                // listener here.
                i.putExtra("url","file:///android_asset/utilities/Visibility.html");
                i.putExtra("title","Visibility");
                startActivity(i);
            }
        });
    }
}
