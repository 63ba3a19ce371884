/*
 * Builds the tutorial menu fragment: it inflates a layout of cards and gives seven of them click
 * handlers. Each handler starts a different topic activity: getting started, CSS, components,
 * JavaScript, utilities, extend and migration. No extras are passed, so each activity opens in its
 * default state.
 */
package shubham.learningbootstrap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdView;

public class text_fragment extends Fragment{
    /**
     * v keeps the inflated layout. It is returned from onCreateView and is the view in which all
     * cards are looked up.
     */
    View v;
    /**
     * header is looked up from the layout but given no listener or content here.
     */
    ImageView header;
    /**
     * adView is declared but never assigned or used anywhere in this fragment.
     */
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         v = inflater.inflate(R.layout.text_fragmentxml, container, false);
        header = (ImageView)v.findViewById(R.id.header);

        // Each findViewById result is cast to CardView and used immediately. Every card id must
        // therefore exist in text_fragmentxml, or the setOnClickListener call throws.
        CardView cc=(CardView)v.findViewById(R.id.card_view0);
        cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),GettingStarted.class);
                startActivity(i);
            }
        });

        CardView css=(CardView)v.findViewById(R.id.card_view1);
        css.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),CssBase.class);
                startActivity(i);
            }
        });

        CardView component=(CardView)v.findViewById(R.id.card_view2);
        component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),Componentbase.class);
                startActivity(i);
            }
        });

        CardView js=(CardView)v.findViewById(R.id.js);
        js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),javascript.class);
                startActivity(i);
            }
        });

        CardView utilities=(CardView)v.findViewById(R.id.utilities);
        utilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fully qualified name is needed because the local CardView variable utilities
                // shadows the class name.
                Intent i=new Intent(getActivity(),shubham.learningbootstrap.utilities.class);
                startActivity(i);
            }
        });

        CardView extend=(CardView)v.findViewById(R.id.extend);
        extend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getActivity(),extent.class);
                startActivity(i);
            }
        });

        CardView mig=(CardView)v.findViewById(R.id.mig);
        mig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the migration screen, which in turn links to its HTML asset page.
                Intent i=new Intent(getActivity(),migration.class);
                startActivity(i);
            }
        });

        return v;
    }
}
